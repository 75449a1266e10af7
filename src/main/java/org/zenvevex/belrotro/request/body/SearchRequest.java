package org.zenvevex.belrotro.request.body;

import com.google.gson.annotations.SerializedName;
import com.vividsolutions.jts.geom.Coordinate;

/**
 * A search of the given term around the map centre (WGS84) at the map zoom; the user's location
 * is sent too when there is a fix.
 */
public class SearchRequest {
    @SerializedName("term")
    public final String term;
    @SerializedName("lon")
    public final double lon;
    @SerializedName("lat")
    public final double lat;
    @SerializedName("userLon")
    public final Double userLon;
    @SerializedName("userLat")
    public final Double userLat;
    @SerializedName("zoom")
    public final int zoom;
    @SerializedName("uuid")
    public final String uuid;

    /**
     * location may be null (no fix).
     */
    public SearchRequest(String term, Coordinate center, Coordinate location, int zoom, String uuid) {
        this.term = term;
        this.lon = center.x;
        this.lat = center.y;
        this.userLon = location == null ? null : location.x;
        this.userLat = location == null ? null : location.y;
        this.zoom = zoom;
        this.uuid = uuid;
    }
}
