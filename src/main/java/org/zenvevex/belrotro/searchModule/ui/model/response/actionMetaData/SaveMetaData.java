/*
 * Holds what a save action needs, a title, a JTS Coordinate location and a crowd id, built
 * directly or through Gson.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;

public class SaveMetaData extends MetaData {
    private String title;
    private Coordinate location;
    private String crowdId;

    public SaveMetaData(String title, Coordinate location, String crowdId) {
        this.title = title;
        this.location = location;
        this.crowdId = crowdId;
    }

    public static SaveMetaData asJson(Gson gson, String json) {
        return gson.fromJson(json, SaveMetaData.class);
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

    @Override
    public boolean isValid() {
        // Only location is required; title and crowdId may be null in a valid object, so callers
        // must handle that. JSON without a location fails.
        return location != null;
    }
}
