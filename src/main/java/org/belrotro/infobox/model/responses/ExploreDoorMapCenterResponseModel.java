package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Map centre of an explore door item, read from its "center" key.
 */
public class ExploreDoorMapCenterResponseModel {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
