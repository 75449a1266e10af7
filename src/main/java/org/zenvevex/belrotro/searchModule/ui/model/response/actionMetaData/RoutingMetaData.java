/*
 * Carries a routing action's data: target location, zoom, title, uri, crowd id and info-box
 * handler, read from JSON by Gson or built directly. uri, title and infoBoxHandler can be replaced
 * through setters after construction, while the location and zoom that validity rests on stay
 * fixed.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;

public class RoutingMetaData extends MetaData {
    private String uri;
    private String infoBoxHandler;
    private String title;
    private Coordinate location;
    private String crowdId;
    private float zoom;

    /**
     * Arguments are stored in the given order with no checks; pass zoom above 0 and a non-null
     * location, or isValid returns false.
     */
    public RoutingMetaData(String uri, String infoBoxHandler, String title,
                           Coordinate location, String crowdId, float zoom) {
        this.uri = uri;
        this.infoBoxHandler = infoBoxHandler;
        this.title = title;
        this.location = location;
        this.crowdId = crowdId;
        this.zoom = zoom;
    }

    public static RoutingMetaData asJson(Gson gson, String json) {
        return gson.fromJson(json, RoutingMetaData.class);
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getInfoBoxHandler() {
        return infoBoxHandler;
    }

    public Coordinate getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public float getZoom() {
        return zoom;
    }

    public void setInfoBoxHandler(String infoBoxHandler) {
        this.infoBoxHandler = infoBoxHandler;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean isValid() {
        // Only location and zoom are checked: JSON missing them leaves null and 0, and either
        // fails. A valid object may still have null uri, title, crowdId or infoBoxHandler.
        if (location == null) return false;
        if (zoom <= 0) return false;

        return true;
    }
}
