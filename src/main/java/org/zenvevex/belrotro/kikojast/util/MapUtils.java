package org.zenvevex.belrotro.kikojast.util;

import com.rallevia.core.MapPos;
import com.rallevia.ui.MapView;

/** Camera moves of the location sharing map. */
public final class MapUtils {
    private MapUtils() {
    }

    /** Moves to the position at the zoom in the given seconds; a null position stays put. */
    public static void animateTo(MapView mapView, MapPos pos, float zoom, float duration) {
        if (pos != null) {
            mapView.setFocusPos(pos, duration);
        }
        mapView.setZoom(zoom, duration);
    }
}
