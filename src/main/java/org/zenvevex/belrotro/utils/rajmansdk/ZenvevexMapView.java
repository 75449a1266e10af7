/*
 * A map view that, when built from XML with a "tiles" attribute, copies that MBTiles asset into
 * the cache directory and adds a base layer from it. When the file's format metadata is "pbf" the
 * layer is vector tiles styled by a bundled zip; otherwise it is raster tiles that switch to an
 * HTTP source, cached on disk, above the file's max zoom. Move, stable and click events from the
 * map engine go through one listener, installed in init, to four public callback lists. Single and
 * long clicks stop at the first listener that returns true, while double and dual clicks zoom.
 * Each touch event is first offered to vector layers whose data source is a TouchDataSource.
 */
package org.zenvevex.belrotro.utils.rajmansdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.rallevia.core.BinaryData;
import com.rallevia.core.MapPos;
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
import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.MapView;
import com.rallevia.utils.AssetUtils;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectortiles.MBVectorTileDecoder;

import app.map.sdk.layers.datasources.TouchDataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class ZenvevexMapView extends MapView {

    public static final Projection BASEPROJECTION = new EPSG3857();
    /**
     * Shared by every instance: init raises it to 2 on screens above 320 dpi, and nothing here
     * sets it back to 1.
     */
    public static float scaleFactor = 1f;
    /**
     * Listeners run in the order they were added, and these lists are also changed directly by the
     * set and remove methods below.
     */
    public ArrayList<TapListener> onMapViewTapListeners = new ArrayList<>();
    public ArrayList<TapListener> onMapViewLongPressListeners = new ArrayList<>();
    public ArrayList<StableListener> onMapStableListenerListeners = new ArrayList<>();
    public ArrayList<MovedListener> onMapMovedListenerListeners = new ArrayList<>();

    /**
     * With no attributes, init gets null, so no base layer is built and the watermark is left as
     * it is.
     */
    public ZenvevexMapView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public ZenvevexMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // The watermark is cleared before init runs. In the layout editor this step and init
            // are both skipped.
            getOptions().setWatermarkBitmap(null);
            init(context, attrs);
        }
    }

    private String getAttributeValue(AttributeSet attrs, String attributeName) {
        int resId = attrs.getAttributeResourceValue(null, attributeName, 0);
        if (resId != 0) {
            return getContext().getResources().getString(resId);
        }
        return attrs.getAttributeValue(null, attributeName);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private String getCacheDir() {
        File res;
        // getExternalCacheDir can return null even while storage is mounted, so both checks are
        // needed before falling back to internal cache.
        if (isExternalStorageWritable() && getContext().getExternalCacheDir() != null) {
            res = getContext().getExternalCacheDir();
        } else {
            res = getContext().getCacheDir();
        }

        return res.toString();
    }

    /**
     * Requires non-null attrs. It adds no layer when "tiles" is missing.
     */
    private void setMapGenerator(AttributeSet attrs) throws IOException {
        String tiles = getAttributeValue(attrs, "tiles");
        if (tiles == null) return;

        // The data source is opened from the copied file in the cache directory, not from the
        // asset itself.
        tiles = copyFile(tiles);
        MBTilesTileDataSource baseDataSource = new MBTilesTileDataSource(tiles);

        TileLayer baseLayer;
        // When the metadata has no "format" key it counts as "png", so the raster branch is taken.
        if ("pbf".equals(
                baseDataSource.getMetaData().has_key("format") ? baseDataSource.getMetaData().get("format") : "png")) {
            // Vector tiles are styled with the bundled style package
            BinaryData baseDecoder = AssetUtils.loadAsset("ms.zip");
            CompiledStyleSet ms = new CompiledStyleSet(new ZippedAssetPackage(baseDecoder));

            MBVectorTileDecoder dec = new MBVectorTileDecoder(ms);
            baseLayer = new VectorTileLayer(baseDataSource, dec);
        } else {
            // maxzoom must be an integer string, or parseInt throws NumberFormatException, which
            // init does not catch because it catches only IOException.
            int maxZoom = Integer.parseInt(baseDataSource.getMetaData().get("maxzoom"));
            // Network tiles cover zooms from the file's max zoom up to 21, fetched with the URL
            // template from the "tileURL" attribute.
            HTTPTileDataSource baseNetSrc =
                    new HTTPTileDataSource(maxZoom, 21, getAttributeValue(attrs, "tileURL"));
            // Downloaded tiles are kept in tiles.db under the chosen cache directory.
            PersistentCacheTileDataSource persistedCache =
                    new PersistentCacheTileDataSource(baseNetSrc, getCacheDir() + "/tiles.db");
            // The last argument is the zoom at which the combined source moves from the local file
            // to the cached network source. For example, maxzoom 14 gives 15.
            CombinedTileDataSource ds =
                    new CombinedTileDataSource(baseDataSource, persistedCache, maxZoom + 1);
            baseLayer = new RasterTileLayer(ds);
        }
        getLayers().add(baseLayer);

    }

    /**
     * The target path is the cache directory plus the asset name. An existing file is reused when
     * its available() count matches the asset stream's; otherwise it is overwritten in 128 KiB
     * chunks.
     */
    public String copyFile(String file) throws IOException {
        String out = getCacheDir() + "/" + file;
        InputStream is = getContext().getAssets().open(file);
        try {
            File f = new File(out);
            if (f.exists()) {
                InputStream i = new FileInputStream(f);
                try {
                    if (i.available() == is.available()) {
                        // This early return still closes both streams through the enclosing
                        // finally blocks.
                        return out;
                    }
                } finally {
                    i.close();
                }
            }
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[128 * 1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
        return out;
    }

    /**
     * A failed tile load only prints its IOException, so the view still works without a base
     * layer.
     */
    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            try {
                setMapGenerator(attrs);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Density dependent scale factor.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Only densities above 320 dpi, such as 480, set 2. At exactly 320 the shared value stays
        // as it was.
        if (displayMetrics.densityDpi > 320) {
            scaleFactor = 2f;
        }

        // Calls are forwarded to the view's public methods, so a subclass that overrides them
        // changes how events are dispatched.
        setMapEventListener(new MapEventListener() {
            @Override
            public void onMapMoved() {
                ZenvevexMapView.this.onMapMoved();
            }

            @Override
            public void onMapStable() {
                ZenvevexMapView.this.onMapStable();

            }

            @Override
            public void onMapClicked(MapClickInfo mapClickInfo) {
                ZenvevexMapView.this.onMapClicked(mapClickInfo);
            }

        });

        getOptions().setZoomGestures(true);
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Later listeners are skipped once one returns true. It returns false when the list is empty
     * or no listener consumes the press.
     */
    public boolean onLongPress(MapPos mapPos) {
        for (TapListener onLongPress : this.onMapViewLongPressListeners) {
            if (onLongPress.onTapped(mapPos, this)) {
                return true;
            }
        }
        return false;
    }

    public boolean onMapClicked(MapClickInfo mapClickInfo) {
        return onMapClicked(mapClickInfo.getClickType(), mapClickInfo.getClickPos());
    }

    public void onLabelClicked(VectorElement vectorElement, boolean longClick) {

    }

    /**
     * Every listener is called. Unlike tap and long press, none can stop dispatch.
     */
    public void onMapMoved() {
        for (MovedListener onMapMoved : onMapMovedListenerListeners) {
            onMapMoved.onMoved(this);
        }
    }

    public void onMapStable() {
        for (StableListener onMapStabel : this.onMapStableListenerListeners) {
            onMapStabel.onStable(this);
        }
    }

    public boolean onTap(MapPos mapPos) {
        Iterator it = this.onMapViewTapListeners.iterator();
        while (it.hasNext()) {
            if (((TapListener) it.next()).onTapped(mapPos, this)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Layers are checked in list order, and the first TouchDataSource that handles the event
        // consumes it, so the map's own gestures never see it.
        LayerVector layers = getLayers().getAll();
        for (int i = 0; i < layers.size(); i++) {
            Layer layer = layers.get(i);
            if (layer instanceof VectorLayer) {
                VectorLayer vectorLayer = (VectorLayer) layer;
                if (vectorLayer.getDataSource() instanceof TouchDataSource) {
                    if (((TouchDataSource) vectorLayer.getDataSource()).handleTouch(event, this)) {
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only the first equal entry is removed. It returns false whether or not the listener was
     * present.
     */
    public boolean removeOnLongPressListener(TapListener tapListener) {
        this.onMapViewLongPressListeners.remove(tapListener);
        return false;
    }

    public boolean removeOnMapMovedListener(MovedListener onMapMoved) {
        this.onMapMovedListenerListeners.remove(onMapMoved);
        return false;
    }

    public boolean removeOnMapStableListener(StableListener stableListener) {
        this.onMapStableListenerListeners.remove(stableListener);
        return false;
    }

    public boolean removeOnTapListener(TapListener tapListener) {
        this.onMapViewTapListeners.remove(tapListener);
        return false;
    }

    /**
     * This adds rather than replaces, so a listener added twice is called twice.
     */
    public void setOnLongPressListener(TapListener tapListener) {
        this.onMapViewLongPressListeners.add(tapListener);
    }

    public void setOnMapMovedListener(MovedListener onMapMoved) {
        this.onMapMovedListenerListeners.add(onMapMoved);
    }

    public void setOnMapStableListener(StableListener stableListener) {
        this.onMapStableListenerListeners.add(stableListener);
    }

    public void setOnTapListener(TapListener tapListener) {
        this.onMapViewTapListeners.add(tapListener);
    }

    /**
     * The zoom delta is worked out from the current zoom, so the final level equals the one
     * requested. For example, at zoom 10 with zoom 14 and offset 1, it zooms by 4 with a duration
     * argument of 0.5.
     */
    public void setZoomCentre(MapPos mapPos, float zoom, float offset) {
        setFocusPos(mapPos, offset * 0.5f);
        zoom(zoom - getZoom(), offset * 0.5f);
    }

    /**
     * A double click zooms in 1.5 levels around the clicked point. A dual click zooms out 1.5
     * levels without a target point. Both of these, and any other click type, return false.
     */
    public boolean onMapClicked(ClickType clickType, MapPos mapPos) {
        switch (clickType) {
            case CLICK_TYPE_SINGLE:
                return onTap(mapPos);
            case CLICK_TYPE_LONG:
                return onLongPress(mapPos);
            case CLICK_TYPE_DOUBLE:
                zoom(1.5f, mapPos, 0.4f);
                break;
            case CLICK_TYPE_DUAL:
                zoom(-1.5f, 0.4f);
                break;
        }

        return false;
    }

    /**
     * Returning true consumes the tap or long press and stops later listeners.
     */
    public interface TapListener {
        boolean onTapped(MapPos mapPos, ZenvevexMapView zenvevexMapView);
    }

    public interface StableListener {
        void onStable(ZenvevexMapView zenvevexMapView);
    }

    public interface MovedListener {
        void onMoved(ZenvevexMapView zenvevexMapView);
    }
}
