/*
 * Resolves the map's base vector tile layer on each request from a listener reference set
 * elsewhere. It returns null when no reference is set or no controller is found for it.
 */
package unnamed;

import com.rallevia.layers.VectorTileLayer;

/**
 * Holds a mutable reference from which the vector tile layer is resolved on demand.
 */
public final class VectorTileLayerHolder implements LayerProvider, LayerRefHolder {

    /**
     * Volatile, so a reference set on one thread is seen by getLayer on another.
     */
    public volatile MapListener layerRef;

    @Override
    public VectorTileLayer getLayer() {
        // Reading the field once into a local keeps the null check and the lookup on the same
        // reference, even if the field is replaced meanwhile.
        final MapListener listener = getLayerRef();
        if (listener == null) {
            return null;
        }
        final MapController2 mapController = ModelMapper2.findController(listener);
        if (mapController == null) {
            return null;
        }
        return mapController.getMapBaseLayer();
    }

    public MapListener getLayerRef() {
        return this.layerRef;
    }

    @Override
    public void setLayerRef(final MapListener layerRef) {
        this.layerRef = layerRef;
    }
}
