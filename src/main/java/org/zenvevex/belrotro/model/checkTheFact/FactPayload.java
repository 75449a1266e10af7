/*
 * Holds the map center, a location and an optional system location, and renders itself as JSON
 * through Gson in toString. The two-argument constructor leaves systemLocation null, and Gson
 * leaves null fields out by default.
 */
package org.zenvevex.belrotro.model.checkTheFact;

import com.google.gson.GsonBuilder;

import org.zenvevex.belrotro.model.common.Coordinate;

public class FactPayload {
    private Coordinate center;
    private Coordinate location;
    private Coordinate systemLocation;

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this, FactPayload.class);
    }

    public FactPayload(Coordinate center, Coordinate location) {
        this.center = center;
        this.location = location;
    }

    public FactPayload(Coordinate center, Coordinate location, Coordinate systemLocation) {
        this.center = center;
        this.location = location;
        this.systemLocation = systemLocation;
    }
}
