/*
 * Serializable x/y pair sent in location requests, built from a map position by fromViewEntity.
 */
package org.zenvevex.gamification.addPhoto.models.entities.request;

import com.google.gson.annotations.SerializedName;

import com.rallevia.core.MapPos;

public class CoordinateRequestModel {

    @SerializedName("x")
    private double x;

    @SerializedName("y")
    private double y;

    public CoordinateRequestModel(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Null input returns null instead of throwing, so callers can pass an absent position straight
     * into a request model. Only x and y are copied.
     */
    public static CoordinateRequestModel fromViewEntity(MapPos coordinateViewEntity) {
        if (coordinateViewEntity == null)
            return null;
        return new CoordinateRequestModel(
                coordinateViewEntity.getX(),
                coordinateViewEntity.getY()
        );
    }
}
