package org.zenvevex.belrotro.utils;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.navigator.NavigatorConstants;

/**
 * Map positions the map screen falls back on.
 */
public final class MapPosUtils {

    private MapPosUtils() {
    }

    /**
     * Where the map stands before any position is known: the navigator's default map position.
     */
    public static MapPos getDefaultPos() {
        return NavigatorConstants.DEFAULT_MAP_POS;
    }
}
