/*
 * Request body carrying the requested location, the user's location, the map bound and the zoom.
 * toString serialises it to JSON through Gson.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.zenvevex.belrotro.model.common.Coordinate;

public class PvcPayload {

    @SerializedName("userLocation")
    private Coordinate userLocation;

    @SerializedName("requestedLocation")
    private Coordinate requestedLocation;

    @SerializedName("mapBound")
    private MapBound mapBound;

    @SerializedName("zoom")
    private Float zoom;

    public PvcPayload(Coordinate coordinate, float zoom, MapBound mapBound) {
        this.requestedLocation = coordinate;
        this.mapBound = mapBound;

        // Zoom is kept only when a bound is given. With a null mapBound, zoom stays null and Gson
        // leaves it out of the JSON.
        if (mapBound != null) {
            this.zoom = zoom;
        }
    }

    public void setUserLocation(Coordinate userLocation) {
        this.userLocation = userLocation;
        // Falls back to the user's location when the requested one is null or invalid, for example
        // when built with a null coordinate; a valid requested location is never replaced.
        if (requestedLocation == null || !requestedLocation.isValid()) {
            requestedLocation = userLocation;
        }
    }

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this, PvcPayload.class);
    }
}
