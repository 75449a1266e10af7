/*
 * Describes a map area to explore: an area id, a JTS Coordinate center, a zoom level and a title,
 * built directly or deserialized by Gson. Validity rests only on the map position, never on areaId
 * or title.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;

public class ExploreMetaData extends MetaData {
    private String areaId;
    private Coordinate center;
    private String title;
    private float zoomLevel;

    public ExploreMetaData(String areaId, Coordinate center, float zoomLevel , String title) {
        this.areaId = areaId;
        this.center = center;
        this.zoomLevel = zoomLevel;
        this.title = title;
    }

    public static ExploreMetaData asJson(Gson gson, String json) {
        return gson.fromJson(json, ExploreMetaData.class);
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

    @Override
    public boolean isValid() {
        // Gson leaves a missing center null and a missing zoomLevel at 0, so JSON lacking either
        // fails here; a negative zoom fails too.
        if (center == null) return false;
        if (zoomLevel <= 0) return false;

        return true;
    }
}
