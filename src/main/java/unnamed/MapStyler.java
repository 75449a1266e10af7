/*
 * Static helpers set default map options, build styled polygons and move the camera. Instance
 * methods create vector and raster tile layers from tile sources reached through the application's
 * dependency graph. All vector layers from one instance share a lazily loaded style archive in
 * styleData, which can be swapped for fallback data.
 */
package unnamed;

import android.content.Context;

import com.rallevia.components.Options;
import com.rallevia.components.PanningMode;
import com.rallevia.components.RenderProjectionMode;
import com.rallevia.core.BinaryData;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.MapRange;
import com.rallevia.core.MapVec;
import com.rallevia.geometry.PolygonGeometry;
import com.rallevia.graphics.Color;
import com.rallevia.layers.RasterTileLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.layers.VectorTileRenderOrder;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.LineStyleBuilder;
import com.rallevia.styles.PolygonStyle;
import com.rallevia.styles.PolygonStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectorelements.Polygon;
import com.rallevia.vectortiles.MBVectorTileDecoder;

import org.zenvevex.belrotro.core.BaseApplication;

public class MapStyler {
    public final StyleDataProvider assets;
    /**
     * Null until the first createVectorLayer call, and stays null while the provider returns null,
     * so loading is retried next time.
     */
    public BinaryData styleData;

    public MapStyler(StyleDataProvider assets) {
        this.assets = assets;
    }

    /**
     * Mutates the options in place; zoom is limited to 1–21 and tilt to 50–90 here, while each
     * layer sets its own visible zoom range.
     */
    public static void applyDefaultOptions(Options options) {
        options.setKineticRotation(true);
        options.setRenderProjectionMode(RenderProjectionMode.RENDER_PROJECTION_MODE_PLANAR);
        options.setZoomRange(new MapRange(1, 21));
        options.setRotatable(true);
        options.setTiltRange(new MapRange(50, 90));
        options.setWatermarkBitmap(null);
        options.setTileThreadPoolSize(4);
        options.setEnvelopeThreadPoolSize(2);
        options.setRestrictedPanning(true);
        options.setPanningMode(PanningMode.PANNING_MODE_STICKY);
        options.setZoomGestures(true);
        options.setTileDrawSize(320);
        options.setMainLightDirection(new MapVec(51.409149, 35.702474, 45));
    }

    public static Polygon createPolygon(int color, int strokeColor, float strokeWidth, MapPos... points) {
        PolygonStyle style = createPolygonStyle(color, strokeColor, strokeWidth);
        PolygonGeometry geometry = toGeometry(points);
        return new Polygon(geometry, style);
    }

    /**
     * Copies the points in order into a MapPosVector, since PolygonGeometry is built from a vector
     * rather than an array.
     */
    public static PolygonGeometry toGeometry(MapPos[] points) {
        MapPosVector vector = new MapPosVector();
        for (MapPos pos : points) vector.add(pos);
        return new PolygonGeometry(vector);
    }

    /**
     * The outline is a LineStyle nested inside the polygon style; both colors go to Color as
     * packed ints.
     */
    public static PolygonStyle createPolygonStyle(int color, int strokeColor, float strokeWidth) {
        LineStyleBuilder lineBuilder = new LineStyleBuilder();
        lineBuilder.setColor(new Color(strokeColor));
        lineBuilder.setWidth(strokeWidth);
        LineStyle lineStyle = lineBuilder.buildStyle();

        PolygonStyleBuilder polygonBuilder = new PolygonStyleBuilder();
        polygonBuilder.setLineStyle(lineStyle);
        polygonBuilder.setColor(new Color(color));
        return polygonBuilder.buildStyle();
    }

    /**
     * MapView.zoom takes a change, not a target, so the difference is passed; e.g. current zoom 12
     * and zoom 15 gives zoom(3, duration). A null view or target does nothing.
     */
    public static void focusAndZoom(MapView mapView, MapPos target, float zoom, float duration) {
        if (mapView != null && target != null) {
            mapView.setFocusPos(target, duration);
            mapView.zoom(zoom - mapView.getZoom(), duration);
        }
    }

    public static BinaryData toBinaryData(byte[] bytes) {
        if (bytes == null) return null;
        return new BinaryData(bytes);
    }

    /**
     * layerType picks tile source, style name, cache size and minimum visible zoom; unknown values
     * take the background branch like 0. The application context must be a BaseApplication or the
     * cast fails.
     */
    public final VectorTileLayer createVectorLayer(Context context, StyleSource style, int layerType) {
        TileSources sources = ((BaseApplication) context.getApplicationContext())
                .getDependencyGraph().getMapComponent().getTileSources();
        CartoLayerTileProvider tileSource;
        String styleName;
        // Defaults for types 1 and 2; the other branches raise cacheMb or, for type 3, also
        // minZoom.
        int minZoom = 1, cacheMb = 20;

        switch (layerType) {
            case 1:
                tileSource = sources.getBaseSource(1, 20);
                styleName = style.getBaseStyle();
                break;
            case 2:
                tileSource = sources.getOverlaySource(1, 16);
                styleName = style.getOverlayStyle();
                break;
            case 3:
                tileSource = sources.getLabelSource(16, 16);
                styleName = style.getLabelStyle();
                minZoom = 16;
                cacheMb = 10;
                break;
            case 4:
                tileSource = sources.getAlternateBackgroundSource(1, 14);
                styleName = style.getBackgroundStyle();
                cacheMb = 40;
                break;
            case 0:
            default:
                tileSource = sources.getBackgroundSource(1, 14);
                styleName = style.getBackgroundStyle();
                cacheMb = 40;
                break;
        }

        if (styleData == null) styleData = toBinaryData(assets.getStyleData());

        CompiledStyleSet styleSet;
        // If compiling fails, styleData is replaced by the fallback archive and compiled once
        // more; a second failure propagates, and the fallback stays in use for later layers.
        try {
            styleSet = new CompiledStyleSet(new ZippedAssetPackage(styleData), styleName);
        } catch (Exception e) {
            styleData = toBinaryData(assets.getFallbackStyleData());
            styleSet = new CompiledStyleSet(new ZippedAssetPackage(styleData), styleName);
        }

        MBVectorTileDecoder decoder = new MBVectorTileDecoder(styleSet);
        VectorTileLayer layer = new VectorTileLayer(tileSource, decoder);
        layer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
        // Megabytes to bytes: cacheMb 20 gives 20 * 1024 * 1024 = 20971520.
        layer.setTileCacheCapacity(cacheMb * 1024 * 1024);
        layer.setVisibleZoomRange(new MapRange(minZoom, 23));
        return layer;
    }

    /**
     * Update priorities set by the wrappers are background 10, base 9, label 8 and raster 6.
     */
    public VectorTileLayer createBaseLayer(Context context, StyleSource style) {
        VectorTileLayer layer = createVectorLayer(context, style, 1);
        layer.setUpdatePriority(9);
        return layer;
    }

    public VectorTileLayer createLabelLayer(Context context, StyleSource style) {
        VectorTileLayer layer = createVectorLayer(context, style, 3);
        layer.setUpdatePriority(8);
        return layer;
    }

    /**
     * Uses no style archive, so it does not touch styleData.
     */
    public RasterTileLayer createRasterLayer(Context context) {
        CartoLayerTileProvider provider = ((BaseApplication) context.getApplicationContext())
                .getDependencyGraph().getMapComponent().getTileSources().getRasterSource(1, 19);
        RasterTileLayer layer = new RasterTileLayer(provider);
        layer.setZoomLevelBias(1.5f);
        layer.setTextureCacheCapacity(40 * 1024 * 1024);
        layer.setVisibleZoomRange(new MapRange(1, 22));
        layer.setUpdatePriority(6);
        return layer;
    }

    public VectorTileLayer createBackgroundLayer(Context context, StyleSource style) {
        VectorTileLayer layer = createVectorLayer(context, style, 0);
        layer.setUpdatePriority(10);
        return layer;
    }
}
