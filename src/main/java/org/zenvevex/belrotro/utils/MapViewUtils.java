package org.zenvevex.belrotro.utils;

import com.rallevia.core.MapPos;
import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.MapView;

/**
 * Set-up and camera moves for the app's plain map views (the mini maps).
 */
public final class MapViewUtils {

    private MapViewUtils() {
    }

    /** Turns on the map's user gestures and gives it the event listener, if any. */
    public static void setup(MapView mapView, MapEventListener listener) {
        mapView.getOptions().setUserInput(true);
        mapView.getOptions().setZoomGestures(true);
        if (listener != null) mapView.setMapEventListener(listener);
    }

    /** Moves the camera to pos (base projection) and zoom over duration seconds. */
    public static void moveTo(MapView mapView, MapPos pos, float zoom, float duration) {
        mapView.setFocusPos(pos, duration);
        mapView.setZoom(zoom, duration);
    }
}
