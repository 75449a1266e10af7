/*
 * Mutable result of a chooser: an int type, a map position, a name and a POI id, all set in the
 * constructor and replaceable through setters.
 */
package org.belrotro.routing.state.base.model;

import com.rallevia.core.MapPos;

public class ChooserResultModel {
    /**
     * Stored as given; nothing here checks its range.
     */
    private int type;
    private MapPos mapPos;
    private String name;
    private String poiId;

    public ChooserResultModel(int type, MapPos mapPos, String name, String poiId) {
        this.type = type;
        this.mapPos = mapPos;
        this.name = name;
        this.poiId = poiId;

    }

    public MapPos getMapPos() {
        return mapPos;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }

    public int getType() {
        return type;
    }

    public void setMapPos(MapPos mapPos) {
        this.mapPos = mapPos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
