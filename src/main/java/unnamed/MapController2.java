/*
 * Builds and maintains a map view's layer stack. A fixed bottom-to-top list of layer types gives
 * each type one slot, first filled with a shared empty placeholder and later replaced by the real
 * layer, which is built on an IO scheduler and announced on the main thread. Theme, setting and
 * map-state events from the view model flow into updateStyle, which re-applies style strings to
 * the wrapped tile layers, and into applyStyleConfig, which turns a mode-derived StyleConfig into
 * visibility and option toggles. Custom style layers from online config sit above the fixed slots;
 * a vector one whose zip is not cached is downloaded and swapped in later.
 */
package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import javax.inject.Provider;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.rallevia.components.Layers;
import com.rallevia.components.Options;
import com.rallevia.core.BinaryData;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapRange;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.graphics.Color;
import com.rallevia.layers.Layer;
import com.rallevia.layers.RasterTileLayer;
import com.rallevia.layers.TileLoadListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.layers.VectorTileRenderOrder;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.styles.PointStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectorelements.Point;
import com.rallevia.vectortiles.MBVectorTileDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.Observable;
import timber.log.Timber;
import retrofit2.Call;
import androidx.appcompat.app.AppCompatActivity;

public class MapController2 implements MapListener {
    /**
     * Per-type spatial index, simplification and optional zoom range for the overlay vector
     * layers. initLayer demands a row, so the seven stack types without one (SAT_BASE, MAP_BASE,
     * TOPOGRAPHY, PARCEL, TRAFFIC, STREET_VIEW, POI) are built by their own init methods instead.
     */
    public static final Map<LayerType, LayerSpec> LAYER_SPECS = createLayerSpecs();
    /**
     * Bottom-to-top order assigned in the static block; a type's position here is its index in the
     * map's Layers, so SAT_BASE is slot 0, LOCATION is slot 19, and custom style layers begin at
     * index 20.
     */
    public static final List<LayerType> LAYER_ORDER;

    /**
     * Last color resource passed to applyBackground; it starts at 0, so the first call loads a
     * bitmap whenever the chosen resource differs from 0.
     */
    public int backgroundStyle;
    public Context context;
    public LayerBuilder layerBuilder;
    public Layers layers;
    public Options mapOptions;
    public MapViewModel2 viewModel;
    public final EnvironmentProvider environmentProvider;
    public LayerProvider routeOptions;
    public StyleDataProvider dataProvider;
    /**
     * Holder of style bytes: it pulls them through getBinaryData, receives them in onDataLoaded
     * and is pointed at a skin file in acceptSelection.
     */
    public BinaryDataHolder binaryDataLoader;
    public Provider<ApiService> styleApi;
    /**
     * Created lazily on the first non-null center checked by hasSelectedLocation.
     */
    public NightStateChecker locationMatcher;
    public TileSources tileSourceFactory;
    /**
     * Told through onLayerRequested when a layer slot is filled; TileLoadWatcher also reads it to
     * report onMapLoaded.
     */
    public MapListener.MapListenerCallback layerCallback;
    /**
     * Set by watchTileLoad and cleared back to null by TileLoadWatcher once the first visible
     * tiles have loaded.
     */
    public TileLoadListener tileLoadListener;
    /**
     * Kept apart from subscriptions and disposed on its own in release.
     */
    public Disposable3 dataSubscription;
    /**
     * Replaced on every updateStyle call after the previous one is disposed, so only the latest
     * style pass reaches applyCurrentStyle.
     */
    public Disposable3 styleSubscription;

    public final MapComponents mapComponents;
    public final SearchHistoryStore searchHistory;
    /**
     * Decides the slot index of every type for getLayerIndex and getVectorTileLayer; the main
     * constructor shares LAYER_ORDER, the other takes an unmodifiable copy of the caller's list.
     */
    public final List<LayerType> layerStack;
    /**
     * Concurrent because initLayer writes entries from IO threads while getters read them on the
     * main thread.
     */
    public final Map<LayerType, LayerEntry> overlayLayers = new ConcurrentHashMap<>();

    /**
     * Holds the init and setStyles pipelines so release can cancel them together.
     */
    public final CompositeDisposable3 subscriptions = new CompositeDisposable3();
    public LocationState locationState = null;
    /**
     * Parallel to styleDescriptors and to the view model's route flags: entry i lives at Layers
     * index layerStack.size() + i.
     */
    public ArrayList<Layer> customLayers;

    /**
     * The wrapper and satellite fields stay null until their init callable runs on an IO thread;
     * every setter checks for null, so style passes that run earlier simply skip them.
     */
    public LayerWrapper parcelLayer;
    public LayerWrapper selectedPointLayer;
    public LayerWrapper baseMapLayer;
    public LayerWrapper airLayer;
    public RasterTileLayer satelliteLayer;

    /**
     * Skin id and marker file last accepted by acceptSelection; a repeat of both is ignored.
     */
    public File lastSelectionFile;
    public String lastSelectionId;
    /**
     * Last selected-search object that received a SelectionListener, so re-entering map mode with
     * the same object adds no second listener.
     */
    private Object selectionListenerSearch;

    /**
     * Last config applied; onLayerReady re-applies it so a layer that arrives late still gets the
     * current visibility.
     */
    public StyleConfig currentStyleConfig;
    public boolean manualStyleOverride = false;
    /**
     * Descriptors from the last setStyles call; onStylesChanged compares against their string form
     * and setStyles uses identity to drop stale builds.
     */
    public List<DynamicRequest> styleDescriptors;
    public boolean tiltEnabled = true;
    public boolean rotateEnabled = true;

    /**
     * Flips to true once, in TileLoadWatcher; after that watchTileLoad installs no listener.
     */
    public final AtomicBoolean tilesLoaded = new AtomicBoolean(false);
    public LayerWrapper topographyLayer;
    public LayerWrapper streetViewLayer;

    /**
     * Wires the controller to a map view and runs the setup steps in a fixed order: tile factory
     * before loaders, because LayerBuilder takes the factory; route options before observers;
     * placeholders before any init method, because those replace slots by index.
     */
    public MapController2(
            AppCompatActivity activity,
            View mapView,
            MapViewModel2 viewModel,
            MapListener.MapListenerCallback callback,
            EnvironmentProvider environmentProvider,
            StyleDataProvider dataProvider,
            Provider<ApiService> styleApi,
            MapComponents components
    ) {
        mapComponents = components;
        layerStack = LAYER_ORDER;
        searchHistory = components.searchHistoryStore();
        this.context = activity;
        MapView map = MapViewUtils.asMapView(mapView);
        layers = map.getLayers();
        mapOptions = map.getOptions();
        this.viewModel = viewModel;
        this.environmentProvider = environmentProvider;
        this.dataProvider = dataProvider;
        this.styleApi = styleApi;
        this.layerCallback = callback;
        // Switches off the setting that the STREET_VIEW key toggles, before any style config reads
        // it.
        getLocationSettings().setEnabled(false);
        initTileFactory();
        initLoaders();
        initRouteOptions();
        bindObservers(activity);
        // Must come before the init calls below: their layers.set calls replace an index that
        // exists only once the placeholders fill all 20 slots.
        addPlaceholderLayer();
        initDataSubscription();
        applyRouteOptions();
        initStyleConfig();
        // Each init returns at once and finishes later on an IO thread, in any order, which is why
        // every style setter and getter tolerates a missing layer.
        initSatelliteLayer();
        initBaseMap();
        initTopography();
        initParcelLayer();
        initBusRouting();
        initDisableOver();
        initOverMap();
        initOverSegment();
        initOverStatic();
        initPersonalPoint();
        initTrafficLayer();
        initStreetView();
        initHintArrow();
        initPoiLayer();
        initZoneLayer();
        initOverZoom0();
        initOverZoom1();
        initSearchLayer();
        initLocationLayer();
        // The first setStyles call finds styleDescriptors still null, so it removes nothing and
        // only appends custom layers above slot 19.
        setStyles(getStyleSources());
        initAlterRouteLayer();
    }

    /**
     * Builds a controller with a caller-chosen stack and no map view: layers, viewModel, builders
     * and environmentProvider stay null. getRouteState, getSelectedStyleId, getVectorTileLayer and
     * createStyleConfig guard for those nulls.
     */
    public MapController2(MapComponents components, List<LayerType> orderedLayers) {
        mapComponents = components;
        layerStack = Collections.unmodifiableList(new ArrayList<>(orderedLayers));
        searchHistory = components.searchHistoryStore();
        environmentProvider = null;
    }

    /**
     * The holder must exist before acceptSelection, which calls loadFromFile on it. Seeding
     * lastSelectionId and lastSelectionFile from the current skin makes onRouteChanged ignore the
     * first emission of that same skin. The current value must be non-null, since acceptSelection
     * dereferences it.
     */
    public void initLoaders() {
        binaryDataLoader = new BinaryDataHolderImpl(this::getBinaryData);
        acceptSelection(searchHistory.observeState().getValue());
        layerBuilder = new LayerBuilder(tileSourceFactory, binaryDataLoader, layers);
    }

    public void initTileFactory() {
        tileSourceFactory = mapComponents.tileSourcesProvider().get();
    }

    public void initRouteOptions() {
        routeOptions = mapComponents.layerProvider().get();
    }

    /**
     * Only records the initial config; it is applied piecemeal as each layer reports ready through
     * onLayerReady.
     */
    public void initStyleConfig() {
        MapState3 state = getRouteState();
        currentStyleConfig = createStyleConfig(resolveMapMode(state), state);
    }

    /**
     * Adds one shared empty VectorLayer once per stack entry (20 times for LAYER_ORDER), reserving
     * the indexes that the init methods later overwrite.
     */
    public void addPlaceholderLayer() {
        VectorLayer placeholder = new VectorLayer(new LocalVectorDataSource(
                Projections.DEFAULT,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL
        ));
        for (int i = 0; i < layerStack.size(); i++) {
            layers.add(placeholder);
        }
    }

    /**
     * Copies the options from the online pin config into the layer provider only when config,
     * inner config and options are all present; any exception is logged so construction carries
     * on.
     */
    public final void applyRouteOptions() {
        try {
            OnlineConfigValue pins = mapComponents.adPinConfigProvider().liveData().getValue();
            if (pins != null && pins.getConfig() != null && pins.getConfig().getOptions() != null) {
                routeOptions.setOptions(pins.getConfig().getOptions());
            }
        } catch (Exception error) {
            Timber.e(error);
        }
    }

    /**
     * Converts the skin state flow to LiveData bound to the owner's lifecycle; each emission goes
     * through onRouteChanged.
     */
    public final void bindStyleEvents(LifecycleOwner3 owner) {
        FlowConversionsKt.toLiveData(searchHistory.observeState()).observe(owner, this::onRouteChanged);
    }

    public final void bindObservers(AppCompatActivity activity) {
        // Every emitted search gets applySelection added as a listener, so the selection feeds the
        // city polygon and selected point options.
        viewModel.getSelectedSearch().observe(activity, value -> value.addListener(this::applySelection));
        viewModel.getThemeState().observe(activity, theme -> {
            // The style's navigation flag is true in both navigation and driving states.
            boolean navigation = isNavigationMode() || isDrivingMode();
            updateStyle(theme.isDark(), navigation, getMapSettings().isSatellite(), theme.isNight(), isLocationActive());
        });
        // Receives a pair of setting key and boolean flag; the key picks which map setting the
        // flag is stored in.
        viewModel.getLanguageSetting().observe(activity, data -> {
            MapSetting key = MapSetting.Companion.fromKey((String) data.first);
            boolean flag = (Boolean) data.second;
            boolean navigation = isNavigationMode() || isDrivingMode();
            boolean night = isNightMode();
            switch (key) {
                case SATELLITE:
                    getMapSettings().setSatellite(flag);
                    // clearStyleCacheIfNeeded always clears the search history and returns true
                    // while a non-bundled skin is active; then the style rebuild is skipped and
                    // only applyCurrentStyle runs below.
                    if (!clearStyleCacheIfNeeded()) {
                        updateStyle(isDarkMode(), navigation, flag, night, isLocationActive());
                    }
                    break;
                case BASE:
                    getMapSettings().setSatellite(false);
                    if (!clearStyleCacheIfNeeded()) {
                        updateStyle(isDarkMode(), navigation, false, night, isLocationActive());
                    }
                    break;
                case TRAFFIC:
                    getMapSettings().setTraffic(flag);
                    break;
                case METRO:
                    getMapSettings().setMetro(flag);
                    break;
                case THREE_D:
                    getMapSettings().set3D(flag);
                    break;
                case AIR_POLLUTION:
                    getMapSettings().setAirPollution(flag);
                    break;
                case STREET_VIEW:
                    getLocationSettings().setEnabled(flag);
                    break;
                case PERSONAL_POINT:
                    getLocationProvider().setValue(flag);
                    break;
                default:
                    break;
            }
            // Every key, unknown ones included, ends here so the stored setting turns into
            // visibility through a fresh StyleConfig.
            applyCurrentStyle();
        });
        bindStyleEvents(activity);
        // The pair is (custom layer index, visible); it is stored in settings, in the route flags
        // and on the layer. The route flag list must already hold that index, or set throws.
        viewModel.getZoomEvent().observe(activity, data -> {
            getMapSettings().setLayerVisible((Integer) data.first, (Boolean) data.second);
            viewModel.getRouteFlags().getValue().set((Integer) data.first, (Boolean) data.second);
            setLayerVisibleAt((Boolean) data.second, (Integer) data.first);
        });
        this.viewModel.getMapState().observe(activity, state -> {
            int idx;
            if (state.isMapMode()) {
                boolean satellite = getMapSettings().isSatellite();
                updateStyle(isDarkMode(), false, satellite, false, false);
                applyStyleConfig(createStyleConfig(MapMode.MAP, state));
                // Flags are restored only when the flag list and customLayers have equal sizes,
                // for example 3 flags for 3 layers; during a setStyles rebuild the flags are
                // emptied, so the loop is skipped.
                for (idx = 0; customLayers != null && viewModel.getRouteFlags().getValue().size() == customLayers.size() && idx < customLayers.size(); idx++) {
                    setLayerVisibleAt(viewModel.getRouteFlags().getValue().get(idx), idx);
                }
                // Adds a SelectionListener only when the selected search is a different object
                // from the one last given a listener.
                if (viewModel.getSelectedSearch() != null && viewModel.getSelectedSearch().getValue() != null
                        && viewModel.getSelectedSearch().getValue() != selectionListenerSearch) {
                    selectionListenerSearch = viewModel.getSelectedSearch().getValue();
                    viewModel.getSelectedSearch().getValue().addListener(new SelectionListener(this));
                }
            } else if (isDrivingMode()) {
                updateStyle(isDarkMode(), true, false, false, false);
                applyStyleConfig(createStyleConfig(MapMode.DRIVING, state));
                for (idx = 0; customLayers != null && viewModel.getRouteFlags().getValue().size() == customLayers.size() && idx < customLayers.size(); idx++) {
                    setLayerVisibleAt(viewModel.getRouteFlags().getValue().get(idx), idx);
                }
            } else if (isNavigationMode()) {
                // The navigation switch runs 300 ms later under a named task, and it reads the
                // dark, night and location state when it runs rather than now.
                viewModel.schedule(() -> {
                    updateStyle(isDarkMode(), true, false, isNightMode(), isLocationActive());
                    applyStyleConfig(createStyleConfig(MapMode.NAVIGATION, state));
                    // Navigation and routing hide every custom layer but leave the route flags
                    // untouched, so a later map or driving state can restore them.
                    for (int layerIndex = 0; customLayers != null && layerIndex < customLayers.size(); layerIndex++) {
                        setLayerVisibleAt(false, layerIndex);
                    }
                }, 300L, "ChangeStyleForNavigation");
            } else if (isRoutingMode()) {
                updateStyle(isDarkMode(), false, false, false, false);
                applyStyleConfig(createStyleConfig(MapMode.ROUTING, state));
                for (int layerIndex = 0; customLayers != null && layerIndex < customLayers.size(); layerIndex++) {
                    setLayerVisibleAt(false, layerIndex);
                }
            }
        });
    }

    /**
     * Reads the provider's stream on the IO dispatcher, wraps the bytes in BinaryData and hands
     * them to onDataLoaded on the main thread; errors are only logged.
     */
    public final void initDataSubscription() {
        dataSubscription = AssetReader
                .readAsync(dataProvider.getStream(), DefaultDispatcher.IO)
                .map(BinaryData::new)
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(this::onDataLoaded, Timber::e);
    }

    /**
     * The callable must assign baseMapLayer before setBaseStyle and setLanguage, since both act on
     * that field. watchTileLoad reads the MAP_BASE slot, so it gets a VectorTileLayer only if one
     * is there by then; otherwise no listener is installed.
     */
    public final void initBaseMap() {
        Disposable3 disposable = Observable
                .fromCallable(() -> {
                    StyleSource style = StyleSource.create(
                            isDarkMode(),
                            hasSelectedCenter(),
                            isNavigationMode(),
                            getMapSettings().isSatellite(),
                            isNightMode(),
                            isLocationActive()
                    );
                    baseMapLayer = layerBuilder.createLayer(LayerKind.BASE);
                    baseMapLayer.initStyle(style.baseStyle());
                    setBaseStyle(style.baseStyle());
                    setLanguage();
                    baseMapLayer.setLayerIndex(getLayerIndex(LayerType.MAP_BASE));
                    watchTileLoad(getMapBaseLayer());
                    return getMapBaseLayer();
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(layer -> {
                    onLayerReady(LayerType.MAP_BASE);
                }, Timber::e);
        subscriptions.add(disposable);
    }

    /**
     * Called last in the constructor, after setStyles; readiness re-applies the current config.
     */
    public final void initAlterRouteLayer() {
        initLayer(LayerType.ALTER_ROUTE_ELEMENTS, this::onLayerReady);
    }

    /**
     * Uses the lite style source, which takes no location flag. On success it calls the callback
     * directly rather than onLayerReady, so the current config is not re-applied for this layer.
     */
    public final void initTopography() {
        Disposable3 disposable = Observable
                .fromCallable(() -> {
                    boolean navigation = isNavigationMode();
                    StyleSource style = StyleSource.createLite(
                            isDarkMode(),
                            hasSelectedCenter(),
                            navigation,
                            getMapSettings().isSatellite(),
                            isNightMode()
                    );
                    topographyLayer = layerBuilder.createLayer(LayerKind.TOPOGRAPHY);
                    topographyLayer.initStyle(style.topographyStyle());
                    topographyLayer.setLayerIndex(getLayerIndex(LayerType.TOPOGRAPHY));
                    setTopographyStyle(style.topographyStyle());
                    return getVectorTileLayer(LayerType.TOPOGRAPHY);
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(layer -> {
                    layerCallback.onLayerRequested(LayerType.TOPOGRAPHY);
                }, Timber::e);
        subscriptions.add(disposable);
    }

    /**
     * Builds the parcel style with navigation and location forced false, unlike the base map, so
     * parcel styling never depends on those two states here.
     */
    public final void initParcelLayer() {
        Disposable3 disposable = Observable
                .fromCallable(() -> {
                    StyleSource style = StyleSource.create(
                            isDarkMode(),
                            hasSelectedCenter(),
                            false,
                            getMapSettings().isSatellite(),
                            isNightMode(),
                            false
                    );
                    parcelLayer = layerBuilder.createLayer(LayerKind.PARCEL);
                    parcelLayer.initStyle(style.parcelStyle());
                    setParcelStyle(style.parcelStyle());
                    parcelLayer.setLayerIndex(getLayerIndex(LayerType.PARCEL));
                    return getVectorTileLayer(LayerType.PARCEL);
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(layer -> {
                    onLayerReady(LayerType.PARCEL);
                }, Timber::e);
        subscriptions.add(disposable);
    }

    /**
     * Types created with requestLayer (bus routing, over-static, zone, search, location) only
     * notify the callback; onLayerReady also re-applies the current config.
     */
    public final void initBusRouting() {
        initLayer(LayerType.BUS_ROUTING, this::requestLayer);
    }

    public final void initDisableOver() {
        initLayer(LayerType.DISABLE_OVER, this::onLayerReady);
    }

    public final void initOverMap() {
        initLayer(LayerType.OVER_MAP, this::onLayerReady);
    }

    public final void initOverSegment() {
        initLayer(LayerType.OVER_SEGMENT, this::onLayerReady);
    }

    public final void initOverStatic() {
        initLayer(LayerType.OVER_STATIC, this::requestLayer);
    }

    public final void initPersonalPoint() {
        initLayer(LayerType.PERSONAL_POINT, this::onLayerReady);
    }

    /**
     * The layer built from LayerKind.TRAFFIC sits in the TRAFFIC slot and is kept in airLayer.
     * Here it gets only initStyle; later style passes restyle it through setAirStyle.
     */
    public final void initTrafficLayer() {
        Disposable3 disposable = Observable
                .fromCallable(() -> {
                    StyleSource style = StyleSource.createLite(
                            isDarkMode(),
                            hasSelectedCenter(),
                            isNavigationMode(),
                            getMapSettings().isSatellite(),
                            isNightMode()
                    );
                    airLayer = layerBuilder.createLayer(LayerKind.TRAFFIC);
                    airLayer.initStyle(style.airStyle());
                    airLayer.setLayerIndex(getLayerIndex(LayerType.TRAFFIC));
                    return getTrafficLayer();
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(layer -> {
                    onLayerReady(LayerType.TRAFFIC);
                }, Timber::e);
        subscriptions.add(disposable);
    }

    public final void initHintArrow() {
        initLayer(LayerType.HINT_ARROW, this::onLayerReady);
    }

    public final void initPoiLayer() {
        Disposable3 disposable = Observable
                .fromCallable(() -> {
                    StyleSource style = StyleSource.create(
                            isDarkMode(),
                            hasSelectedCenter(),
                            isNavigationMode(),
                            getMapSettings().isSatellite(),
                            isNightMode(),
                            isLocationActive()
                    );
                    selectedPointLayer = layerBuilder.createLayer(LayerKind.POI);
                    selectedPointLayer.initStyle(style.poiStyle());
                    setPoiSelection(style.poiStyle());
                    selectedPointLayer.setLayerIndex(getLayerIndex(LayerType.POI));
                    return getPoiLayer();
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(layer -> {
                    onLayerReady(LayerType.POI);
                }, Timber::e);
        subscriptions.add(disposable);
    }

    public final void initZoneLayer() {
        initLayer(LayerType.ZONE, this::requestLayer);
    }

    public final void initOverZoom0() {
        initLayer(LayerType.OVER_ZOOM_0, this::onLayerReady);
    }

    public final void initOverZoom1() {
        initLayer(LayerType.OVER_ZOOM_1, this::onLayerReady);
    }

    public final void initSearchLayer() {
        initLayer(LayerType.SEARCH, this::requestLayer);
    }

    public final void initLocationLayer() {
        initLayer(LayerType.LOCATION, this::requestLayer);
    }

    /**
     * Raster satellite tiles come from a source asked for levels 1 to 20 and are shown from 1 to
     * 22 with zoom bias 1.5. The layer goes straight into the SAT_BASE slot with update priority
     * 10, against 20 for custom layers.
     */
    public final void initSatelliteLayer() {
        Disposable3 disposable = Observable
                .fromCallable(() -> {
                    CartoLayerTileProvider provider = tileSourceFactory.getRasterSource(1, 20);
                    satelliteLayer = new RasterTileLayer(provider);
                    satelliteLayer.setZoomLevelBias(1.5f);
                    satelliteLayer.setVisibleZoomRange(new MapRange(1, 22));
                    satelliteLayer.setUpdatePriority(10);
                    layers.set(getLayerIndex(LayerType.SAT_BASE), satelliteLayer);
                    return satelliteLayer;
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(layer -> {
                    onLayerReady(LayerType.SAT_BASE);
                }, Timber::e);
        subscriptions.add(disposable);
    }

    public final void initStreetView() {
        Disposable3 disposable = Observable
                .fromCallable(() -> {
                    StyleSource style = StyleSource.createLite(
                            isDarkMode(),
                            hasSelectedCenter(),
                            false,
                            getMapSettings().isSatellite(),
                            isNightMode()
                    );
                    streetViewLayer = layerBuilder.createLayer(LayerKind.STREET_VIEW);
                    streetViewLayer.initStyle(style.streetViewStyle());
                    setStreetViewStyle(style.streetViewStyle());
                    streetViewLayer.setLayerIndex(getLayerIndex(LayerType.STREET_VIEW));
                    return getStreetViewLayer();
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(layer -> onLayerReady(LayerType.STREET_VIEW), Timber::e);
        subscriptions.add(disposable);
    }

    /**
     * Re-runs the init method for one type; each of the 20 LAYER_ORDER types has a case, and any
     * other value goes to StateFailures.fail.
     */
    public void createLayer(LayerType type) {
        switch (type) {
            case SAT_BASE:
                initSatelliteLayer();
                return;
            case MAP_BASE:
                initBaseMap();
                return;
            case TOPOGRAPHY:
                initTopography();
                return;
            case PARCEL:
                initParcelLayer();
                return;
            case TRAFFIC:
                initTrafficLayer();
                return;
            case ALTER_ROUTE_ELEMENTS:
                initAlterRouteLayer();
                return;
            case OVER_MAP:
                initOverMap();
                return;
            case BUS_ROUTING:
                initBusRouting();
                return;
            case DISABLE_OVER:
                initDisableOver();
                return;
            case OVER_SEGMENT:
                initOverSegment();
                return;
            case OVER_STATIC:
                initOverStatic();
                return;
            case PERSONAL_POINT:
                initPersonalPoint();
                return;
            case STREET_VIEW:
                initStreetView();
                return;
            case HINT_ARROW:
                initHintArrow();
                return;
            case POI:
                initPoiLayer();
                return;
            case ZONE:
                initZoneLayer();
                return;
            case OVER_ZOOM_0:
                initOverZoom0();
                return;
            case OVER_ZOOM_1:
                initOverZoom1();
                return;
            case SEARCH:
                initSearchLayer();
                return;
            case LOCATION:
                initLocationLayer();
                return;
            default:
                StateFailures.fail("no create method for ", type);
                return;
        }
    }

    /**
     * Installs a watcher only on a non-null layer and only until the first full load has been
     * recorded in tilesLoaded.
     */
    public final void watchTileLoad(VectorTileLayer layer) {
        if (layer != null && !tilesLoaded.get()) {
            tileLoadListener = new TileLoadWatcher(this, layer);
            layer.setTileLoadListener(tileLoadListener);
        }
    }

    /**
     * Stores the freshly read style bytes before restyling, so the style pass sees the new data.
     */
    public final void onDataLoaded(BinaryData data) {
        binaryDataLoader.setBinaryData(data);
        boolean driving = isDrivingMode() || isNavigationMode();
        updateStyle(
                isDarkMode(),
                driving,
                getMapSettings().isSatellite(),
                isNightMode(),
                isLocationActive()
        );
    }

    // Returns true when the skin id or its marker file differs from the last one applied.
    public boolean acceptSelection(SkinInfo skin) {
        // Comparison and update happen under the controller's lock, so two threads cannot both
        // accept the same skin.
        synchronized (this) {
            MarkerSymbol marker = skin.getDefaultStyle();
            File file = null;
            // Only asset markers carry a file; for any other marker the file is null, so two
            // non-asset skins with the same id count as the same selection.
            if (marker instanceof MarkerSymbol.Asset) {
                file = ((MarkerSymbol.Asset) marker).getFile();
            }
            if (Objects.equals(skin.getId(), lastSelectionId) && Objects.equals(file, lastSelectionFile)) {
                return false;
            }
            // Loads before recording the new id and file; if loadFromFile throws, the old values
            // stay and the next emission of this skin is tried again.
            binaryDataLoader.loadFromFile(file);
            lastSelectionId = skin.getId();
            lastSelectionFile = file;
        }
        return true;
    }

    /**
     * A skin seen before does nothing. A disabled one only restyles with the current satellite
     * setting; an enabled one pre-caches its marker bitmaps, forces satellite off and applies the
     * config.
     */
    public final void onRouteChanged(SkinInfo skin) {
        if (!acceptSelection(skin)) {
            return;
        }
        if (!skin.isEnabled()) {
            refreshStyle();
            return;
        }
        registerStyleImages(skin);
        getMapSettings().setSatellite(false);
        boolean driving = isNavigationMode() || isDrivingMode();
        updateStyle(
                isDarkMode(),
                driving,
                false,
                isNightMode(),
                isLocationActive()
        );
        applyCurrentStyle();
    }

    /**
     * Re-runs the style pass from the current dark, night, satellite, location and mode state.
     */
    public final void refreshStyle() {
        boolean driving = isDrivingMode() || isNavigationMode();
        updateStyle(
                isDarkMode(),
                driving,
                getMapSettings().isSatellite(),
                isNightMode(),
                isLocationActive()
        );
    }

    /**
     * Caches the bitmap of every RoadKey symbol that is an asset file, on an IO thread; the work
     * is not added to subscriptions and failures are only logged.
     */
    public final void registerStyleImages(SkinInfo skin) {
        Completables
                .fromAction(() -> {
                    RoadKey[] keys = RoadKey.values();
                    for (RoadKey key : keys) {
                        MarkerSymbol symbol = skin.styleFor(key);
                        if (symbol instanceof MarkerSymbol.Asset) {
                            BitmapCache.INSTANCE.cache(((MarkerSymbol.Asset) symbol).getFile());
                        }
                    }
                })
                .subscribeOn(Schedulers3.io())
                .subscribe(() -> {
                }, Timber::e);
    }

    public final void requestLayer(LayerType type) {
        layerCallback.onLayerRequested(type);
    }

    /**
     * A missing spec row fails at once on the calling thread. On IO the entry is stored in
     * overlayLayers before its layer fills the slot, so getters find it by the time the callback
     * runs on the main thread.
     */
    public final void initLayer(LayerType type, Processor<LayerType> created) {
        LayerSpec spec = LAYER_SPECS.get(type);
        Objects.requireNonNull(spec, type + " has no OVERLAY_LAYERS row");
        Disposable3 subscribe = Observable.fromCallable(() -> {
                    LayerEntry entry = LayerEntry.create(spec);
                    overlayLayers.put(type, entry);
                    layers.set(getLayerIndex(type), entry.layer);
                    return type;
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(created, Timber::e);
        subscriptions.add(subscribe);
    }

    /**
     * Pushes the current locale language into the base map's "language" option through
     * ConfigUtil.setIfChanged; failures are logged.
     */
    public final void setLanguage() {
        try {
            ConfigUtil.setIfChanged(baseMapLayer, "language", LocaleSettings.getLanguage());
        } catch (Exception error) {
            Timber.e(error);
        }
    }

    /**
     * Writes the POI layer's language option only when it differs from the locale language;
     * failures are logged.
     */
    public final void syncLanguage() {
        try {
            String language = LocaleSettings.getLanguage();
            if (selectedPointLayer != null &&
                    !selectedPointLayer.getOption("language").equals(language)) {
                selectedPointLayer.setOption("language", language);
            }
        } catch (Exception error) {
            Timber.e(error);
        }
    }

    /**
     * Re-applies the last config first, so the layer that just arrived takes its visibility before
     * the callback hears about it.
     */
    public final void onLayerReady(LayerType type) {
        if (currentStyleConfig != null) {
            applyStyleConfig(currentStyleConfig);
        }
        layerCallback.onLayerRequested(type);
    }

    /**
     * Passes the view model's current map center to the night-time check; a missing center gives
     * false.
     */
    public boolean hasSelectedCenter() {
        Coordinate4326 center = viewModel.getMapCenter().getValue();
        return hasSelectedLocation(center);
    }

    /**
     * Read from the hint flow, whose current value must be non-null; it is unboxed wherever it is
     * passed as a boolean.
     */
    public Boolean isNightMode() {
        return getSessionProvider().hintFlow().getValue().isNight();
    }

    public boolean isLocationActive() {
        return locationState != null && locationState.isActive();
    }

    /**
     * Builds the night-time checker on first use, with a time-window factory and checker sharing
     * the default clock.
     */
    public final boolean hasSelectedLocation(Coordinate4326 loc) {
        if (loc == null) {
            return false;
        }
        if (locationMatcher == null) {
            TimeWindowFactory factory = new TimeWindowFactory(Clocks.DEFAULT);
            locationMatcher = new NightStateChecker(factory, Clocks.DEFAULT);
        }
        return locationMatcher.isNightTime(loc);
    }

    public Boolean isDarkMode() {
        return getSessionProvider().hintFlow().getValue().isDark();
    }

    /**
     * With no map state yet, the driving, navigation and routing checks all return false.
     */
    public boolean isDrivingMode() {
        MapState3 state = viewModel.getMapState().getValue();
        return state != null && state.isDriving();
    }

    public boolean isNavigationMode() {
        MapState3 state = viewModel.getMapState().getValue();
        return state != null && state.isNavigation();
    }

    public boolean isRoutingMode() {
        MapState3 state = viewModel.getMapState().getValue();
        return state != null && state.isRouting();
    }

    /**
     * Disposes any pending pass first, so rapid calls leave only the last one running. On IO it
     * sets the background, then base, POI, air, topography, parcel and street-view styles; the
     * readiness result is ignored and applyCurrentStyle runs whenever the pass succeeds.
     */
    public void updateStyle(boolean dark, boolean navigation, boolean satellite, boolean night, boolean location) {
        if (styleSubscription != null && !styleSubscription.isDisposed()) {
            styleSubscription.dispose();
        }
        styleSubscription = Observable
                .fromCallable(() -> {
                    applyBackground(dark, night);
                    StyleSource style = StyleSource.create(dark, hasSelectedCenter(), navigation, satellite, night, location);
                    setBaseStyle(style.baseStyle());
                    setPoiSelection(style.poiStyle());
                    setAirStyle(style.airStyle());
                    setTopographyStyle(style.topographyStyle());
                    setParcelStyle(style.parcelStyle());
                    setStreetViewStyle(style.streetViewStyle());
                    return baseMapLayer != null && baseMapLayer.isReady();
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(ready -> {
                    applyCurrentStyle();
                }, Timber::e);
    }

    @Override
    public void release() {
        // clear cancels the init and setStyles pipelines but keeps the container usable; the two
        // single subscriptions are disposed on their own.
        subscriptions.clear();
        if (styleSubscription != null && !styleSubscription.isDisposed()) {
            styleSubscription.dispose();
        }
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }
    }

    /**
     * Rebuilds the config from the current mode, settings and toggles and applies it in full.
     */
    public void applyCurrentStyle() {
        MapState3 state = getRouteState();
        MapMode mode = resolveMapMode(state);
        applyStyleConfig(createStyleConfig(mode, state));
    }

    public void setManualStyleOverride(boolean enabled) {
        manualStyleOverride = enabled;
        applyCurrentStyle();
    }

    public final MapState3 getRouteState() {
        if (viewModel == null) {
            return null;
        }
        return viewModel.getMapState().getValue();
    }

    /**
     * Precedence is driving, then navigation, then routing, else map; a state flagged both driving
     * and navigation resolves to DRIVING, and a null state to MAP.
     */
    public MapMode resolveMapMode(MapState3 state) {
        if (state == null) {
            return MapMode.MAP;
        }
        if (state.isDriving()) {
            return MapMode.DRIVING;
        }
        if (state.isNavigation()) {
            return MapMode.NAVIGATION;
        }
        if (state.isRouting()) {
            return MapMode.ROUTING;
        }
        return MapMode.MAP;
    }

    /**
     * The environment flag is false when no provider is present, as with the secondary
     * constructor.
     */
    public final StyleConfig createStyleConfig(MapMode mode, MapState3 state) {
        return StyleConfigs.create(
                mode,
                getMapSettings(),
                getLocationSettings(),
                state,
                isLocationActive(),
                manualStyleOverride,
                environmentProvider != null && environmentProvider.isEnabled(),
                rotateEnabled,
                tiltEnabled
        );
    }

    public final void applyStyleConfig(StyleConfig config) {
        // Stored before any setter runs, so onLayerReady re-applies this config to layers that are
        // built later; each setter skips layers that do not exist yet.
        currentStyleConfig = config;
        setSeamlessPanning(config.isSeamlessPanning());
        setBaseMapEnabled(config.isBaseMapEnabled());
        setBaseMapVisible(config.isBaseMapVisible());
        setSatelliteVisible(config.isSatelliteVisible());
        setParcelVisible(config.isParcelVisible());
        setAirVisible(config.isAirVisible());
        setStreetViewVisible(config.isStreetViewVisible());
        setPoiVisible(config.isPoiVisible());
        setLayerVisible(LayerType.PERSONAL_POINT, config.isPersonalPointVisible());
        setMetroEnabled(config.isMetroEnabled());
        set3D(config.is3D());
        setAirPollution(config.isAirPollution());
        setDestinationNear(config.isDestinationNear());
        setLayerVisible(LayerType.OVER_ZOOM_0, config.isOverZoom0Visible());
        setLayerVisible(LayerType.OVER_ZOOM_1, config.isOverZoom1Visible());
        setLayerVisible(LayerType.ALTER_ROUTE_ELEMENTS, config.isAlterRouteVisible());
        setLayerVisible(LayerType.HINT_ARROW, config.isHintArrowVisible());
        setLayerVisible(LayerType.OVER_MAP, config.isOverMapVisible());
        setLayerVisible(LayerType.OVER_SEGMENT, config.isOverSegmentVisible());
        setLayerVisible(LayerType.DISABLE_OVER, config.isDisableOverVisible());
        setLayerVisible(LayerType.BUS_ROUTING, config.isBusRoutingVisible());
    }

    /**
     * Clears the search history on every call. The result is true only for a set id other than
     * "bundled": null gives false, "bundled" gives false, and any other id gives true.
     */
    public final boolean clearStyleCacheIfNeeded() {
        boolean dynamic = lastSelectionId != null && !"bundled".equals(lastSelectionId);
        searchHistory.clear();
        return dynamic;
    }

    /**
     * Night takes precedence over dark: night with dark gives the accent color, dark alone the
     * dark color, neither the light color. The bitmap is reloaded only when the color changes.
     */
    public void applyBackground(boolean dark, boolean night) {
        int color;
        if (night) {
            color = ColorResources.ACCENT_COLOR;
        } else {
            if (dark) {
                color = ColorResources.DARK_COLOR;
            } else {
                color = ColorResources.LIGHT_COLOR;
            }
        }
        if (backgroundStyle != color) {
            backgroundStyle = color;
            mapOptions.setBackgroundBitmap(
                    BitmapCache.INSTANCE.loadResource(context, color)
            );
        }
    }

    /**
     * Supplier behind binaryDataLoader; returns the provider's bytes.
     */
    public byte[] getBinaryData() {
        return dataProvider.getBytes();
    }

    @Override
    public List<Coordinate4326> getDataExtent() {
        // Returns the disable-over layer's extent as two coordinates (min corner, then max), or an
        // empty list when that layer does not exist yet or holds no elements.
        LocalVectorDataSource source = getDisableOverDataSource();
        if (source == null || source.getAll().isEmpty()) {
            return Collections.emptyList();
        }
        MapBounds bounds = source.getDataExtent();
        return Arrays.asList(
                CoordinateConverter.toCoordinate(bounds.getMin()),
                CoordinateConverter.toCoordinate(bounds.getMax())
        );
    }

    @Override
    public void addLocationMarker(Coordinate4326 location, int color, int size) {
        // Does nothing before the location layer exists; each call adds another point and keeps
        // the earlier ones.
        LocalVectorDataSource source = getLocationDataSource();
        if (source == null) {
            return;
        }
        PointStyleBuilder builder = new PointStyleBuilder();
        builder.setColor(new Color(color));
        builder.setSize(size);
        source.add(new Point(CoordinateConverter.toMapPos(location), builder.buildStyle()));
    }

    @Override
    public void clearOverlay() {
        LocalVectorDataSource dataSource = getOverMapDataSource();
        if (dataSource != null) {
            dataSource.clear();
        }
    }

    @Override
    public boolean hasLocationLayer() {
        return overlayLayers.containsKey(LayerType.LOCATION);
    }

    @Override
    public boolean hasAllLayers() {
        // Readiness here means just these five overlay entries exist; the others are not checked.
        return overlayLayers.containsKey(LayerType.OVER_MAP) &&
                overlayLayers.containsKey(LayerType.HINT_ARROW) &&
                overlayLayers.containsKey(LayerType.OVER_ZOOM_0) &&
                overlayLayers.containsKey(LayerType.OVER_ZOOM_1) &&
                overlayLayers.containsKey(LayerType.LOCATION);
    }

    public TrackControl getMapSettings() {
        return mapComponents.trackControl();
    }

    public LocationSettings getLocationSettings() {
        return mapComponents.locationSettings();
    }

    public LocationProvider getLocationProvider() {
        return mapComponents.locationProvider();
    }

    public final HintSource getSessionProvider() {
        return mapComponents.hintSource();
    }

    /**
     * Position in the stack is the slot index, for example MAP_BASE gives 1 in LAYER_ORDER. A type
     * outside the stack goes to ArgumentFailures.fail, and 0 is returned only if that call
     * returns.
     */
    public final int getLayerIndex(LayerType type) {
        int index = layerStack.indexOf(type);
        if (index >= 0) {
            return index;
        }
        ArgumentFailures.fail(type, " is not in this map's layer stack");
        return 0;
    }

    /**
     * Null until initLayer has stored an entry for the type.
     */
    public final VectorLayer getLayer(LayerType type) {
        LayerEntry entry = overlayLayers.get(type);
        if (entry == null) {
            return null;
        }
        return entry.layer;
    }

    public final LocalVectorDataSource getDataSource(LayerType type) {
        LayerEntry entry = overlayLayers.get(type);
        if (entry == null) {
            return null;
        }
        return entry.dataSource;
    }

    /**
     * Returns null when the type is not in the stack, no Layers are attached, the slot is past the
     * end, or the slot holds any other layer type, such as the placeholder.
     */
    public final VectorTileLayer getVectorTileLayer(LayerType type) {
        int index = layerStack.indexOf(type);
        if (index < 0 || layers == null || index >= layers.count()) {
            return null;
        }
        Layer layer = layers.get(index);
        if (layer instanceof VectorTileLayer) {
            return (VectorTileLayer) layer;
        }
        return null;
    }

    /**
     * Null until the POI slot holds a vector tile layer; the decoder is then cast to
     * MBVectorTileDecoder.
     */
    public MBVectorTileDecoder getDecoder() {
        VectorTileLayer layer = getPoiLayer();
        if (layer == null) {
            return null;
        }
        return (MBVectorTileDecoder) layer.getTileDecoder();
    }

    public final void setBaseMapEnabled(boolean enabled) {
        if (baseMapLayer != null) {
            baseMapLayer.setEnabled(enabled);
        }
    }

    /**
     * Besides the layer itself, the same boolean is written to the view model's traffic-enabled
     * value.
     */
    public final void setSatelliteVisible(boolean visible) {
        if (Objects.nonNull(satelliteLayer)) {
            satelliteLayer.setVisible(visible);
            viewModel.getTrafficEnabled().setValue(visible);
        }
    }

    @Override
    public void setZoomLevelBias(float bias) {
        if (satelliteLayer != null) {
            satelliteLayer.setZoomLevelBias(bias);
        }
    }

    /**
     * Writes the map option only when it differs from the current one.
     */
    public final void setSeamlessPanning(boolean enabled) {
        if (mapOptions.isSeamlessPanning() != enabled) {
            mapOptions.setSeamlessPanning(enabled);
        }
    }

    public final void setStreetViewVisible(boolean visible) {
        if (streetViewLayer != null) {
            streetViewLayer.setVisible(visible);
        }
    }

    /**
     * A base map that is not ready ignores the request; the value is applied on a later
     * applyStyleConfig.
     */
    public final void setBaseMapVisible(boolean visible) {
        if (baseMapLayer != null) {
            if (baseMapLayer.isReady()) {
                baseMapLayer.setVisible(visible);
            }
        }
    }

    /**
     * Maps the flag to "on" or "off" for the base map's "metro" option; failures are logged.
     */
    public final void setMetroEnabled(boolean enabled) {
        try {
            ConfigUtil.setIfChanged(
                    baseMapLayer,
                    "metro",
                    enabled ? "on" : "off"
            );
        } catch (Exception error) {
            Timber.e(error);
        }
    }

    public final void setAirVisible(boolean visible) {
        if (airLayer != null) {
            airLayer.setVisible(visible);
        }
    }

    /**
     * Writes "on" or "off" to the parcel layer's "3D" option only when the current value differs;
     * failures are logged.
     */
    public final void set3D(boolean enabled) {
        if (parcelLayer != null) {
            try {
                if (enabled && !parcelLayer.getOption("3D").equals("on")) {
                    parcelLayer.setOption("3D", "on");
                    return;
                }
                if (!enabled && !parcelLayer.getOption("3D").equals("off")) {
                    parcelLayer.setOption("3D", "off");
                }
            } catch (Exception error) {
                Timber.e(error);
            }
        }
    }

    public final void setParcelVisible(boolean visible) {
        if (parcelLayer != null) {
            parcelLayer.setVisible(visible);
        }
    }

    public final void setPoiVisible(boolean visible) {
        if (selectedPointLayer != null) {
            selectedPointLayer.setVisible(visible);
        }
    }

    /**
     * Routing mode forces "off" whatever the flag, so the air layer's "air" option is "on" only
     * outside routing with the flag set.
     */
    public final void setAirPollution(boolean enabled) {
        try {
            String value = isRoutingMode() || !enabled ? "off" : "on";
            ConfigUtil.setIfChanged(airLayer, "air", value);
        } catch (Exception error) {
            Timber.e(error);
        }
    }

    public final void setBasemap3D(boolean enabled) {
        setBooleanOption("basemap3D", enabled);
    }

    public final void setDestinationNear(boolean enabled) {
        setBooleanOption("isDestinationNear", enabled);
    }

    /**
     * A null polygon is written as an empty string, so the option is always a string.
     */
    public final void setCityPolygon(String value) {
        ConfigUtil.setIfChanged(
                baseMapLayer,
                "city_polygon",
                value == null ? "" : value
        );
    }

    /**
     * Does nothing for an option the base map does not declare; otherwise writes "on" or "off"
     * only on change.
     */
    public final void setBooleanOption(String name, boolean enabled) {
        if (baseMapLayer != null &&
                baseMapLayer.hasOption(name)) {
            String value = enabled ? "on" : "off";
            if (!baseMapLayer.getOption(name).equals(value)) {
                baseMapLayer.setOption(name, value);
            }
        }
    }

    public final void setLayerVisible(LayerType type, boolean visible) {
        Layer layer = getLayer(type);
        if (layer != null) {
            layer.setVisible(visible);
        }
    }

    /**
     * Indexes outside customLayers, or any index before setStyles has run, are ignored.
     */
    public final void setLayerVisibleAt(boolean visible, int index) {
        if (customLayers != null &&
                index < customLayers.size() && index >= 0
        ) {
            customLayers.get(index).setVisible(visible);
        }
    }

    public VectorTileLayer getPoiLayer() {
        return getVectorTileLayer(LayerType.POI);
    }

    public VectorTileLayer getMapBaseLayer() {
        return getVectorTileLayer(LayerType.MAP_BASE);
    }

    public VectorTileLayer getTrafficLayer() {
        return getVectorTileLayer(LayerType.TRAFFIC);
    }

    public VectorTileLayer getStreetViewLayer() {
        return getVectorTileLayer(LayerType.STREET_VIEW);
    }

    public VectorLayer getPersonalPointLayer() {
        return getLayer(LayerType.PERSONAL_POINT);
    }

    public VectorLayer getLocationLayer() {
        return getLayer(LayerType.LOCATION);
    }

    public VectorLayer getAlterRouteLayer() {
        return getLayer(LayerType.ALTER_ROUTE_ELEMENTS);
    }

    public VectorLayer getOverZoom1Layer() {
        return getLayer(LayerType.OVER_ZOOM_1);
    }

    public VectorLayer getSearchLayer() {
        return getLayer(LayerType.SEARCH);
    }

    public VectorLayer getOverZoom0Layer() {
        return getLayer(LayerType.OVER_ZOOM_0);
    }

    public VectorLayer getDisableOverLayer() {
        return getLayer(LayerType.DISABLE_OVER);
    }

    public VectorLayer getZoneLayer() {
        return getLayer(LayerType.ZONE);
    }

    public LocalVectorDataSource getPersonalPointDataSource() {
        return getDataSource(LayerType.PERSONAL_POINT);
    }

    public LocalVectorDataSource getLocationDataSource() {
        return getDataSource(LayerType.LOCATION);
    }

    public LocalVectorDataSource getAlterRouteDataSource() {
        return getDataSource(LayerType.ALTER_ROUTE_ELEMENTS);
    }

    public LocalVectorDataSource getOverMapDataSource() {
        return getDataSource(LayerType.OVER_MAP);
    }

    public LocalVectorDataSource getSearchDataSource() {
        return getDataSource(LayerType.SEARCH);
    }

    public LocalVectorDataSource getOverZoom1DataSource() {
        return getDataSource(LayerType.OVER_ZOOM_1);
    }

    public LocalVectorDataSource getHintArrowDataSource() {
        return getDataSource(LayerType.HINT_ARROW);
    }

    public LocalVectorDataSource getOverZoom0DataSource() {
        return getDataSource(LayerType.OVER_ZOOM_0);
    }

    public LocalVectorDataSource getDisableOverDataSource() {
        return getDataSource(LayerType.DISABLE_OVER);
    }

    public LocalVectorDataSource getBusRoutingDataSource() {
        return getDataSource(LayerType.BUS_ROUTING);
    }

    public LocalVectorDataSource getOverSegmentDataSource() {
        return getDataSource(LayerType.OVER_SEGMENT);
    }

    public LocalVectorDataSource getZoneDataSource() {
        return getDataSource(LayerType.ZONE);
    }

    @Override
    public boolean isAirLayerAvailable() {
        return this.airLayer != null && this.airLayer.isReady();
    }

    /**
     * Synchronized because both initBaseMap and updateStyle call it from IO threads. After a new
     * style it turns basemap3D on and pushes the selection options again.
     */
    public synchronized void setBaseStyle(String style) {
        if (baseMapLayer == null) {
            return;
        }
        baseMapLayer.applyStyle(style);
        setBasemap3D(true);
        applySelection(getSelectedStyleId());
    }

    /**
     * Besides the style, re-pushes the selection and language options; any failure here is dropped
     * without logging.
     */
    public final void setPoiSelection(String style) {
        if (selectedPointLayer != null) {
            try {
                selectedPointLayer.applyStyle(style);
                applySelection(getSelectedStyleId());
                syncLanguage();
            } catch (Exception error) {
            }
        }
    }

    public void setAirStyle(String style) {
        if (airLayer == null) {
            return;
        }
        airLayer.applyStyle(style);
    }

    public final synchronized void setTopographyStyle(String style) {
        if (topographyLayer == null) {
            return;
        }
        try {
            topographyLayer.applyStyle(style);
        } catch (Exception error) {
            Timber.e(error);
        }
    }

    public final void setParcelStyle(String style) {
        if (parcelLayer != null) {
            try {
                parcelLayer.applyStyle(style);
            } catch (Exception error) {
                Timber.e(error);
            }
        }
    }

    @Override
    public void setLocationState(LocationState state) {
        this.locationState = state;
    }

    public final void setStreetViewStyle(String style) {
        if (streetViewLayer == null) {
            return;
        }
        try {
            streetViewLayer.applyStyle(style);
        } catch (Exception error) {
            Timber.e(error);
        }
    }

    @Override
    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
        applyCurrentStyle();
    }

    @Override
    public void setTiltEnabled(boolean enabled) {
        tiltEnabled = enabled;
        applyCurrentStyle();
    }

    /**
     * The same string drives the base map's city_polygon and the POI layer's selected_point
     * options.
     */
    public final void applySelection(String selection) {
        setCityPolygon(selection);
        setSelectedPoint(selection);
    }

    /**
     * Each missing link (view model, LiveData, value, query) yields an empty string instead of
     * null.
     */
    public final String getSelectedStyleId() {
        if (viewModel == null) {
            return "";
        }
        if (viewModel.getSelectedSearch() == null) {
            return "";
        }
        if (viewModel.getSelectedSearch().getValue() == null) {
            return "";
        }
        if (viewModel.getSelectedSearch().getValue().getQuery() == null) {
            return "";
        }
        return viewModel.getSelectedSearch().getValue().getQuery();
    }

    /**
     * A null selection is written as "", and the option is written only when it changes.
     */
    public final void setSelectedPoint(String selection) {
        if (selectedPointLayer != null) {
            String value = selection == null ? "" : selection;

            if (!selectedPointLayer.getOption("selected_point").equals(value)) {
                selectedPointLayer.setOption("selected_point", value);
            }
        }
    }

    @Override
    public void onStylesChanged(List<DynamicRequest> styles) {
        // Unchanged lists, judged by their string form, are ignored; this needs styleDescriptors
        // to have been set by an earlier setStyles call.
        if (styles.toString().equals(styleDescriptors.toString())) {
            return;
        }
        setStyles(styles);
    }

    // Custom style layers are stacked directly above the fixed layer stack.
    public final void setStyles(List<DynamicRequest> styles) {
        if (styles == null) {
            return;
        }
        if (styleDescriptors != null) {
            if (customLayers != null && customLayers.size() > 0) {
                // Removes the old custom layers from the top down, for example indexes 22, 21 and
                // 20 for three layers above a 20-slot stack.
                for (
                        int i = layerStack.size() + customLayers.size() - 1;
                        i >= layerStack.size();
                        i--
                ) {
                    Layer layer = layers.get(i);
                    layers.remove(layer);
                }
            }
        }
        styleDescriptors = styles;
        // Fresh lists are created before the async build; emptying the route flags makes the
        // map-state loops skip until new flags arrive.
        customLayers = new ArrayList<>();
        viewModel.getRouteFlags().setValue(new ArrayList<>());
        ArrayList<Layer> builtLayers = new ArrayList<>();
        ArrayList<Boolean> builtFlags = new ArrayList<>();
        ArrayList<Integer> pendingDownloads = new ArrayList<>();
        Disposable3 subscribe = Observable.fromCallable(() -> {
                    if (styles.size() > 0) {
                        // One shared placeholder fills every position; the loop only counts
                        // styles.size() entries, each with flag false.
                        VectorLayer placeholder = new VectorLayer(
                                new LocalVectorDataSource(Projections.DEFAULT,
                                        LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL)
                        );
                        for (
                                int i = layerStack.size();
                                i < layerStack.size() + styles.size();
                                i++
                        ) {
                            builtLayers.add(placeholder);
                            builtFlags.add(false);
                        }
                        for (int i = 0; i < styles.size(); i++) {
                            DynamicRequest descriptor = styles.get(i);
                            // A descriptor with no body keeps the placeholder and a false flag.
                            if (descriptor.getBody() != null) {
                                if (descriptor.isVectorTile()) {
                                    // A cached zip builds the layer now; a missing zip queues the
                                    // index for download; a failed build keeps the placeholder.
                                    BinaryData style = loadDynamicStyleData(descriptor.getName());
                                    if (style != null) {
                                        Layer customLayer = buildVectorTileLayer(i, descriptor, style);
                                        if (customLayer != null) {
                                            builtLayers.set(i, customLayer);
                                            builtFlags.set(i, customLayer.isVisible());
                                        }
                                    } else {
                                        pendingDownloads.add(i);
                                    }
                                } else {
                                    Layer customLayer = createRasterLayer(context, i, descriptor);
                                    builtLayers.set(i, customLayer);
                                    builtFlags.set(i, customLayer.isVisible());
                                }
                            }
                        }
                    }
                    return styles;
                })
                .subscribeOn(Schedulers3.io())
                .observeOn(AndroidSchedulers3.mainThread())
                .subscribe(value -> {
                    // A newer setStyles call replaces styleDescriptors, so a result for an older
                    // list is dropped by identity.
                    if (value != styleDescriptors) {
                        return;
                    }
                    for (int i = 0; i < builtLayers.size(); i++) {
                        // Appended in order, so custom layer i lands at index layerStack.size() +
                        // i as long as only the fixed slots came before.
                        layers.add(builtLayers.get(i));
                    }
                    customLayers.addAll(builtLayers);
                    viewModel.getRouteFlags().getValue().addAll(builtFlags);
                    // Downloads start only after the layers are placed, since a finished download
                    // replaces its slot by index.
                    for (int index : pendingDownloads) {
                        downloadDynamicStyle(index);
                    }
                    viewModel.getPoiList().setValue(value);
                }, Timber::e);
        subscriptions.add(subscribe);
    }

    /**
     * Fetches the descriptor's URL and, on a successful response, saves the body as that style's
     * zip in the same private directory loadDynamicStyleData reads. It then builds the layer from
     * the saved file and puts it into customLayers, the route flags and slot layerStack.size() +
     * index.
     */
    public final void downloadDynamicStyle(int layerIndex) {
        final DynamicRequest style = styleDescriptors.get(layerIndex);
        styleApi
                .get()
                .fetchPlaces(style.getUrl())
                .enqueue(new retrofit2.Callback<ResponseBody3>() {
                    @Override
                    public void onResponse(Call<ResponseBody3> call2, Response3<ResponseBody3> response) {
                        try {
                            if (response.isSuccessful()) {
                                ContextWrapper wrapper = new ContextWrapper(MapController2.this.context);
                                File file = wrapper.getDir(
                                        wrapper.getFilesDir().getName(),
                                        Context.MODE_PRIVATE
                                );
                                File zipFile = new File(
                                        file,
                                        "dynamic_styles_" + style.getName() + ".zip"
                                );
                                // The stream is closed before the file is read back for the layer.
                                try (FileOutputStream fileOutputStream = new FileOutputStream(zipFile)) {
                                    fileOutputStream.write(response.body().bytes());
                                }
                                Layer layer = createVectorTileLayer(
                                        MapController2.this,
                                        layerIndex,
                                        style,
                                        loadStyleData(MapController2.this, style.getName())
                                );
                                if (layer != null) {
                                    customLayers.set(layerIndex, layer);
                                    viewModel.getRouteFlags().getValue().set(layerIndex, layer.isVisible());
                                }
                                layers.set(
                                        layerIndex + layerStack.size(),
                                        layer
                                );
                                return;
                            }
                        } catch (Exception ex) {
                            Timber.e(ex);
                            // On an exception the zip is deleted, so a partly written file is not
                            // picked up by a later cache lookup.
                            try {
                                ContextWrapper wrapper = new ContextWrapper(MapController2.this.context);
                                File file = wrapper.getDir(
                                        MapController2.this.context.getFilesDir().getName(),
                                        Context.MODE_PRIVATE
                                );
                                File zipFile = new File(
                                        file,
                                        "dynamic_styles_" + style.getName() + ".zip"
                                );
                                zipFile.delete();
                            } catch (Exception err) {
                                Timber.e(err);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody3> call2, Throwable er) {
                        Timber.e(er);
                    }
                });
    }

    /**
     * Returns an empty list when the online config, its inner config or its style list is missing.
     */
    public final List<DynamicRequest> getStyleSources() {
        OnlineConfigValue config = mapComponents.adPinConfigProvider().liveData().getValue();
        ArrayList<DynamicRequest> styles = new ArrayList<>();
        if (config == null || config.getConfig() == null || config.getConfig().getStyles() == null) {
            return styles;
        }
        return config.getConfig().getStyles();
    }

    /**
     * Visibility rule shared with buildVectorTileLayer: with no stored override the descriptor
     * default is used; with an override, a toggleable style uses the stored value (default false)
     * and any other is hidden. The result is stored back into settings.
     */
    public final RasterTileLayer createRasterLayer(
            Context mapView,
            int layerIndex,
            DynamicRequest descriptor
    ) {
        CartoLayerTileProvider provider = tileSourceFactory.getSource(descriptor);
        RasterTileLayer layer = new RasterTileLayer(provider);
        layer.setVisibleZoomRange(new MapRange(1, 22));
        layer.setOpacity(descriptor.getOpacity());
        layer.setUpdatePriority(20);
        boolean visible;
        if (!getMapSettings().hasOverride(layerIndex)) {
            visible = descriptor.isDefaultVisible();
        } else if (descriptor.isToggleable()) {
            visible = getMapSettings().getLayerVisible(layerIndex, false);
        } else {
            visible = false;
        }
        layer.setVisible(visible);
        getMapSettings().setLayerVisible(layerIndex, visible);
        return layer;
    }

    /**
     * Reads the whole cached zip for a style name; returns null when it is absent, empty or
     * unreadable, and read errors are swallowed.
     */
    public final BinaryData loadDynamicStyleData(String name) {
        try {
            ContextWrapper wrapper = new ContextWrapper(context);
            File file = wrapper.getDir(
                    wrapper.getFilesDir().getName(),
                    Context.MODE_PRIVATE
            );
            File archive = new File(
                    file,
                    "dynamic_styles_" + name + ".zip"
            );
            if (archive.exists()) {
                int length = (int) archive.length();
                byte[] bytes = new byte[length];
                try (BufferedInputStream bufferedInputStream =
                        new BufferedInputStream(new FileInputStream(archive))) {
                    bufferedInputStream.read(bytes, 0, bytes.length);
                }
                if (length > 0) {
                    return new BinaryData(bytes);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Compiles the zip into a style set named after the descriptor, draws labels last and applies
     * the same visibility rule as createRasterLayer. Returns null after logging if any step
     * throws.
     */
    public final VectorTileLayer buildVectorTileLayer(
            int layerIndex,
            DynamicRequest descriptor,
            BinaryData style
    ) {
        try {
            CompiledStyleSet styleSet = new CompiledStyleSet(
                    new ZippedAssetPackage(style),
                    descriptor.getName()
            );
            MBVectorTileDecoder decoder = new MBVectorTileDecoder(styleSet);
            CartoLayerTileProvider provider = tileSourceFactory.getSource(descriptor);
            VectorTileLayer layer = new VectorTileLayer(provider, decoder);
            layer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
            layer.setVisibleZoomRange(new MapRange(1, 22));
            layer.setOpacity(descriptor.getOpacity());
            layer.setUpdatePriority(20);
            boolean visible;
            if (!getMapSettings().hasOverride(layerIndex)) {
                visible = descriptor.isDefaultVisible();
            } else if (descriptor.isToggleable()) {
                visible = getMapSettings().getLayerVisible(layerIndex, false);
            } else {
                visible = false;
            }
            layer.setVisible(visible);
            getMapSettings().setLayerVisible(layerIndex, visible);
            return layer;
        } catch (Exception ex) {
            Timber.e(ex);
            return null;
        }
    }

    /**
     * Static forwarder used by the download callback.
     */
    public static BinaryData loadStyleData(MapController2 mapController, String name) {
        return mapController.loadDynamicStyleData(name);
    }

    public static VectorTileLayer createVectorTileLayer(
            MapController2 mapController,
            int layerIndex,
            DynamicRequest descriptor,
            BinaryData style
    ) {
        return mapController.buildVectorTileLayer(layerIndex, descriptor, style);
    }

    /**
     * Static entry point used by SelectionListener.
     */
    public static void onSelectionChanged(MapController2 controller, String value) {
        controller.applySelection(value);
    }

    /**
     * Pairs an overlay vector layer with its own local data source. create picks a KD-tree index
     * or none from the spec, adds Douglas-Peucker simplification with tolerance 3 when requested,
     * and sets a zoom range only when the spec has one.
     */
    public static final class LayerEntry {
        public static LayerEntry create(LayerSpec spec) {
            LocalVectorDataSource source = new LocalVectorDataSource(
                    Projections.DEFAULT,
                    spec.spatialIndexMode() == SpatialIndexMode.KD_TREE
                            ? LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
                            : LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL
            );
            if (spec.isSimplified()) {
                source.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3f));
            }
            VectorLayer layer = new VectorLayer(source);
            VisibleZoomRange zoom = spec.visibleZoomRange();
            if (zoom != null) {
                layer.setVisibleZoomRange(new MapRange(zoom.getMin(), zoom.getMax()));
            }
            return new LayerEntry(layer, source);
        }

        public final VectorLayer layer;
        public final LocalVectorDataSource dataSource;

        public LayerEntry(VectorLayer layer, LocalVectorDataSource dataSource) {
            this.layer = layer;
            this.dataSource = dataSource;
        }
    }

    static {
        // Positions are slot indexes; changing the order moves layers in the drawing order and
        // shifts every index that getLayerIndex returns.
        List<LayerType> order = new ArrayList<>();
        order.add(LayerType.SAT_BASE);
        order.add(LayerType.MAP_BASE);
        order.add(LayerType.TOPOGRAPHY);
        order.add(LayerType.PARCEL);
        order.add(LayerType.TRAFFIC);
        order.add(LayerType.ALTER_ROUTE_ELEMENTS);
        order.add(LayerType.OVER_MAP);
        order.add(LayerType.BUS_ROUTING);
        order.add(LayerType.DISABLE_OVER);
        order.add(LayerType.OVER_SEGMENT);
        order.add(LayerType.OVER_STATIC);
        order.add(LayerType.PERSONAL_POINT);
        order.add(LayerType.STREET_VIEW);
        order.add(LayerType.HINT_ARROW);
        order.add(LayerType.POI);
        order.add(LayerType.ZONE);
        order.add(LayerType.OVER_ZOOM_0);
        order.add(LayerType.OVER_ZOOM_1);
        order.add(LayerType.SEARCH);
        order.add(LayerType.LOCATION);
        LAYER_ORDER = Collections.unmodifiableList(order);
    }

    public static Map<LayerType, LayerSpec> createLayerSpecs() {
        // Unmodifiable EnumMap; for example HINT_ARROW uses a KD tree, is simplified and shows
        // from 14.5 to 22, while OVER_ZOOM_0 (11 to 14) and OVER_ZOOM_1 (14 to 22) meet at 14.
        Map<LayerType, LayerSpec> specs = new EnumMap<>(LayerType.class);
        specs.put(
                LayerType.ALTER_ROUTE_ELEMENTS,
                new LayerSpec(SpatialIndexMode.KD_TREE, true)
        );
        specs.put(
                LayerType.OVER_MAP,
                new LayerSpec(SpatialIndexMode.KD_TREE, true)
        );
        specs.put(
                LayerType.BUS_ROUTING,
                new LayerSpec(SpatialIndexMode.NONE, true, new VisibleZoomRange(11.5f, 22f))
        );
        specs.put(
                LayerType.DISABLE_OVER,
                new LayerSpec(SpatialIndexMode.NONE, true)
        );
        specs.put(
                LayerType.OVER_SEGMENT,
                new LayerSpec(SpatialIndexMode.KD_TREE, true)
        );
        specs.put(
                LayerType.OVER_STATIC,
                new LayerSpec(SpatialIndexMode.NONE, true)
        );
        specs.put(
                LayerType.PERSONAL_POINT,
                new LayerSpec(SpatialIndexMode.NONE, false, new VisibleZoomRange(3f, 22f))
        );
        specs.put(
                LayerType.HINT_ARROW,
                new LayerSpec(SpatialIndexMode.KD_TREE, true, new VisibleZoomRange(14.5f, 22f))
        );
        specs.put(
                LayerType.ZONE,
                new LayerSpec(SpatialIndexMode.NONE, false, new VisibleZoomRange(11f, 22f))
        );
        specs.put(
                LayerType.OVER_ZOOM_0,
                new LayerSpec(SpatialIndexMode.KD_TREE, false, new VisibleZoomRange(11f, 14f))
        );
        specs.put(
                LayerType.OVER_ZOOM_1,
                new LayerSpec(SpatialIndexMode.KD_TREE, false, new VisibleZoomRange(14f, 22f))
        );
        specs.put(
                LayerType.SEARCH,
                new LayerSpec(SpatialIndexMode.KD_TREE, false)
        );
        specs.put(
                LayerType.LOCATION,
                new LayerSpec(SpatialIndexMode.NONE, false)
        );
        return Collections.unmodifiableMap(specs);
    }

    /**
     * Static accessors; TileLoadWatcher uses isTilesLoaded and setTileLoadListener.
     */
    public static AtomicBoolean isTilesLoaded(MapController2 controller) {
        return controller.tilesLoaded;
    }

    public static MapViewModel2 getViewModel(MapController2 controller) {
        return controller.viewModel;
    }

    public static void setTileLoadListener(MapController2 controller, TileLoadListener listener) {
        controller.tileLoadListener = listener;
    }

    public static ArrayList<Layer> getCustomLayers(MapController2 controller) {
        return controller.customLayers;
    }

    public static List<LayerType> getLayerStack(MapController2 controller) {
        return controller.layerStack;
    }
}
