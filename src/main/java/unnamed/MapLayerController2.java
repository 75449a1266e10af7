/*
 * Routes map clicks and ad-visibility events from vector tile layers to callbacks registered per
 * MapLayerType. onSelected stores a ClickHandler2 and onClickFilter stores a click filter in that
 * type's LayerState, after which every type is refreshed. updateLayer attaches one event listener
 * to the layer MapController2 supplies, sending allowed click kinds to the filter's action and
 * ad-seen events to the handler. clear detaches every listener and turns later registrations into
 * no-ops.
 */
package unnamed;

import com.rallevia.core.Variant;
import com.rallevia.layers.VectorTileEventListener;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.VectorTileClickInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class MapLayerController2 implements MapLayerListener {
    /**
     * Only types that have had a registration get an entry; the others are skipped during refresh.
     */
    public final Map<MapLayerType, LayerState> layerStates = new LinkedHashMap<>();
    public final MapController2 layerSource;
    /**
     * Set by clear and never reset, so both register methods return at once afterwards.
     */
    public boolean closed;

    public MapLayerController2(MapController2 layerSource) {
        this.layerSource = layerSource;
    }

    public final ClickEventType toClickEventType(ClickType clickType) {
        switch (clickType) {
            case CLICK_TYPE_SINGLE:
                return ClickEventType.SINGLE;
            case CLICK_TYPE_DOUBLE:
                return ClickEventType.DOUBLE;
            case CLICK_TYPE_LONG:
                return ClickEventType.LONG;
            // Any other click type maps to null.
            default:
                return null;
        }
    }

    public final void refreshAll() {
        // updateLayer returns early for types without state, so only registered types are touched.
        for (MapLayerType type : MapLayerType.getEntries()) {
            updateLayer(type);
        }
    }

    public final LayerState getOrCreateState(MapLayerType type) {
        LayerState state = layerStates.get(type);
        // State is created on the first registration for a type.
        if (state == null) {
            state = new LayerState();
            layerStates.put(type, state);
        }
        return state;
    }

    @Override
    public void clear() {
        closed = true;
        for (LayerState state : layerStates.values()) {
            state.clear();
        }
        // Each state detaches its listener before the map is emptied.
        layerStates.clear();
    }

    @Override
    public void onSelected(MapLayerType layerType, ClickHandler2 onClicked) {
        if (closed) return;
        LayerState state = getOrCreateState(layerType);
        state.setListener(onClicked);
        refreshAll();
    }

    @Override
    public void onClickFilter(MapLayerType layerType, Set<? extends ClickEventType> clickTypes, ClickAction onClicked) {
        if (closed) return;
        LayerState state = getOrCreateState(layerType);
        // A null action removes the filter; otherwise the allowed click types are turned into a
        // set by ListAccess.toSet.
        state.setFilter(onClicked != null ? new ClickFilter(ListAccess.toSet(clickTypes), onClicked) : null);
        refreshAll();
    }

    public final void updateLayer(MapLayerType layerType) {
        LayerState state = layerStates.get(layerType);
        // Nothing was registered for this type.
        if (state == null) return;

        // With neither filter nor listener left, the state detaches from its layer and forgets it.
        if (state.isEmpty()) {
            state.clear();
            return;
        }

        VectorTileLayer newLayer = layerFor(layerType);
        // Does nothing when the layer is unavailable or already wired to this state, so the
        // existing listener stays.
        if (newLayer == null || Intrinsics.areEqual(state.getLayer(), newLayer)) {
            return;
        }

        state.setLayer(newLayer);
        // The listener captures state and reads its filter and handler on each event, so later
        // registrations take effect without being attached again.
        newLayer.setVectorTileEventListener(new VectorTileEventListener() {
            @Override
            public boolean onVectorTileClicked(VectorTileClickInfo vectorTileClickInfo) {
                if (vectorTileClickInfo == null) return false;

                ClickFilter filter = state.getFilter();
                if (filter == null) return false;

                // Declines clicks whose type is not in the filter's set.
                if (!ListAccess.contains(filter.getTypes(), toClickEventType(vectorTileClickInfo.getClickType()))) {
                    return false;
                }

                // When the action returns true, the result of the interface's default
                // implementation is returned; otherwise the click is declined.
                if (filter.getHandler().onClick(toClickEvent(vectorTileClickInfo))) {
                    return super.onVectorTileClicked(vectorTileClickInfo);
                }
                return false;
            }

            @Override
            public void onAdsSeen(Variant v1, int i) {
                // Events without a variant are ignored; the variant becomes a string list and the
                // int an app mode.
                if (v1 != null) {
                    ClickHandler2 handler = state.getListener();
                    if (handler != null) {
                        handler.onAdsSeen(AdPinConverter.toStringList(v1), AdPinConverter.appModeOf(i));
                    }
                }
            }
        });
    }

    public final VectorTileLayer layerFor(MapLayerType layerType) {
        switch (layerType) {
            case BASE:
                return layerSource.getBaseLayer();
            case POI:
                return layerSource.getPoiLayer();
            case STREET_VIEW:
                return layerSource.getStreetViewLayer();
            case TRAFFIC:
                return layerSource.getTrafficLayer();
            default:
                // Types not listed call Stubs.fail; null is returned if that returns normally.
                Stubs.fail();
        }
        return null;
    }

    public final ClickedTileFeature toClickEvent(VectorTileClickInfo vectorTileClickInfo) {
        // Builds the event from the feature's centre, the click position and the feature
        // properties as a string.
        return new ClickedTileFeature(
                MapPosConverter.convert(vectorTileClickInfo.getFeature().getGeometry().getCenterPos()),
                MapPosConverter.convert(vectorTileClickInfo.getFeatureClickPos()),
                vectorTileClickInfo.getFeature().getProperties().toString()
        );
    }


    /**
     * Creates a controller for a given MapController2.
     */
    public interface Factory {
        MapLayerController2 create(MapController2 mapLayerController);
    }


    public static final class ClickFilter {
        public final Set<ClickEventType> types;
        public final ClickAction handler;

        @SuppressWarnings("unchecked")
        public ClickFilter(Set<? extends ClickEventType> types, ClickAction onClicked) {
            // The cast only changes the static type; the same set object is kept.
            this.types = (Set<ClickEventType>) types;
            this.handler = onClicked;
        }

        public Set<ClickEventType> getTypes() {
            return types;
        }

        public ClickAction getHandler() {
            return handler;
        }
    }

    public static final class LayerState {
        public volatile ClickFilter filter;
        public volatile ClickHandler2 listener;
        /**
         * The layer the listener is attached to; unlike the two callback fields it is not
         * volatile.
         */
        public VectorTileLayer layer;

        /**
         * Besides dropping the callbacks, removes the event listener from the attached layer.
         */
        public void clear() {
            filter = null;
            listener = null;
            VectorTileLayer currentLayer = layer;
            if (currentLayer != null) {
                currentLayer.setVectorTileEventListener(null);
            }
            layer = null;
        }

        public ClickFilter getFilter() {
            return filter;
        }

        public VectorTileLayer getLayer() {
            return layer;
        }

        public ClickHandler2 getListener() {
            return listener;
        }

        public boolean isEmpty() {
            return filter == null && listener == null;
        }

        public void setFilter(ClickFilter filter) {
            this.filter = filter;
        }

        public void setLayer(VectorTileLayer layer) {
            this.layer = layer;
        }

        public void setListener(ClickHandler2 listener) {
            this.listener = listener;
        }
    }
}
