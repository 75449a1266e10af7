/*
 * Mutable holder that pairs a map position with a zoom level, so both can be passed or returned as
 * one value.
 */
package org.zenvevex.belrotro.explore.views.utils;

import com.rallevia.core.MapPos;

public class PositionAndZoom {
    private MapPos position;
    private float zoom;

    public PositionAndZoom(MapPos position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    public MapPos getPosition() {
        return position;
    }

    public float getZoom() {
        return zoom;
    }

    public void setPosition(MapPos position) {
        this.position = position;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
