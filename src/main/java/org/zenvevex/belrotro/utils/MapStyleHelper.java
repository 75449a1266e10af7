package org.zenvevex.belrotro.utils;

import android.content.Context;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.datasources.HTTPTileDataSource;
import com.rallevia.datasources.TileDataSource;
import com.rallevia.layers.Layer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.styles.CartoCSSStyleSet;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.ui.MapView;
import com.rallevia.utils.AssetUtils;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectortiles.MBVectorTileDecoder;
import com.rallevia.vectortiles.VectorTileDecoder;

import java.io.IOException;
import java.io.InputStream;

import org.zenvevex.belrotro.core.BaseApplication;

import unnamed.TileSources;

/**
 * Builds the tile layers of the map screen: the base map, the points of interest and the traffic
 * colours, all vector tiles from the map servers styled with the bundled style package (st.zip).
 * The base map's tile version is its background index; its filter index picks the style: 1 day,
 * 2 night, 3 day and 4 night while driving. The base map of the current version and the points of
 * interest read the app's tile sources, which also serve the installed offline maps.
 */
public final class MapStyleHelper {

    private static final String BASEMAP_URL = "https://vts-basemap.maps.example/";
    /** The base map's tile version that the app's tile sources serve. */
    private static final int BASE_TILE_VERSION = 2;
    private static final String TRAFFIC_URL = "https://traffic-color-nr.maps.example/";
    private static final String STYLE_PACKAGE = "st.zip";
    /** Style parameter that records the base layer's background index. */
    private static final String BACKGROUND_PARAM = "background";

    private MapStyleHelper() {
    }

    /**
     * Opens the map at the given position at street level.
     */
    public static void setInitialPosition(MapView mapView, MapPos mapPos) {
        mapView.setFocusPos(mapPos, 0.0f);
        mapView.setZoom(15.0f, 0.0f);
    }

    /**
     * The base map of the given tile version in the style of the filter index; each foreground
     * layer name turns on that part of the style.
     */
    public static VectorTileLayer createBaseLayer(Context context, int backgroundIndex, int filterIndex, String[] foregroundTiles) {
        MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyle(baseStyleName(filterIndex)));
        decoder.setStyleParameter(BACKGROUND_PARAM, String.valueOf(backgroundIndex));
        for (String foreground : foregroundTiles)
            decoder.setStyleParameter(foreground, "1");
        TileDataSource source = backgroundIndex == BASE_TILE_VERSION
                ? tileSources(context).getBackgroundSource(1, 14)
                : new HTTPTileDataSource(1, 14, BASEMAP_URL + "v" + backgroundIndex + "/{z}/{x}/{y}/navigator");
        VectorTileLayer layer = new VectorTileLayer(source, decoder);
        layer.setVisibleZoomRange(new MapRange(1.0f, 22.0f));
        return layer;
    }

    /**
     * Whether the map's bottom layer is a base map of the same tile version as the given one, so
     * that only its style needs changing.
     */
    public static boolean isSameBaseLayer(MapView mapView, VectorTileLayer origin) {
        if (mapView.getLayers().count() == 0)
            return false;
        Layer current = mapView.getLayers().get(0);
        if (!(current instanceof VectorTileLayer))
            return false;
        VectorTileDecoder currentDecoder = ((VectorTileLayer) current).getTileDecoder();
        VectorTileDecoder originDecoder = origin.getTileDecoder();
        return currentDecoder instanceof MBVectorTileDecoder && originDecoder instanceof MBVectorTileDecoder
                && ((MBVectorTileDecoder) currentDecoder).getStyleParameter(BACKGROUND_PARAM)
                .equals(((MBVectorTileDecoder) originDecoder).getStyleParameter(BACKGROUND_PARAM));
    }

    /**
     * Restyles a base map made by {@link #createBaseLayer} for another filter index.
     */
    public static void updateBaseLayerStyle(VectorTileLayer layer, int filterIndex) {
        VectorTileDecoder decoder = layer.getTileDecoder();
        if (decoder instanceof MBVectorTileDecoder)
            ((MBVectorTileDecoder) decoder).setCompiledStyleSet(compiledStyle(baseStyleName(filterIndex)));
    }

    /**
     * The points of interest, drawn with the light point style (CartoCSS point_light.mss, which
     * the map screen swaps for point_dark.mss at night). Shown from zoom 15.5.
     */
    public static VectorTileLayer createPoiLayer(Context context) {
        MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyle("poi"));
        try (InputStream in = context.getAssets().open("point_light.mss")) {
            decoder.setCartoCSSStyleSet(new CartoCSSStyleSet(
                    new String(org.apache.commons.compress.utils.IOUtils.toByteArray(in)),
                    new ZippedAssetPackage(AssetUtils.loadAsset(STYLE_PACKAGE))));
        } catch (IOException e) {
            e.printStackTrace();
        }
        VectorTileLayer layer = new VectorTileLayer(tileSources(context).getLabelSource(1, 20), decoder);
        layer.setVisibleZoomRange(new MapRange(15.5f, 22.0f));
        return layer;
    }

    public static VectorTileLayer createTrafficLayer(Context context) {
        return trafficLayer("traffic");
    }

    /**
     * The traffic tiles with the debug style, which shows every segment's raw speed class.
     */
    public static VectorTileLayer createDebugTrafficLayer(Context context) {
        return trafficLayer("traffic_debug");
    }

    private static VectorTileLayer trafficLayer(String styleName) {
        VectorTileLayer layer = new VectorTileLayer(
                new HTTPTileDataSource(1, 20, TRAFFIC_URL + "v4/{z}/{x}/{y}/navigator"), new MBVectorTileDecoder(compiledStyle(styleName)));
        layer.setVisibleZoomRange(new MapRange(10.0f, 22.0f));
        return layer;
    }

    private static TileSources tileSources(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getDependencyGraph().getMapComponent().getTileSources();
    }

    private static String baseStyleName(int filterIndex) {
        switch (filterIndex) {
            case 2:
                return "night";
            case 3:
                return "nav_day";
            case 4:
                return "nav_night";
            default:
                return "day";
        }
    }

    private static CompiledStyleSet compiledStyle(String styleName) {
        return new CompiledStyleSet(new ZippedAssetPackage(AssetUtils.loadAsset(STYLE_PACKAGE)), styleName);
    }
}
