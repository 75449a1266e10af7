package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * A point's position as the profile service sends it: x is the longitude, y the latitude.
 */
public class CoordinateResponseModel {
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;

    public CoordinateResponseModel(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
