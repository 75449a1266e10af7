package org.zenvevex.belrotro.navigator;

import com.rallevia.core.MapPos;

/**
 * Constants the map screen shares with the navigator: where the map opens when no position is
 * known yet, and the foreground tile layers of the base map styles.
 */
public final class NavigatorConstants {

    /**
     * Tehran's centre (longitude, latitude), the map's first position before any location is known.
     */
    public static final MapPos DEFAULT_MAP_POS = new MapPos(51.3890, 35.6892);

    /**
     * Foreground layers of the normal style: roads with their traffic colours and labels.
     */
    public static final String[] DEFAULT_STYLE = {"traffic", "labels"};

    /**
     * Debug style 1 (debugType preference 1): traffic colours alone.
     */
    public static final String[] DEBUG_STYLE_ONE = {"traffic"};

    /**
     * Debug style 2 (debugType preference 2): no foreground layer, the base map alone.
     */
    public static final String[] DEBUG_STYLE_TWO = {};

    private NavigatorConstants() {
    }
}
