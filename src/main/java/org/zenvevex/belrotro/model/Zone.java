/*
 * Axis-aligned rectangle; isInZone builds MapBounds from the min and max corners on each call and
 * tests containment.
 */
package org.zenvevex.belrotro.model;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;

public class Zone {
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;

    public boolean isInZone(MapPos mapPosition) {
        return new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY)).contains(mapPosition);
    }
}
