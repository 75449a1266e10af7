/*
 * Waits for a watched vector tile layer to report its visible tiles loaded for the first time. It
 * then sets the controller's shared tilesLoaded flag, tells the controller's callback that the map
 * has loaded, and detaches itself from the layer and the controller on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.rallevia.layers.TileLoadListener;
import com.rallevia.layers.VectorTileLayer;

public class TileLoadWatcher extends TileLoadListener {
    public final MapController2 controller;
    public final VectorTileLayer layer;

    public TileLoadWatcher(MapController2 controller, VectorTileLayer layer) {
        this.controller = controller;
        this.layer = layer;
    }

    @Override
    public void onVisibleTilesLoaded() {
        super.onVisibleTilesLoaded();
        // compareAndSet lets only the first report across all watchers notify and detach.
        if (MapController2.isTilesLoaded(controller).compareAndSet(false, true)) {
            MapListener.MapListenerCallback listener = controller.layerCallback;
            if (listener != null) {
                listener.onMapLoaded();
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                layer.setTileLoadListener(null);
                MapController2.setTileLoadListener(controller, null);
            });
        }
    }

}
