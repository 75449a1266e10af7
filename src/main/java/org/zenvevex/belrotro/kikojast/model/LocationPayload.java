/*
 * Gson body carrying a coordinate and its accuracy.
 */
package org.zenvevex.belrotro.kikojast.model;

import org.zenvevex.belrotro.model.common.Coordinate;
import com.google.gson.annotations.SerializedName;

public class LocationPayload {
    @SerializedName("coordinate")
    private Coordinate coordinate;
    @SerializedName("accuracy")
    private float accuracy = -1;

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

}
