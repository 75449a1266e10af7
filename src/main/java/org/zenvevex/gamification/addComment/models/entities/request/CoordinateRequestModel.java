/*
 * Turns a map position into a Gson body of x and y doubles, copying getX and getY unchanged.
 */
package org.zenvevex.gamification.addComment.models.entities.request;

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

    public static CoordinateRequestModel fromViewEntity(MapPos viewEntity) {
        // Null in gives null out, so a request built from it sends no userLocation key under
        // Gson's default settings.
        if (viewEntity == null) {
            return null;
        }

        return new CoordinateRequestModel(viewEntity.getX(), viewEntity.getY());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
