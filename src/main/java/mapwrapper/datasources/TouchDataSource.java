package mapwrapper.datasources;

import android.view.MotionEvent;

import org.zenvevex.map.android.view.wrapper.MapView;

/**
 * A vector data source that takes touches before the map does. The wrapper MapView offers each
 * touch to such sources in layer order; the first one returning true consumes it.
 */
public interface TouchDataSource {
    boolean handleTouch(MotionEvent event, MapView mapView);
}
