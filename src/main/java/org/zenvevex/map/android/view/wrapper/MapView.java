/*
 * Extends the library map view to build a base tile layer from XML attributes and to fan map
 * events out to listener lists. When a "tiles" attribute names an MBTiles asset, the asset is
 * copied to the cache directory and shown either as a vector tile layer or as raster tiles backed
 * by an HTTP source with a disk cache. onMapClicked sorts clicks by type: double and dual clicks
 * zoom, while long and single clicks go to their listener lists in order until one returns true.
 * onTouchEvent first offers each touch to vector layers whose data source is a TouchDataSource and
 * only then falls back to the library's own gestures.
 */
package org.zenvevex.map.android.view.wrapper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import mapwrapper.datasources.TouchDataSource;
import mapwrapper.events.MapEventHandler;

import com.rallevia.core.BinaryData;
import com.rallevia.core.MapPos;
import com.rallevia.core.StringMap;
import com.rallevia.datasources.CombinedTileDataSource;
import com.rallevia.datasources.HTTPTileDataSource;
import com.rallevia.datasources.MBTilesTileDataSource;
import com.rallevia.datasources.PersistentCacheTileDataSource;
import com.rallevia.layers.Layer;
import com.rallevia.layers.LayerVector;
import com.rallevia.layers.RasterTileLayer;
import com.rallevia.layers.TileLayer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.projections.EPSG3857;
import com.rallevia.projections.Projection;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.MapClickInfo;
import com.rallevia.utils.AssetUtils;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectortiles.MBVectorTileDecoder;

public class MapView extends com.rallevia.ui.MapView {
    /**
     * Web Mercator projection shared by every instance.
     */
    public static final Projection BASEPROJECTION = new EPSG3857();
    /**
     * Static, so one view on a high-density screen sets it to 2 for every instance in the process.
     */
    public static float scaleFactor = 1f;
    public ArrayList<MapTapListener> onMapViewTapListeners = new ArrayList<>();
    public ArrayList<MapTapListener> onMapViewLongPressListeners = new ArrayList<>();
    public ArrayList<MapStableListener> onMapStableListenerListeners = new ArrayList<>();
    public ArrayList<MapMovedListener> onMapMovedListenerListeners = new ArrayList<>();

    public MapView(Context context) {
        super(context);
        // Skips setup in the layout editor, where assets, storage and the native map are
        // unavailable.
        if (!isInEditMode())
            init(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // Only this constructor clears the watermark; the one without attributes leaves it as
            // is.
            getOptions().setWatermarkBitmap(null);
            init(context, attrs);
        }
    }

    private String getAttributeValue(AttributeSet attrs, String key) {
        // A value of 0 means the attribute is not a resource reference, so its raw string is read
        // instead; null is returned when the attribute is absent.
        int attrValueID = attrs.getAttributeResourceValue(null, key, 0);
        if (attrValueID == 0) {
            return attrs.getAttributeValue(null, key);
        } else {
            return getContext().getResources().getString(attrValueID);
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private String getCacheDir() {
        // Uses external cache only when storage is mounted and the context returns a directory,
        // otherwise the internal cache.
        if (isExternalStorageWritable() && getContext().getExternalCacheDir() != null)
            return getContext().getExternalCacheDir().toString();
        return getContext().getCacheDir().toString();
    }

    private void setMapGenerator(AttributeSet attrs) throws IOException {
        //called only if attribute is set
        String tilesFileName = getAttributeValue(attrs, "tiles");
        if (tilesFileName == null)
            return;
        String tilesSource = copyFile(tilesFileName);
        MBTilesTileDataSource baseTileDataSource = new MBTilesTileDataSource(tilesSource);
        StringMap metaData = baseTileDataSource.getMetaData();
        // Defaults to "png" when the metadata has no format key, which sends the file down the
        // raster branch.
        String imageFormat = "png";
        if (metaData.has_key("format")) {
            imageFormat = baseTileDataSource.getMetaData().get("format");
        }
        TileLayer tileLayer;

        if ("pbf".equals(imageFormat)) {
            // Vector tiles are styled from the "ms.zip" asset package, compiled and handed to the
            // decoder.
            BinaryData style = AssetUtils.loadAsset("ms.zip");
            ZippedAssetPackage assetPackage = new ZippedAssetPackage(style);
            CompiledStyleSet styleSet = new CompiledStyleSet(assetPackage);
            MBVectorTileDecoder tileDecoder = new MBVectorTileDecoder(styleSet);
            tileLayer = new VectorTileLayer(baseTileDataSource, tileDecoder);
        } else {
            // The file's maxzoom sets the zoom split: with maxzoom 14 the HTTP source gets range
            // 14 to 21 and the combined source gets 15.
            int l = Integer.parseInt(metaData.get("maxzoom"));
            HTTPTileDataSource httpTileDataSource = new HTTPTileDataSource(
                    l, 21, getAttributeValue(attrs, "tileURL"));
            PersistentCacheTileDataSource persistentCacheTileDataSource =
                    new PersistentCacheTileDataSource(httpTileDataSource, getCacheDir() + "/tiles.db");
            CombinedTileDataSource combinedTileDataSource = new CombinedTileDataSource(
                    baseTileDataSource, persistentCacheTileDataSource, l + 1);
            tileLayer = new RasterTileLayer(combinedTileDataSource);
        }
        getLayers().add(tileLayer);
    }

    public String copyFile(String filename) throws IOException {
        // copy the asset into the cache dir unless a copy of the same size is already there
        String outPath = getCacheDir() + "/" + filename;
        AssetManager assetManager = getContext().getAssets();

        InputStream in = assetManager.open(filename);
        try {
            File outFile = new File(outPath);
            if (outFile.exists()) {
                FileInputStream fisOut = new FileInputStream(outFile);
                boolean sameSize;
                try {
                    // Compares the bytes available on the cached file's stream with those on the
                    // asset stream; only when they are equal is the copy skipped.
                    sameSize = fisOut.available() == in.available();
                } finally {
                    fisOut.close();
                }
                if (sameSize) {
                    return outPath;
                }
            }
            OutputStream out = new FileOutputStream(outPath);
            try {
                // 0x20000 is a 128 KiB copy buffer.
                byte[] buf = new byte[0x20000];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            // The asset stream is closed on every path, including the early return for a same-size
            // copy.
            in.close();
        }
        return outPath;
    }

    public void init(Context context, AttributeSet attrs) {
        try {
            // An IOException while reading or copying tiles is printed and swallowed, so the view
            // still builds, just without a base layer.
            if (attrs != null)
                setMapGenerator(attrs);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int dens = context.getResources().getDisplayMetrics().densityDpi;
        // Densities above 320 dpi set the shared scaleFactor to 2; at 320 or below it is left
        // unchanged.
        if (dens > 320) {
            scaleFactor = 2f;
        }
        // Registers an event handler built around this view.
        setMapEventListener(new MapEventHandler(this));
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public boolean onLongPress(MapPos mapPos) {
        // Listeners run in the order they were added; the first to return true consumes the press
        // and the rest are not called.
        for (MapTapListener x : onMapViewLongPressListeners)
            if (x.onPress(mapPos, this))
                return true;
        return false;
    }

    public void onLabelClicked(VectorElement vectorElement, boolean b) {
        return;
    }

    public boolean onMapClicked(MapClickInfo mapClickInfo) {
        // Unwraps the click info and delegates to the type-based overload below.
        return onMapClicked(mapClickInfo.getClickType(), mapClickInfo.getClickPos());
    }

    public void onMapMoved() {
        // Every listener is called; none can stop the others.
        for (MapMovedListener x : onMapMovedListenerListeners)
            x.onMapMoved2(this);
    }

    public void onMapStable() {
        for (MapStableListener x : onMapStableListenerListeners)
            x.onMapStable2(this);

    }

    public boolean onTap(MapPos mapPos) {
        // Same first-true-wins order as onLongPress, over the tap listeners.
        for (MapTapListener x : onMapViewTapListeners)
            if (x.onPress(mapPos, this))
                return true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // let touch-aware vector data sources consume the event first
        LayerVector layers = getLayers().getAll();
        // Layers are checked in list order, and the first touch-aware data source that handles the
        // event ends the loop.
        for (int layerIndex = 0; layerIndex < layers.size(); layerIndex++) {
            Layer layer = layers.get(layerIndex);
            if (layer instanceof VectorLayer && ((VectorLayer) layer).getDataSource() instanceof TouchDataSource) {
                TouchDataSource dataSource = (TouchDataSource) (((VectorLayer) layer).getDataSource());
                if (dataSource.handleTouch(e, this))
                    return true;
            }
        }

        // No data source took the event, so the library's pan and zoom gestures get it.
        return super.onTouchEvent(e);
    }

    public boolean removeOnLongPressListener(MapTapListener result) {
        // Removes the first equal entry if present; the return value is false either way.
        onMapViewLongPressListeners.remove(result);
        return false;
    }

    public boolean removeOnMapMovedListener(MapMovedListener onMapMovedListener) {
        onMapMovedListenerListeners.remove(onMapMovedListener);
        return false;
    }

    public boolean removeOnMapStableListener(MapStableListener onStableListener) {
        onMapStableListenerListeners.remove(onStableListener);
        return false;
    }

    public boolean removeOnTapListener(MapTapListener result) {
        onMapViewTapListeners.remove(result);
        return false;
    }

    public void setOnLongPressListener(MapTapListener result) {
        // Adds to a list rather than replacing, so the same listener added twice is called twice.
        onMapViewLongPressListeners.add(result);
    }

    public void setOnMapMovedListener(MapMovedListener onMapMovedListener) {
        onMapMovedListenerListeners.add(onMapMovedListener);
    }

    public void setOnMapStableListener(MapStableListener onStableListener) {
        onMapStableListenerListeners.add(onStableListener);
    }

    public void setOnTapListener(MapTapListener result) {
        onMapViewTapListeners.add(result);
    }

    public void setZoomCentre(MapPos mapPos, float targetZoom, float duration) {
        // The zoom call gets a delta, not a target: at zoom 12 with targetZoom = 15 it passes 3. Both
        // steps use half of duration as their duration.
        setFocusPos(mapPos, .5f * duration);
        // Both steps start together with the same duration, so the pan and the zoom run side by
        // side.
        zoom(targetZoom - getZoom(), .5f * duration);

    }

    public boolean onMapClicked(ClickType type, MapPos clickPos) {
        switch (type) {
            case CLICK_TYPE_DOUBLE:
                // A double click zooms in by 1.5 levels around the click point over 0.4 seconds; a
                // dual click zooms out by 1.5 around the current focus.
                zoom(1.5f, clickPos, 0.4f);
                break;
            case CLICK_TYPE_DUAL:
                zoom(-1.5f, 0.4f);
                break;
            case CLICK_TYPE_LONG:
                return onLongPress(clickPos);
            case CLICK_TYPE_SINGLE:
                return onTap(clickPos);
            default:
                return false;
        }
        // Zoom clicks fall through to here and report false, so the event is not marked as
        // consumed.
        return false;
    }

    public interface MapMovedListener {
        /**
         * Called after each map move and again with each further move.
         */
        void onMapMoved2(MapView mapView);
    }

    public interface MapStableListener {
        void onMapStable2(MapView mapView);
    }

    public interface MapTapListener {
        /**
         * Returning true consumes the press and stops it reaching listeners added later.
         */
        boolean onPress(MapPos mapPos, MapView mapView);
    }
}
