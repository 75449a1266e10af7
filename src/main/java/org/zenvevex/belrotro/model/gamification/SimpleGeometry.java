/*
 * Geometry with a type label and a coordinate array, serialized by Gson under "type" and
 * "coordinates".
 */
package org.zenvevex.belrotro.model.gamification;

import com.google.gson.annotations.SerializedName;

public class SimpleGeometry
{

    @SerializedName("type")
    private String type;

    @SerializedName("coordinates")
    public double[] coordinates;


    public SimpleGeometry()
    {
    }

    /**
     * Sets the type to "Point", keeps the given varargs array as the coordinates and returns this
     * for chaining.
     */
    public SimpleGeometry createAddPointGeo(double ... coordinates)
    {
        this.type = "Point";
        this.coordinates = coordinates;
        return this;
    }

    public SimpleGeometry(String type, double ... coordinates)
    {
        this.type = type;
        this.coordinates = coordinates;
    }

}
