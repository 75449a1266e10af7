package org.zenvevex.belrotro.explore.utils;

/**
 * A position sent with explore requests, as the latitude and longitude pair the server's paths
 * and queries take.
 */
public class Location {
    private final double lat;
    private final double lng;

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
