package mapwrapper.events;

import com.rallevia.ui.MapClickInfo;
import com.rallevia.ui.MapEventListener;

import org.zenvevex.map.android.view.wrapper.MapView;

/**
 * Passes the map's move, stable and click events on to the wrapper MapView, which fans them out
 * to its listeners.
 */
public class MapEventHandler extends MapEventListener {
    private final MapView mapView;

    public MapEventHandler(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onMapMoved() {
        mapView.onMapMoved();
    }

    @Override
    public void onMapStable() {
        mapView.onMapStable();
    }

    @Override
    public void onMapClicked(MapClickInfo mapClickInfo) {
        mapView.onMapClicked(mapClickInfo);
    }
}
