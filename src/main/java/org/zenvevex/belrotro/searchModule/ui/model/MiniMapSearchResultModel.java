package org.zenvevex.belrotro.searchModule.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One hit of a search inside a mini map (GET .../mini_map_id?term=): a titled place with its
 * WGS84 position and the zoom to show it at.
 */
public class MiniMapSearchResultModel {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("zoom")
    private double zoom;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getZoom() {
        return zoom;
    }
}
