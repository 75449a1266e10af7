/*
 * Mutable holder pairing a title with a MapPos position, both set in the constructor and
 * replaceable through setters.
 */
package org.zenvevex.belrotro.searchModule.model;

import com.rallevia.core.MapPos;

public class AddPersonalPointModel {
    private String title;

    private MapPos mapPos;

    public AddPersonalPointModel(String title, MapPos mapPos) {
        this.title = title;

        this.mapPos = mapPos;
    }

    public MapPos getMapPos() {
        return mapPos;
    }

    public String getTitle() {
        return title;
    }

    public void setMapPos(MapPos mapPos) {
        this.mapPos = mapPos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
