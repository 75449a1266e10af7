/*
 * Holds what a share action needs, a title, crowd id, zoom and JTS Coordinate location, built
 * directly or read from JSON by Gson.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;

public class ShareMetaData extends MetaData {
    private String title;
    private String crowdId;
    private float zoom;
    private Coordinate location;

    public ShareMetaData(String title, String crowdId, float zoom, Coordinate location) {
        this.title = title;
        this.crowdId = crowdId;
        this.zoom = zoom;
        this.location = location;
    }

    public static ShareMetaData asJson(Gson gson, String json) {
        return gson.fromJson(json, ShareMetaData.class);
    }

    public String getCrowdId() {
        return crowdId;
    }

    public Coordinate getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public boolean isValid() {
        // Unlike RoutingMetaData, zoom is not checked, so JSON that lacks zoom still passes with
        // zoom 0; only a null location fails.
        return location != null;
    }
}
