/*
 * Mutable pair of a map position and a zoom level. The setters change this same instance, so every
 * holder of the reference sees the update.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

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
