/*
 * Carries an area id, center coordinate, title and zoom level for an explore result, either built
 * directly or parsed from JSON by asJson with the caller's Gson.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;

public class ExploreMetaData {

    private String areaId;
    private Coordinate center;
    private String title;
    private float zoomLevel;

    public ExploreMetaData(String areaId, Coordinate center, float zoomLevel, String title) {
        this.areaId = areaId;
        this.center = center;
        this.zoomLevel = zoomLevel;
        this.title = title;
    }

    /**
     * Gson fills the fields by their names without calling the constructor, so a missing key
     * leaves zoomLevel at 0 and the others null.
     */
    public static ExploreMetaData asJson(Gson gson, String jsonAsString){
        return gson.fromJson(jsonAsString,ExploreMetaData.class);
    }

    public String getAreaId() {
        return areaId;
    }

    public Coordinate getCenter() {
        return center;
    }

    public String getTitle() {
        return title;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }
}
