package org.zenvevex.belrotro.map;

import android.content.Context;

import com.rallevia.core.MapRange;
import com.rallevia.datasources.HTTPTileDataSource;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.ui.MapView;
import com.rallevia.utils.AssetUtils;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectortiles.MBVectorTileDecoder;

/**
 * Draws the city's restricted traffic zones over the map: one zone (the traffic plan or the
 * odd-even zone, named in lower case) or all of them. At most one overlay layer is on the map; a
 * new choice replaces it.
 */
public class TrafficOverlay {

    private static final String ZONES_URL = "https://vts-basemap.maps.example/zones/{z}/{x}/{y}/navigator";
    private static final String ALL_ZONES = "all";

    private VectorTileLayer layer;
    private MapView mapView;

    /**
     * The overlay is made per map screen; nothing is drawn until {@link #show} or {@link #showAll}.
     */
    public TrafficOverlay(Context context) {
    }

    public void show(Context context, MapView mapView, String zoneName) {
        hide();
        MBVectorTileDecoder decoder = new MBVectorTileDecoder(new CompiledStyleSet(
                new ZippedAssetPackage(AssetUtils.loadAsset("st.zip")), "zones"));
        decoder.setStyleParameter("zone", zoneName);
        layer = new VectorTileLayer(new HTTPTileDataSource(10, 16, ZONES_URL), decoder);
        layer.setVisibleZoomRange(new MapRange(10.0f, 22.0f));
        this.mapView = mapView;
        mapView.getLayers().add(layer);
    }

    public void showAll(Context context, MapView mapView) {
        show(context, mapView, ALL_ZONES);
    }

    /**
     * Takes the overlay off the map, if one is shown.
     */
    public void hide() {
        if (layer != null && mapView != null)
            mapView.getLayers().remove(layer);
        layer = null;
        mapView = null;
    }
}
