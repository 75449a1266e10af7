/*
 * Source-retained annotation holding int codes for GPS filtering; codes 1 to 3 pair zero-speed and
 * show-point settings differently.
 */
package org.zenvevex.belrotro.request.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GPSFilterMode {

    int GPS_FILTER_DISABLED = 0;
    int ZERO_SPEED_ENABLED_AND_SHOW_POINT_DISABLED = 1;
    int ZERO_SPEED_AND_SHOW_POINT_ENABLED = 2;
    int ZERO_SPEED_DISABLED_AND_SHOW_POINT_ENABLED = 3;
}
