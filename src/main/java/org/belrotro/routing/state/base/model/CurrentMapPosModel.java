/*
 * Mutable snapshot of a map position, paired with the bearing from the previous location and a
 * flag marking whether the position comes from a live location.
 */
package org.belrotro.routing.state.base.model;

import com.rallevia.core.MapPos;

public class CurrentMapPosModel {
    /**
     * The fields are package-private, so same-package code can read or change them without going
     * through the setters.
     */
    MapPos mapPos;
    /**
     * Boxed, so null is a possible value and callers that unbox it must check first.
     */
    Float bearingBetweenCurrentAndLastLocation;
    boolean isLiveLocation;

    public CurrentMapPosModel(MapPos mapPos, Float bearingBetweenCurrentAndLastLocation, boolean isLiveLocation) {
        this.mapPos = mapPos;
        this.bearingBetweenCurrentAndLastLocation = bearingBetweenCurrentAndLastLocation;
        this.isLiveLocation = isLiveLocation;
    }

    public Float getBearingBetweenCurrentAndLastLocation() {
        return bearingBetweenCurrentAndLastLocation;
    }

    public MapPos getMapPos() {
        return mapPos;
    }

    public boolean isLiveLocation() {
        return isLiveLocation;
    }

    public void setBearingBetweenCurrentAndLastLocation(Float bearingBetweenCurrentAndLastLocation) {
        this.bearingBetweenCurrentAndLastLocation = bearingBetweenCurrentAndLastLocation;
    }

    public void setLiveLocation(boolean liveLocation) {
        isLiveLocation = liveLocation;
    }

    public void setMapPos(MapPos mapPos) {
        this.mapPos = mapPos;
    }
}
