/*
 * Map controller locked to navigation mode, with a day or night look held in nightMode. The
 * constructor copies the template's layers and options, runs the init steps, then creates each
 * supported layer in list order. updateStyle drops any pending restyle, applies the background and
 * the navigating base and air styles off the calling thread, and then calls applyCurrentStyle on
 * the observing scheduler.
 */
package unnamed;

import android.content.Context;

import java.util.DesugarCollections;

import java.util.Arrays;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import java.util.Collections;

public class NavigationMapLayer extends MapController2 {
    /**
     * Order matters: the constructor creates layers in this order, twelve in all; the unmodifiable
     * wrapper makes add or remove throw UnsupportedOperationException.
     */
    public static final List<LayerType> SUPPORTED_LAYERS = Collections.unmodifiableList(
            Arrays.asList(
                    LayerType.MAP_BASE,
                    LayerType.TRAFFIC,
                    LayerType.ALTER_ROUTE_ELEMENTS,
                    LayerType.OVER_MAP,
                    LayerType.DISABLE_OVER,
                    LayerType.OVER_SEGMENT,
                    LayerType.OVER_STATIC,
                    LayerType.HINT_ARROW,
                    LayerType.ZONE,
                    LayerType.OVER_ZOOM_0,
                    LayerType.OVER_ZOOM_1,
                    LayerType.LOCATION
            )
    );


    /**
     * Read by isNightStyle and isDarkMode; setNightMode also restyles, while writing the public
     * field directly does not.
     */
    public boolean nightMode = false;

    public NavigationMapLayer(Context context, MapTemplate templateData, StyleDataProvider layerProvider, MapComponents mapModels, MapListener.MapListenerCallback layerCallback) {
        super(mapModels, SUPPORTED_LAYERS);
        // These fields are set before the init calls below, so those calls run with context,
        // provider, layers and options already assigned.
        this.context = context;
        this.dataProvider = layerProvider;
        this.layers = templateData.getLayers();
        this.mapOptions = templateData.getOptions();
        this.layerCallback = layerCallback;

        addPlaceholderLayer();
        initTileFactory();
        initLoaders();
        initRouteOptions();
        initStyleConfig();

        // dispatchCreate runs once per entry of SUPPORTED_LAYERS, from MAP_BASE to LOCATION.
        for (LayerType layerType : SUPPORTED_LAYERS) {
            dispatchCreate(layerType);
        }
    }

    @Override
    public boolean isNightStyle() {
        return nightMode;
    }

    @Override
    public boolean isPreviewMode() {
        return false;
    }

    @Override
    public boolean isNavigationMode() {
        return true;
    }

    @Override
    public boolean isSelectionMode() {
        return false;
    }

    @Override
    public Boolean isNightMode() {
        // always returns false regardless
        return false;
    }

    @Override
    public Boolean isDarkMode() {
        return nightMode;
    }

    @Override
    public byte[] getBinaryData() {
        return dataProvider.readBytes();
    }

    @Override
    public MapMode resolveMapMode(MapState3 state) {
        return MapMode.NAVIGATION;
    }

    @Override
    public void updateStyle(boolean nightMode, boolean forceUpdate, boolean animated, boolean immediate, boolean silent) {
        // Disposing the previous subscription means that of two quick calls only the later one
        // reaches applyCurrentStyle.
        if (styleSubscription != null && !styleSubscription.isDisposed()) {
            styleSubscription.dispose();
        }
        // The callable runs on the scheduler from Schedulers.c(), and its result is delivered on
        // AndroidSchedulers.a().
        styleSubscription = Observable.fromCallable(() -> {
                applyBackground(nightMode, false);
                // nightMode true picks the NAVIGATING_NIGHT base and air styles, false picks the
                // NAVIGATING_DAY ones.
                setBaseStyle(nightMode ? StyleSource.NAVIGATING_NIGHT.getBaseStyle() : StyleSource.NAVIGATING_DAY.getBaseStyle());
                setAirStyle(nightMode ? StyleSource.NAVIGATING_NIGHT.getAirStyle() : StyleSource.NAVIGATING_DAY.getAirStyle());
                BaseMapLayer layer = baseMapLayer;
                // True only when baseMapLayer exists and is loaded; the success handler ignores
                // the value and calls applyCurrentStyle either way, and errors go to Timber.e.
                return layer != null && layer.isLoaded();

        }).subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.a())
                .subscribe(ok -> applyCurrentStyle(), Timber::e);
    }


    public void release() {
        super.dispose();
    }

    public void onLocationChanged(SkinInfo skinInfo) {
        // Restyles only when acceptSelection accepts skinInfo, keeping the current nightMode.
        if (acceptSelection(skinInfo)) updateStyle(nightMode, true, false, false, false);
    }

    public void setNightMode(boolean nightMode) {
        // The field is stored first, so isNightStyle and isDarkMode report the new value while the
        // restyle is pending.
        this.nightMode = nightMode;
        updateStyle(nightMode, true, false, false, false);
    }

}
