/*
 * String constants for how an alert is shown; GenericAlert tags its type with the
 * AlertShowTypeList marker.
 */
package org.zenvevex.belrotro.alert.model;

import java.io.Serializable;

public class AlertShowType implements Serializable {

    public static final String ALERT = "ALERT";
    public static final String BALLOON = "BALLOON";
    public static final String RADAR = "RADAR";

    public @interface AlertShowTypeList {
    }

}
