/*
 * Holds one routing search history entry: a title, a subtitle, a map position and a poiId string,
 * all set by the constructor and replaceable through setters.
 */
package org.belrotro.routing.state.base.model;

import com.rallevia.core.MapPos;

/**
 * Data model of a routing search history entry.
 */
public class RoutingSearchHistoryModel {
    private String title;
    private String subtitle;
    private MapPos location;
    private String poiId;

    /**
     * No argument is checked, so any field may be null; each getter returns exactly what was last
     * stored.
     */
    public RoutingSearchHistoryModel(String title, String subtitle, MapPos location, String poiId) {
        this.title = title;
        this.subtitle = subtitle;
        this.location = location;
        this.poiId = poiId;
    }

    public MapPos getLocation() {
        return location;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setLocation(MapPos location) {
        this.location = location;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
