package org.belrotro.routing.model;

import com.google.gson.annotations.SerializedName;

import unnamed.Coordinate4326;

/**
 * The device's own origin before it is snapped to the road: its coordinate and, when known, its
 * heading in degrees, so the router can start the route in the driving direction.
 */
public class OriginNoneSnapped {
    @SerializedName("coordinate")
    private final Coordinate4326 coordinate;
    @SerializedName("bearing")
    private final Float bearing;

    public OriginNoneSnapped(Coordinate4326 coordinate, Float bearing) {
        this.coordinate = coordinate;
        this.bearing = bearing;
    }

    public Coordinate4326 getCoordinate() {
        return coordinate;
    }

    public Float getBearing() {
        return bearing;
    }
}
