package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * A map position sent by the explore server. x and y are boxed and stay null when the JSON omits
 * them.
 */
public class ExploreCoordinateResponseModel {
    @SerializedName("x")
    private Double x;
    @SerializedName("y")
    private Double y;

    public ExploreCoordinateResponseModel(Double x, Double y) {
        this.x = x;
        this.y = y;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }
}
