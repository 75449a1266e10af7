package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

import unnamed.Coordinate4326;

/**
 * The online config's area section: the geofence inside which the location engine publishes its
 * sensor position. Gson fills it; an absent geofence stays null.
 */
public class AreaConfig {
    @SerializedName("geofence")
    private Geofence geofence;

    public Geofence getGeofence() {
        return geofence;
    }

    /** A circle: its centre ({lat, lng}) and its radius in meters. */
    public static class Geofence {
        @SerializedName("center")
        private Coordinate4326 center;

        @SerializedName("radius")
        private double radius;

        public Coordinate4326 getCenter() {
            return center;
        }

        public double getRadius() {
            return radius;
        }
    }
}
