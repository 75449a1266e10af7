/*
 * Mutable Gson body that holds a coordinate and its accuracy.
 */
package org.zenvevex.belrotro.model.kiKojast;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.model.common.Coordinate;

public class LocationPayload {

    @SerializedName("coordinate")
    private Coordinate coordinate;
    /**
     * Starts at -1, so a payload whose accuracy was never set has a negative value.
     */
    @SerializedName("accuracy")
    private float accuracy = -1;

    public float getAccuracy() {
        return accuracy;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }
}
