package unnamed;

import android.view.View;

import com.rallevia.layers.VectorTileEventListener;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.MapView;
import com.rallevia.ui.VectorTileClickInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.utils.MapStyleHelper;

import timber.log.Timber;

/**
 * The points of interest of a map view on a layer of their own, which show puts on the map and
 * hide takes off. A single tap on a point reports its position, hash id ("id") and name to the
 * bound listener.
 */
public final class PoiSelectionLayer implements PoiSelectionController {
    private final View view;
    private final MapView mapView;
    private VectorTileLayer layer;
    private volatile PoiListener listener;
    private boolean shown;

    public PoiSelectionLayer(View mapView) {
        this.view = mapView;
        this.mapView = MapViewUtils.asMapView(mapView);
    }

    /**
     * Builds the layer on the first call.
     */
    @Override
    public void show() {
        if (shown) {
            return;
        }
        if (layer == null) {
            layer = MapStyleHelper.createPoiLayer(view.getContext());
            layer.setVectorTileEventListener(new VectorTileEventListener() {
                @Override
                public boolean onVectorTileClicked(VectorTileClickInfo clickInfo) {
                    return onPoiClicked(clickInfo);
                }
            });
        }
        mapView.getLayers().add(layer);
        shown = true;
    }

    @Override
    public void hide() {
        if (shown) {
            mapView.getLayers().remove(layer);
            shown = false;
        }
    }

    @Override
    public void bind(PoiListener listener) {
        this.listener = listener;
    }

    /**
     * Other click types, and taps before a listener is bound, are left to the map. Properties that
     * don't parse are logged and the tap is dropped; a missing id or name is reported as "".
     */
    private boolean onPoiClicked(VectorTileClickInfo clickInfo) {
        PoiListener current = listener;
        if (current == null || clickInfo.getClickType() != ClickType.CLICK_TYPE_SINGLE) {
            return false;
        }
        try {
            JSONObject properties = new JSONObject(clickInfo.getFeature().getProperties().toString());
            current.onPoiSelected(new SelectedPoi(
                    MapProjection.PROJECTION.toLatLng(clickInfo.getFeature().getGeometry().getCenterPos()),
                    properties.optString("id"),
                    properties.optString("name")));
            return true;
        } catch (JSONException e) {
            Timber.e(e);
        }
        return false;
    }
}
