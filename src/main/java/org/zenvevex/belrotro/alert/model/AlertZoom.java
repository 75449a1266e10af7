/*
 * Integer zoom levels 1 and 2, tagged on GenericAlert's zoom field.
 */
package org.zenvevex.belrotro.alert.model;

import java.io.Serializable;

public class AlertZoom implements Serializable {

    public static final int ZOOM1 = 1;
    public static final int ZOOM2 = 2;

    public @interface AlertZoomList {
    }

}
