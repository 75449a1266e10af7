/*
 * Builds the map's layer stack on a map view and restyles it when the view model's UI mode, theme,
 * layer toggles or selection change. The constructor fills twenty placeholder slots. Each load
 * method then builds one layer on the io scheduler, puts it into its fixed slot and reports that
 * slot index to the LayerCreationListener on the main thread. Configured dynamic tile layers are
 * appended after the placeholders. All vector tile layers compile their styles from one style
 * package: the downloaded one when its version is above the bundled asset's, otherwise the bundled
 * one. They are restyled by rewriting decoder style parameters keyed by integer style types, while
 * visibility choices are saved through LayerPreferences and restored on mode changes.
 */
package org.zenvevex.belrotro.tiles;

import org.zenvevex.belrotro.routing.RoutingType;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.LocaleSettings;

import b70.MapTileSource;
import b70.TileSourceFactory;

import com.rallevia.components.Layers;
import com.rallevia.components.Options;
import com.rallevia.core.BinaryData;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.layers.Layer;
import com.rallevia.layers.RasterTileLayer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.layers.VectorTileRenderOrder;
import com.rallevia.projections.EPSG3857;
import com.rallevia.projections.Projection;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.ui.MapView;
import com.rallevia.utils.ZippedAssetPackage;
import com.rallevia.vectortiles.MBVectorTileDecoder;

import ei.UserSession;

import ia0.HashUtils;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import ja0.BitmapLoader;

import ka0.SingleEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ny.OnlineConfigProvider;

import org.jetbrains.annotations.NotNull;
import org.zenvevex.core.domain.repository.ThemeRepository;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.tiles.data.repository.TileLayerConfigsRepository;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import qy.ConfigProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

import org.zenvevex.belrotro.incognito.IncognitoUtils;

import ry.AppConfig;
import ry.DynamicTile;

import tb.w_2;

import ti.RegionSource;

import ue.Coordinate;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import yr.LayerPreferences;

import z60.RegionChecker;
import z60.RegionLoader;

public class BelrotroLayerManager {
    /**
     * Number of fixed layer slots reserved by the constructor; dynamic layer i lives at slot i +
     * dynamicLayerOffset, both when it is added and when applyDynamicLayers or
     * downloadDynamicStyle replaces or removes it.
     */
    public final int dynamicLayerOffset = 20;
    /**
     * Shared projection for every local vector data source built here and for the WGS84 conversion
     * in isInsideIran.
     */
    public static final Projection WEB_MERCATOR_PROJECTION = new EPSG3857();
    public static final MapPos DEFAULT_MAP_CENTER = new MapPos(5887485.666637, 4131268.504757);

    /**
     * Config list the current dynamic layers were built from; applyDynamicLayers replaces it, and
     * the background build compares its own list against it by identity to drop results that are
     * no longer current.
     */
    public ArrayList<DynamicTile> dynamicLayerConfigs;
    /**
     * Drawable id of the background bitmap last applied by applyMapTheme, so a bitmap is decoded
     * and set only when the choice changes; 0 until the first theme is applied.
     */
    public int backgroundResId;
    /**
     * Style package read from the assets at construction; every compile falls back to it when
     * compiling from the active package throws. Null when no asset starting with styles_ exists.
     */
    public BinaryData bundledStyleData;
    /**
     * Newest downloaded style package, set by refreshStyleData only when its version is above the
     * bundled one; when non-null it is preferred by getActiveStyleBinary.
     */
    public BinaryData downloadedStyleData;

    /**
     * Last base style type written to baseDecoder. The value -1 means none yet, so the first
     * applyBaseStyle with a decoder always writes parameters; the other style type fields below
     * follow the same convention.
     */
    public int baseStyleType = -1;
    public MBVectorTileDecoder baseDecoder;
    /**
     * Static, so shared by every instance; while true, driving and navigation modes keep the POI
     * tile layer visible.
     */
    public static boolean startNavigationPending;

    public int parcelStyleType = -1;
    public MBVectorTileDecoder parcelDecoder;

    public int poiStyleType = -1;
    public MBVectorTileDecoder poiDecoder;

    public int trafficStyleType = -1;
    public MBVectorTileDecoder trafficDecoder;

    public int streetViewStyleType = -1;
    public MBVectorTileDecoder streetViewDecoder;
    public int hillshadeStyleType = -1;
    public MBVectorTileDecoder hillshadeDecoder;

    /**
     * Created by the first isInsideIran call and reused afterwards.
     */
    public RegionChecker insideIranChecker;

    /**
     * Set through setRoutingType; null counts as non-pedestrian in isPedestrianRouting.
     */
    public RoutingType routingType = null;

    /**
     * Receives the slot index in layers of each layer once it has been put there, always from the
     * main thread in the code shown.
     */
    public interface LayerCreationListener {
        void layerCreated(int index);
    }

    public interface DownloadStyleAPI {

        /**
         * One Retrofit instance shared by every style download, base and dynamic, with Gson
         * conversion registered.
         */
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://www.styles.example/")
                .build();

        @GET
        Call<w_2> downloadStyle(@Url String styleUrl);

    }

    /**
     * Source of UI mode, theme, selection and dynamic-tile state; the mode checks read its current
     * values rather than cached copies.
     */
    public MainActivityViewModel viewModel;
    public LayerCreationListener layerCreationListener;
    public Context context;
    /**
     * Layer list of the map view; slots 0 to 19 are fixed per layer and dynamic layers follow
     * them.
     */
    public Layers layers;
    /**
     * Map view options, used here for the background bitmap and seamless panning.
     */
    public Options mapOptions;
    /**
     * Taken from the application component in initTileFactory; every tile layer gets its data
     * source here, so it must be set before any load method runs.
     */
    public TileSourceFactory tileFactory;
    /**
     * Taken from the application component in initConfigRepository and fed by fetchOnlineConfig.
     */
    public TileLayerConfigsRepository tileLayerConfigsRepository;

    /**
     * Assigned on the io scheduler by the create methods and null until the matching load
     * finishes, which is why every setter below checks for null first.
     */
    public VectorTileLayer basemapTileLayer;
    public VectorTileLayer parcelTileLayer;
    public VectorTileLayer poiTileLayer;
    public VectorTileLayer trafficTileLayer;
    public VectorTileLayer streetViewTileLayer;
    public VectorTileLayer hillshadeTileLayer;

    public RasterTileLayer satelliteRasterLayer;

    public VectorLayer centerLayer;
    public VectorLayer drawingLayer;
    public VectorLayer routeLayer;
    public VectorLayer roadLayer;
    public VectorLayer highlightLayer;
    public VectorLayer markerLayer;
    public VectorLayer navigationLayer;
    public VectorLayer zoomedLayer;
    public VectorLayer personalPointLayer;
    public VectorLayer streetLayer;
    public VectorLayer spatialLayer;
    public VectorLayer poiVectorLayer;
    public VectorLayer selectionLayer;
    /**
     * Built dynamic layers in config order, holding empty placeholders for configs without a tile
     * URL or whose style is still being downloaded; index i matches dynamicLayerConfigs and the
     * view model's visibility state list.
     */
    public ArrayList<Layer> dynamicLayers;

    /**
     * Data sources behind the vector layers: the drawing, highlight, navigation, zoomed, street,
     * spatial and center sources use a KD-tree index, the others use none.
     */
    public LocalVectorDataSource centerDataSource;
    public LocalVectorDataSource drawingDataSource;
    public LocalVectorDataSource routeDataSource;
    public LocalVectorDataSource roadDataSource;
    public LocalVectorDataSource highlightDataSource;
    public LocalVectorDataSource markerDataSource;
    public LocalVectorDataSource navigationDataSource;
    public LocalVectorDataSource zoomedDataSource;
    public LocalVectorDataSource personalPointDataSource;
    public LocalVectorDataSource streetDataSource;
    public LocalVectorDataSource spatialDataSource;
    public LocalVectorDataSource poiDataSource;
    public LocalVectorDataSource selectionDataSource;

    /**
     * Only the personal point load keeps its subscription, so disposeSubscriptions can cancel it.
     */
    public Disposable personalPointLayerSubscription;

    /**
     * Leaves every field at its default and builds nothing; most methods rely on fields that only
     * the other constructor sets.
     */
    public BelrotroLayerManager() {
    }

    /**
     * Order matters here: context, layers and options come first; the tile factory and config
     * repository must exist before fetchOnlineConfig and the loads; and the bundled and downloaded
     * style data must be read before the first load so the create methods can compile their
     * styles.
     */
    public BelrotroLayerManager(AppCompatActivity context, MapView mapView, MainActivityViewModel viewModel, LayerCreationListener layerCreationListener) {
        this.context = context;
        this.layers = mapView.getLayers();
        this.mapOptions = mapView.getOptions();
        this.viewModel = viewModel;
        this.layerCreationListener = layerCreationListener;
        // The street view preference is reset to off on every construction, so
        // createStreetViewTileLayer starts with the layer hidden.
        LayerPreferences.setStreetViewEnabled(this.context, false);
        initTileFactory();
        initConfigRepository();
        observeViewModel(context);
        // Read once per construction; later downloads change only downloadedStyleData, which
        // refreshStyleData sets.
        bundledStyleData = loadBundledStyle(this.context);
        refreshStyleData(this.context);

        // Twenty references to one empty layer fill slots 0 to 19 so each create method can call
        // layers.set on its fixed slot in whatever order the background loads finish. Slots: 0
        // satellite, 1 base, 2 hillshade, 3 parcel, 4 traffic, 5 drawing, 6 highlight, 7 road, 8
        // route, 9 navigation, 10 marker, 11 personal point, 12 street view, 13 zoomed, 14 POI
        // tiles, 15 POI vectors, 16 street, 17 spatial, 18 center, 19 selection.
        VectorLayer dummyVectorLayer = new VectorLayer(new LocalVectorDataSource(WEB_MERCATOR_PROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL));
        for (int i = 0; i < dynamicLayerOffset; i++) {
            layers.add(dummyVectorLayer);
        }
        fetchOnlineConfig();

        // Each load only schedules its work on the io scheduler and returns, so no layer exists
        // yet when these calls return; the stacking order comes from the slot indices, not from
        // this call order.
        loadSatelliteLayer(this.context);
        loadBaseTileLayer(this.context);
        loadHillshadeLayer(this.context);
        loadParcelLayer(this.context);
        loadRoadLayer();
        loadRouteLayer();
        loadHighlightLayer();
        loadNavigationLayer();
        loadMarkerLayer();
        loadPersonalPointLayer();
        loadTrafficTileLayer(this.context);
        loadStreetViewLayer(this.context);
        loadZoomedLayer();
        loadPoiTileLayer(this.context);
        loadPoiVectorLayer();
        loadStreetLayer();
        loadSpatialLayer();
        loadCenterLayer();
        loadSelectionLayer();

        // getDynamicLayerList never returns null, so dynamicLayerConfigs is set here and
        // updateDynamicLayers has something to compare against later.
        ArrayList<DynamicTile> dynamicLayerList = getDynamicLayerList();
        applyDynamicLayers(dynamicLayerList);
        loadDrawingLayer();
    }

    /**
     * Each observer is registered with the activity as lifecycle owner and routes one kind of
     * view-model change to its handler.
     */
    public final void observeViewModel(AppCompatActivity context) {
        viewModel.getMapSelectedItemIdLiveData().observe(context, selectedItem -> onMapSelectedItemChanged(selectedItem));
        viewModel.appTheme().observe(context, theme -> onAppThemeChanged(context, theme));
        viewModel.getLayersChangeState().observe(context, pair -> onLayersChanged(context, pair));
        viewModel.getDynamicTileVisibility().observe(context, pair -> onDynamicTileVisibilityChanged(context, pair));
        viewModel.getUiMode().observe(context, uiMode -> onUiModeChanged(context, uiMode));
    }

    /**
     * Applies the navigation layer set; reached only through the delayed operation queued in
     * onUiModeChanged. Pedestrian routing shows POI tiles and parcels and hides traffic, otherwise
     * POI tiles appear only while startNavigationPending is set. Satellite and street view are
     * switched off and the theme is restyled for navigation without satellite.
     */
    private void applyNavigationMode(UiMode uiMode) {
        applyThemeStyles(isDarkTheme(), true, false, isBatterySaverDark2());
        setPoiTileLayerVisible(isPedestrianRouting() || BelrotroLayerManager.startNavigationPending);
        setTrafficLayerVisible(!isPedestrianRouting());
        setMetroParam(false);
        setParcelLayerVisible(isPedestrianRouting());
        setSatelliteVisible(false);
        setBasemapVisible(true);
        setStreetViewVisible(false);
        setHighlightLayerVisible(true);

        // Every dynamic layer is hidden, but the saved visibility states are left alone so map
        // mode can restore them.
        for (int i = 0; dynamicLayers != null && i < dynamicLayers.size(); i++) {
            setDynamicLayerVisible(false, i);
        }

        // Street and spatial layers are hidden in the alternative-route sub-mode and whenever the
        // pip tag is present; the zoomed layer only in the former.
        if (uiMode.isInAlterRouteSubMode() || uiMode.hasTag("pip")) {
            setStreetLayerVisible(false);
            setSpatialLayerVisible(false);
        } else {
            setStreetLayerVisible(true);
            setSpatialLayerVisible(true);
        }

        if (uiMode.isInAlterRouteSubMode()) {
            setZoomedLayerVisible(false);
        } else {
            setZoomedLayerVisible(true);
        }

        // Without the infobox tag the navigation layer keeps whatever visibility it had; with it,
        // the layer is shown unless pip is also tagged.
        if (uiMode.hasTag("infobox")) {
            setNavigationLayerVisible(!uiMode.hasTag("pip"));
        }
    }

    /**
     * Buildings are drawn only in map mode; every other branch and the fall-through leave them
     * hidden, so the else-if chain repeats the default. The order is written only when it differs
     * from the layer's current one, and nothing happens before the base layer exists.
     */
    public final void applyBuildingRenderOrder(UiMode uiMode) {
        VectorTileRenderOrder buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN;
        if (uiMode.isInMapMode()) {
            buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAYER;
        } else if (isNavigationMode() || isRoutingMode()) {
            buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN;
        } else if (isDrivingMode()) {
            buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN;
        }

        if (basemapTileLayer != null && basemapTileLayer.getBuildingRenderOrder() != buildingRenderOrder) {
            basemapTileLayer.setBuildingRenderOrder(buildingRenderOrder);
        }
    }

    /**
     * Panning and building order are updated for every mode, then at most one of the four branches
     * applies that mode's layer set; a mode matching none of them changes nothing more. The
     * map-mode test reads the UiMode passed in, while the other branches read the view model's
     * current value through the mode helpers.
     */
    private void onUiModeChanged(AppCompatActivity context, UiMode uiMode) {
        updateSeamlessPanning(uiMode);
        applyBuildingRenderOrder(uiMode);

        // Map mode restores each layer from its saved preference rather than forcing values.
        if (uiMode.isInMapMode()) {
            final boolean satelliteVisibility = LayerPreferences.isSatelliteEnabled(context);
            final boolean trafficVisibility = LayerPreferences.isTrafficEnabled(context);
            final boolean streetViewVisibility = LayerPreferences.isStreetViewEnabled(context);
            final boolean metroVisibility = LayerPreferences.isMetroEnabled(context);

            // Map mode always styles as not navigating and never with battery saving, whatever the
            // theme says about the latter.
            applyThemeStyles(isDarkTheme(), false, satelliteVisibility, false);
            setSatelliteVisible(satelliteVisibility);
            // Parcels and satellite imagery exclude each other: parcels show only while satellite
            // is off.
            setParcelLayerVisible(!satelliteVisibility);
            setTrafficLayerVisible(trafficVisibility);
            setStreetViewVisible(streetViewVisibility);
            setPoiTileLayerVisible(true);
            setMetroParam(metroVisibility);
            setStreetLayerVisible(false);
            setSpatialLayerVisible(false);
            // Saved dynamic visibilities are reapplied only when the state list matches the built
            // layers one to one; while a rebuild is pending both lists are empty and the loop does
            // nothing.
            if (dynamicLayers != null && viewModel.getDynamicTileVisibilityStates().getValue().size() == dynamicLayers.size()) {
                for (int i = 0; i < dynamicLayers.size(); i++) {
                    setDynamicLayerVisible(viewModel.getDynamicTileVisibilityStates().getValue().get(i), i);
                }
            }

            // Hands a pending selection to onSelectedItemChanged through MapSelectedItemCallback
            // so the selection parameters follow it.
            if (viewModel.getMapSelectedItemIdLiveData() != null && viewModel.getMapSelectedItemIdLiveData().getValue() != null) {
                viewModel.getMapSelectedItemIdLiveData().getValue().consume(new MapSelectedItemCallback(this));
            }

        } else if (isDrivingMode()) {
            final boolean trafficVisibility = LayerPreferences.isTrafficEnabled(context);
            final boolean metroVisibility = LayerPreferences.isMetroEnabled(context);

            // Driving mode styles as navigating, without satellite and without battery saving.
            applyThemeStyles(isDarkTheme(), true, false, false);

            setSatelliteVisible(false);
            setBasemapVisible(true);
            setParcelLayerVisible(false);
            // In driving mode POI tiles show only while startNavigationPending is set.
            setPoiTileLayerVisible(BelrotroLayerManager.startNavigationPending);
            setStreetViewVisible(false);
            setTrafficLayerVisible(trafficVisibility);
            setMetroParam(metroVisibility);

            // The near_destination tag switches the base style's isDestinationNear parameter on or
            // off.
            setDestinationNearParam(uiMode.hasTag("near_destination"));

            setStreetLayerVisible(false);
            setSpatialLayerVisible(false);
            if (dynamicLayers != null && viewModel.getDynamicTileVisibilityStates().getValue().size() == dynamicLayers.size()) {
                for (int i = 0; i < dynamicLayers.size(); i++) {
                    setDynamicLayerVisible(viewModel.getDynamicTileVisibilityStates().getValue().get(i), i);
                }
            }

        } else if (isNavigationMode()) {
            // Navigation mode is not applied at once: applyNavigationMode is queued through the
            // view model with 300L and a name, and it uses the UiMode captured here.
            viewModel.addCartoOperation(() -> applyNavigationMode(uiMode), 300L,
                    "ChangeStyleForNavigation");
        } else if (isRoutingMode()) {
            final boolean trafficVisibility = LayerPreferences.isTrafficEnabled(context);
            final boolean metroVisibility = LayerPreferences.isMetroEnabled(context);

            // Routing uses the non-navigation styles with satellite off.
            applyThemeStyles(isDarkTheme(), false, false, false);

            setSatelliteVisible(false);
            setBasemapVisible(true);
            setParcelLayerVisible(true);
            setPoiTileLayerVisible(true);
            setTrafficLayerVisible(trafficVisibility);
            setStreetViewVisible(false);
            setMetroParam(metroVisibility);

            // Routing hides every dynamic layer without touching the saved visibility states, so
            // returning to map mode restores them.
            for (int i = 0; dynamicLayers != null && i < dynamicLayers.size(); i++) {
                setDynamicLayerVisible(false, i);
            }

            setStreetLayerVisible(false);
            setSpatialLayerVisible(false);

            setZoomedLayerVisible(false);
            setHighlightLayerVisible(false);

        }
    }

    /**
     * pair.first is the dynamic layer index and pair.second its visibility; the choice is saved,
     * written into the state list in place and applied to the layer. The index must lie inside the
     * current state list, which is empty while a rebuild is pending.
     */
    private void onDynamicTileVisibilityChanged(AppCompatActivity context, Pair<Integer, Boolean> pair) {
        LayerPreferences.setDynamicLayerVisibility(context, pair.first, pair.second);
        viewModel.getDynamicTileVisibilityStates().getValue().set(pair.first, pair.second);
        setDynamicLayerVisible(pair.second, pair.first);
    }

    /**
     * Driving counts as navigating; the dark and battery-saver flags come from the emitted
     * AppTheme instead of the repository, and satellite from the saved preference.
     */
    private void onAppThemeChanged(AppCompatActivity context, AppTheme appTheme) {
        boolean navigationMode = isNavigationMode() || isDrivingMode();
        applyThemeStyles(appTheme.isDark(), navigationMode, LayerPreferences.isSatelliteEnabled(context), appTheme.isBatterySaverDark());
    }

    /**
     * pair.first names the layer and pair.second the requested visibility; each case saves the
     * preference and then applies it, and unknown names are ignored. Driving counts as navigating
     * for the restyle cases.
     */
    private void onLayersChanged(AppCompatActivity context, Pair<String, Boolean> pair) {
        String layerType = pair.first;
        boolean isVisible = pair.second;
        boolean isInNavigate = isNavigationMode() || isDrivingMode();
        boolean isBatterySaverDark = isBatterySaverDark2();
        switch (layerType) {
            case "LAYER_PERSONAL_POINT": {
                LayerPreferences.setPersonalPointEnabled(context, isVisible);
                setPersonalPointVisible(isVisible);
                break;
            }
            case "LAYER_AIR_POLLUTION": {
                // Only the traffic style's air parameter changes, and routing mode forces it off
                // regardless.
                LayerPreferences.setAirPollutionEnabled(context, isVisible);
                setAirPollutionVisible(isVisible);
                break;
            }
            case "LAYER_STREET_VIEW": {
                LayerPreferences.setStreetViewEnabled(context, isVisible);
                setStreetViewVisible(isVisible);
                break;
            }
            case "LAYER_TRAFFIC": {
                LayerPreferences.setTrafficEnabled(context, isVisible);
                setTrafficLayerVisible(isVisible);
                break;
            }
            case "LAYER_METRO": {
                LayerPreferences.setMetroEnabled(context, isVisible);
                setMetroParam(isVisible);
                break;
            }
            // LAYER_BASE is the inverse of LAYER_SATELLITE: showing the base map turns satellite
            // off and parcels on, hiding it does the reverse, and the satellite preference is
            // saved inverted to match.
            case "LAYER_BASE": {
                applyThemeStyles(isDarkTheme(), isInNavigate, !isVisible, isBatterySaverDark);
                setSatelliteVisible(!isVisible);
                LayerPreferences.setSatelliteEnabled(context, !isVisible);
                setParcelLayerVisible(isVisible);
                setBasemapVisible(isVisible);
                break;
            }
            // Turning satellite on restyles for satellite and hides parcels; the base map's own
            // visibility is left as it is.
            case "LAYER_SATELLITE": {
                applyThemeStyles(isDarkTheme(), isInNavigate, isVisible, isBatterySaverDark);
                LayerPreferences.setSatelliteEnabled(context, isVisible);
                setSatelliteVisible(isVisible);
                setParcelLayerVisible(!isVisible);
                break;
            }
            case "LAYER_3D": {
                // Only the parcel style's 3D parameter changes; the base layer's basemap3D
                // parameter is set elsewhere.
                LayerPreferences.set3DEnabled(context, isVisible);
                setThreeDStyle(isVisible);
                break;
            }
        }
    }

    /**
     * Passes the event's id on to onSelectedItemChanged through consume.
     */
    private void onMapSelectedItemChanged(SingleEvent<String> selectedItemLiveEvent) {
        selectedItemLiveEvent.consume(this::onSelectedItemChanged);
    }

    /**
     * Picks the background bitmap and every style type for one theme state; runs on the io
     * scheduler from applyThemeStyles. Battery saving takes precedence over night for the
     * background. Each apply call is skipped while its decoder or layer is missing and then leaves
     * its stored type unchanged, so a later call with the same type still applies. The returned
     * base decoder is only handed to onStyleApplied.
     */
    private MBVectorTileDecoder applyMapTheme(boolean isBatterySaving, boolean isNight, boolean satellite, boolean navigating) throws Exception {
        if (isBatterySaving) {
            // The bitmap is decoded and set only when the chosen drawable differs from
            // backgroundResId.
            if (backgroundResId != R.drawable.background_map_navigator_night) {
                backgroundResId = R.drawable.background_map_navigator_night;
                mapOptions.setBackgroundBitmap(BitmapLoader.INSTANCE.fromResource(context, R.drawable.background_map_navigator_night));
            }
        } else if (isNight) {
            if (backgroundResId != R.drawable.background_map_night) {
                backgroundResId = R.drawable.background_map_night;
                mapOptions.setBackgroundBitmap(BitmapLoader.INSTANCE.fromResource(context, R.drawable.background_map_night));
            }
        } else {
            if (backgroundResId != R.drawable.background_map_day) {
                backgroundResId = R.drawable.background_map_day;
                mapOptions.setBackgroundBitmap(BitmapLoader.INSTANCE.fromResource(context, R.drawable.background_map_day));
            }
        }

        // With satellite on, base and hillshade switch to type 5 only outside navigation, traffic
        // becomes 14, and the POI, parcel and street view types stay as they were.
        if (satellite) {
            if (!navigating) {
                applyBaseStyle(5);
                applyHillshadeStyle(5);
            }
            applyTrafficStyle(14);
        } else {
            // Example for night, navigating, non-pedestrian: base 4 (nav_night), hillshade 4, POI
            // 9, parcel 16, street view 18, traffic 13 from resolveMapStyleType. Pedestrian
            // routing keeps base and POI on the non-navigation types 2 and 7 and traffic on 11,
            // while hillshade still gets 4. Battery saving replaces only the base and traffic
            // types with getCurrentMapStyle.
            applyBaseStyle(isBatterySaving ? getCurrentMapStyle() : (isNight ? (navigating && !isPedestrianRouting() ? 4 : 2) : (navigating && !isPedestrianRouting() ? 3 : 1)));
            applyHillshadeStyle(isNight ? (navigating ? 4 : 2) : (navigating ? 3 : 1));
            applyPoiStyle(isNight ? (navigating && !isPedestrianRouting() ? 9 : 7) : (navigating && !isPedestrianRouting() ? 8 : 6));
            applyParcelStyle(isNight ? 16 : 15);
            applyStreetViewStyle(isNight ? 18 : 17);
            applyTrafficStyle(resolveMapStyleType(navigating, isBatterySaving, isNight, isPedestrianRouting()));
        }

        return baseDecoder;
    }

    /**
     * Completion hook for applyThemeStyles; it receives the base decoder returned by
     * applyMapTheme.
     */
    public static void onStyleApplied(MBVectorTileDecoder decoder) throws Exception {
        // Intentionally empty.
    }

    /**
     * Runs on the io scheduler from loadDrawingLayer; the source uses a KD-tree index and a
     * Douglas-Peucker simplifier with tolerance 3.0.
     */
    private VectorLayer createDrawingLayer() throws Exception {
        drawingDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
        );
        drawingDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3.0f));
        drawingLayer = new VectorLayer(drawingDataSource);
        // Replaces placeholder slot 5, which the constructor must already have filled.
        layers.set(5, drawingLayer);
        return drawingLayer;
    }

    /**
     * Runs on the main thread after the layer is in place and reports slot 5; each notify method
     * below does the same for its own slot.
     */
    private void notifyDrawingLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(5);
    }

    /**
     * Builds the base vector tile layer; the theme flags are read by loadBaseTileLayer before work
     * moves to the io scheduler. The starting type is 5 when satellite is saved and not
     * navigating, else the battery-saver style, else 1 to 4 by theme and navigation; a dark theme
     * outside navigation without satellite gives 2. Driving mode is not treated as navigation
     * here.
     */
    private VectorTileLayer createBaseTileLayer(Context context, boolean isBatterySaverDark, boolean isDark) throws Exception {
        MapTileSource dataSource = tileFactory.createBaseSource(1, 14);
        boolean isInNavigate = isNavigationMode();
        int mapStyleType = LayerPreferences.isSatelliteEnabled(context) && !isInNavigate ? 5 : (isBatterySaverDark ? getCurrentMapStyle() : (isDark ? (isInNavigate ? 4 : 2) : (isInNavigate ? 3 : 1)));

        // The compiled style set is always the one named day; the night, navigation and satellite
        // looks are chosen later through style parameters. If the active package fails, the
        // bundled one is used.
        CompiledStyleSet compiledStyleSet;
        try {
            BinaryData styleData = getActiveStyleBinary();
            ZippedAssetPackage zippedAssetPackage = new ZippedAssetPackage(styleData);
            compiledStyleSet = new CompiledStyleSet(zippedAssetPackage, "day");
        } catch (Exception e) {
            ZippedAssetPackage zippedAssetPackage = new ZippedAssetPackage(bundledStyleData);
            compiledStyleSet = new CompiledStyleSet(zippedAssetPackage, "day");
        }

        MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyleSet);
        // baseDecoder must be assigned before applyBaseStyle and updateBaseLanguage run, since
        // both do nothing while it is null.
        baseDecoder = decoder;

        basemapTileLayer = new VectorTileLayer(dataSource, decoder);
        // Labels are drawn last, with update priority 11 and visibility over zoom 1 to 22.
        basemapTileLayer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
        basemapTileLayer.setVisibleZoomRange(new MapRange(1f, 22f));
        basemapTileLayer.setUpdatePriority(11);
        applyBaseStyle(mapStyleType);
        updateBaseLanguage();

        // Slot 1, above the satellite imagery in slot 0.
        layers.set(1, basemapTileLayer);
        return basemapTileLayer;
    }

    private void notifyBaseTileLayerCreated(VectorTileLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(1);
    }

    /**
     * Road layer for slot 7, shown only from zoom 11.5 up; no spatial index and a simplifier
     * tolerance of 3.0.
     */
    private VectorLayer createRoadLayer() throws Exception {
        roadDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL
        );
        roadDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3.0f));
        roadLayer = new VectorLayer(roadDataSource);
        roadLayer.setVisibleZoomRange(new MapRange(11.5f, 22f));
        layers.set(7, roadLayer);
        return roadLayer;
    }

    private void notifyRoadLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(7);
    }

    /**
     * Reads the first asset in the asset root whose name starts with styles_ fully into memory in
     * 2048-byte chunks. Returns null when no such asset exists or reading fails, after logging the
     * error; the stream is closed even when a read throws.
     */
    @Nullable
    public static BinaryData loadBundledStyle(Context context) {
        try {
            String[] fileList = context.getAssets().list("");
            String stylePackageName = null;

            for (String file : fileList) {
                if (file.startsWith("styles_")) {
                    stylePackageName = file;
                    break;
                }
            }

            if (stylePackageName != null) {
                InputStream is = context.getAssets().open(stylePackageName);
                byte[] buffer = new byte[2048];
                int readCount;

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    while ((readCount = is.read(buffer)) != -1) {
                        byteArrayOutputStream.write(buffer, 0, readCount);
                    }
                } finally {
                    is.close();
                }

                byte[] data = byteArrayOutputStream.toByteArray();
                return new BinaryData(data);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return null;
    }

    /**
     * Parses the version from the first styles_ asset name: styles_12.zip splits on the underscore
     * to 12.zip, then on the dot to 12. Returns 0 when no such asset exists or the name does not
     * parse, so any downloaded version above 0 then wins in refreshStyleData.
     */
    public static int getBundledStyleVersion(Context context) {
        try {
            String[] fileList = context.getAssets().list("");

            for (String f : fileList) {
                String styleVersion;
                if (f.startsWith("styles_")) {
                    styleVersion = f.split("_")[1].split("\\.")[0];
                    return Integer.parseInt(styleVersion);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return 0;
    }

    /**
     * Route layer for slot 8 with no spatial index and simplifier tolerance 3.0.
     */
    private VectorLayer createRouteLayer() throws Exception {
        routeDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL
        );
        routeDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3.0f));
        routeLayer = new VectorLayer(routeDataSource);
        layers.set(8, routeLayer);
        return routeLayer;
    }

    private void notifyRouteLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(8);
    }

    /**
     * Runs on the io scheduler and fills built and flags with one entry per config: first an empty
     * placeholder and false, then the real layer where one can be built. Configs without a tile
     * URL stay placeholders; vector configs whose style file is missing go into downloads and stay
     * placeholders for now. The configs list itself is returned so the subscriber can check by
     * identity that it is still current.
     */
    private ArrayList loadDynamicLayers(ArrayList<DynamicTile> configs, ArrayList<Layer> built, ArrayList<Boolean> flags,
                                        ArrayList<Integer> downloads) throws Exception {
        if (configs != null && configs.size() > 0) {
            VectorLayer dummyLayer = new VectorLayer(new LocalVectorDataSource(WEB_MERCATOR_PROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL));
            // The bounds are shifted by dynamicLayerOffset but only the count matters: exactly
            // configs.size() entries are added, all sharing one empty layer.
            for (int i = dynamicLayerOffset; i < configs.size() + dynamicLayerOffset; i++) {
                built.add(dummyLayer);
                flags.add(false);
            }
            for (int i = 0; i < configs.size(); i++) {
                DynamicTile tileConfig = configs.get(i);

                if (tileConfig.getTileUrl() == null) {
                    continue;
                }
                // Vector configs need a style package saved under their type; raster configs need
                // none.
                if (tileConfig.isVector()) {
                    BinaryData styleData = loadDynamicStyleBinary(tileConfig.getType());

                    if (styleData != null) {
                        Layer layer = createDynamicVectorLayer(i, tileConfig, styleData);

                        // A null layer means style compilation failed; the entry stays a hidden
                        // placeholder and no download is requested for it.
                        if (layer != null) {
                            built.set(i, layer);
                            flags.set(i, layer.isVisible());
                        }
                    } else {
                        downloads.add(i);
                    }
                } else {
                    // Raster layers are always built, so their entry and flag are always replaced.
                    RasterTileLayer layer = createRasterDynamicLayer(context, i, tileConfig);

                    built.set(i, layer);
                    flags.set(i, layer.isVisible());
                }
            }
        }

        return configs;
    }

    /**
     * Visibility rule shared with createDynamicVectorLayer: with no saved value the config default
     * applies; with a saved value it is restored only when the config remembers visibility, and is
     * false otherwise. The result is saved back, so a later build finds a saved value. Example:
     * default visible but not remembered gives visible on the first build and hidden afterwards.
     */
    public final RasterTileLayer createRasterDynamicLayer(Context context, int i, DynamicTile item) {
        MapTileSource dataSource = tileFactory.createDynamicSource(item);
        RasterTileLayer layer = new RasterTileLayer(dataSource);
        layer.setVisibleZoomRange(new MapRange(1f, 22f));
        // Opacity comes from the config, with update priority 20 and zoom 1 to 22 like the vector
        // variant.
        layer.setOpacity(item.getOpacity());
        layer.setUpdatePriority(20);

        boolean layerVisibility;
        if (!LayerPreferences.hasDynamicLayerVisibility(context, i)) {
            layerVisibility = item.isVisibleByDefault();
        } else {
            layerVisibility = item.isVisibilityRemembered() ? LayerPreferences.getDynamicLayerVisibility(context, i, false) : false;
        }
        layer.setVisible(layerVisibility);
        LayerPreferences.setDynamicLayerVisibility(context, i, layerVisibility);
        return layer;
    }

    /**
     * Publishes the config list from the main thread once its layers are in the map.
     */
    private void publishDynamicTiles(ArrayList dynamicTiles) throws Exception {
        viewModel.getDynamicTiles().setValue(dynamicTiles);
    }

    /**
     * Compiles the style set named by the config type from the given package; any failure is
     * logged and returns null, which both callers treat as no layer. Visibility follows the same
     * saved-or-default rule as createRasterDynamicLayer.
     */
    public final VectorTileLayer createDynamicVectorLayer(int i, DynamicTile item, BinaryData styleData) {
        try {
            ZippedAssetPackage assetPackage = new ZippedAssetPackage(styleData);
            CompiledStyleSet compiledStyle = new CompiledStyleSet(assetPackage, item.getType());
            MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyle);
            MapTileSource dataSource = tileFactory.createDynamicSource(item);
            VectorTileLayer layer = new VectorTileLayer(dataSource, decoder);
            layer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
            layer.setVisibleZoomRange(new MapRange(1f, 22f));
            layer.setOpacity(item.getOpacity());
            layer.setUpdatePriority(20);
            boolean layerVisibility;
            if (!LayerPreferences.hasDynamicLayerVisibility(context, i)) {
                layerVisibility = item.isVisibleByDefault();
            } else {
                layerVisibility = item.isVisibilityRemembered() ? LayerPreferences.getDynamicLayerVisibility(context, i, false) : false;
            }
            layer.setVisible(layerVisibility);
            LayerPreferences.setDynamicLayerVisibility(context, i, layerVisibility);
            return layer;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Selection layer for slot 19, the topmost fixed slot, with no index and no simplifier.
     */
    private VectorLayer createSelectionLayer() throws Exception {
        selectionDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL
        );
        selectionLayer = new VectorLayer(selectionDataSource);
        layers.set(19, selectionLayer);
        return selectionLayer;
    }

    private void notifySelectionLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(19);
    }

    /**
     * Highlight layer for slot 6, KD-tree indexed with simplifier tolerance 3.0.
     */
    private VectorLayer createHighlightLayer() throws Exception {
        highlightDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
        );
        highlightDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3.0f));
        highlightLayer = new VectorLayer(highlightDataSource);
        layers.set(6, highlightLayer);
        return highlightLayer;
    }

    private void notifyHighlightLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(6);
    }

    /**
     * Navigation layer for slot 9, KD-tree indexed with simplifier tolerance 3.0.
     */
    private VectorLayer createNavigationLayer() throws Exception {
        navigationDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
        );
        navigationDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3.0f));
        navigationLayer = new VectorLayer(navigationDataSource);
        layers.set(9, navigationLayer);
        return navigationLayer;
    }

    /**
     * Reads the styles_ file with the highest parsed version from the private app directory named
     * after the files directory. If no version is above 0 the first listed file is used; an empty
     * or missing directory or an unparsable name ends in a logged exception and null, and a
     * zero-length file also gives null.
     */
    @Nullable
    public static BinaryData loadLatestDownloadedStyle(Context context) {
        try {
            ContextWrapper cw = new ContextWrapper(context);
            final File directory = cw.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);

            File[] files = directory.listFiles((dir, name) -> isBundledStyleFile(dir, name));
            // maxVersionIndex starts at 0, so the first file is chosen unless a later one has a
            // strictly higher version.
            int maxVersion = 0;
            int maxVersionIndex = 0;
            for (int i = 0; i < files.length; i++) {
                int version = Integer.parseInt(files[i].getName().split("_")[1].split("\\.")[0]);
                if (maxVersion < version) {
                    maxVersion = version;
                    maxVersionIndex = i;
                }
            }
            int size = (int) files[maxVersionIndex].length();
            byte[] bytes = new byte[size];
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(files[maxVersionIndex]));
            try {
                buf.read(bytes, 0, size);
            } finally {
                buf.close();
            }

            return size > 0 ? new BinaryData(bytes) : null;
        } catch (Exception e) {
            Logger.logException(e);
        }

        return null;
    }

    /**
     * Name filter for loadLatestDownloadedStyle: matches by the styles_ prefix only.
     */
    public static boolean isBundledStyleFile(File f, String name) {
        return name.startsWith("styles_");
    }

    private void notifyNavigationLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(9);
    }

    /**
     * Returns the highest version among the styles_ files in the private directory, or 0 when
     * there are none. A name that fails to parse stops the scan, and the maximum found before that
     * file is returned.
     */
    public static int getLatestDownloadedStyleVersion(Context context) {
        int maxVersion = 0;
        try {
            ContextWrapper cw = new ContextWrapper(context);
            final File directory = cw.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);

            File[] files = directory.listFiles((dir, name) -> isDownloadedStyleFile(dir, name));
            for (File f : files) {
                int version = Integer.parseInt(f.getName().split("_")[1].split("\\.")[0]);
                if (maxVersion < version)
                    maxVersion = version;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return maxVersion;
    }

    /**
     * Same prefix test as isBundledStyleFile, used by getLatestDownloadedStyleVersion.
     */
    public static boolean isDownloadedStyleFile(File f, String name) {
        return name.startsWith("styles_");
    }

    /**
     * Marker layer for slot 10 with no index and simplifier tolerance 3.0.
     */
    private VectorLayer createMarkerLayer() throws Exception {
        markerDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL
        );
        markerDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3.0f));
        markerLayer = new VectorLayer(markerDataSource);
        layers.set(10, markerLayer);
        return markerLayer;
    }

    private void notifyMarkerLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(10);
    }

    /**
     * Zoomed layer for slot 13, shown only from zoom 14.5 up.
     */
    private VectorLayer createZoomedLayer() throws Exception {
        zoomedDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
        );
        zoomedDataSource.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(3.0f));
        zoomedLayer = new VectorLayer(zoomedDataSource);
        zoomedLayer.setVisibleZoomRange(new MapRange(14.5f, 22f));

        layers.set(13, zoomedLayer);
        return zoomedLayer;
    }

    private void notifyZoomedLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(13);
    }

    /**
     * Street layer for slot 16, shown only between zoom 11 and 14; the spatial layer takes over
     * from 14 upward.
     */
    private VectorLayer createStreetLayer() throws Exception {
        streetDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
        );
        streetLayer = new VectorLayer(streetDataSource);
        streetLayer.setVisibleZoomRange(new MapRange(11f, 14f));

        layers.set(16, streetLayer);
        return streetLayer;
    }

    private void notifyStreetLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(16);
    }

    /**
     * Spatial layer for slot 17, shown from zoom 14 to 22.
     */
    private VectorLayer createSpatialLayer() throws Exception {
        spatialDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
        );
        spatialLayer = new VectorLayer(spatialDataSource);
        spatialLayer.setVisibleZoomRange(new MapRange(14f, 22f));

        layers.set(17, spatialLayer);
        return spatialLayer;
    }

    private void notifySpatialLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(17);
    }

    /**
     * Parcel tiles are shown only from zoom 16, hidden while satellite is saved as enabled, and
     * styled 15 for light or 16 for dark.
     */
    private VectorTileLayer createParcelTileLayer(Context context) throws Exception {
        MapTileSource dataSource = tileFactory.createParcelSource(1, 16);

        CompiledStyleSet compiledStyleSet;
        try {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(getActiveStyleBinary()), "parcel");
        } catch (Exception e) {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(bundledStyleData), "parcel");
        }

        MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyleSet);
        // parcelDecoder must be set before applyParcelStyle and setThreeDStyle, which skip a null
        // decoder.
        parcelDecoder = decoder;

        parcelTileLayer = new VectorTileLayer(dataSource, decoder);
        parcelTileLayer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
        parcelTileLayer.setVisibleZoomRange(new MapRange(16, 22f));
        parcelTileLayer.setUpdatePriority(8);
        parcelTileLayer.setVisible(!LayerPreferences.isSatelliteEnabled(context));
        applyParcelStyle(!isDarkTheme() ? 15 : 16);

        layers.set(3, parcelTileLayer);
        return parcelTileLayer;
    }

    private void notifyParcelLayerCreated(VectorTileLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(3);
    }

    /**
     * Personal point layer for slot 11, shown from zoom 3; runs on the io scheduler from
     * loadPersonalPointLayer.
     */
    private VectorLayer createPersonalPointLayer() throws Exception {
        personalPointDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL
        );
        personalPointLayer = new VectorLayer(personalPointDataSource);
        personalPointLayer.setVisibleZoomRange(new MapRange(3f, 22f));

        layers.set(11, personalPointLayer);
        // Visible only with an active user session, the preference enabled and incognito off.
        setPersonalPointVisible(UserSession.getInstance().isActive()
                && LayerPreferences.isPersonalPointEnabled(context)
                && !IncognitoUtils.isIncognitoEnabled(context));
        return personalPointLayer;
    }

    private void notifyPersonalPointLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(11);
    }

    /**
     * POI tile layer for slot 14, styled 6 for light or 7 for dark; poiDecoder is assigned before
     * applyPoiStyle and updatePoiLanguage, which skip a null decoder.
     */
    private VectorTileLayer createPoiTileLayer() throws Exception {
        MapTileSource dataSource = tileFactory.createPoiSource(1, 20);

        CompiledStyleSet compiledStyleSet;
        try {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(getActiveStyleBinary()), "poi");
        } catch (Exception e) {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(bundledStyleData), "poi");
        }

        MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyleSet);
        poiDecoder = decoder;

        poiTileLayer = new VectorTileLayer(dataSource, decoder);
        poiTileLayer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
        poiTileLayer.setVisibleZoomRange(new MapRange(1f, 22f));
        poiTileLayer.setUpdatePriority(9);
        applyPoiStyle(isDarkTheme() ? 7 : 6);
        updatePoiLanguage();

        layers.set(14, poiTileLayer);
        return poiTileLayer;
    }

    private void notifyPoiLayerCreated(VectorTileLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(14);
    }

    /**
     * Satellite raster layer for slot 0, the bottom slot, with zoom level bias 1.5 and update
     * priority 10.
     */
    private RasterTileLayer createSatelliteLayer(Context context) throws Exception {
        MapTileSource dataSource = tileFactory.createSatelliteSource(1, 20);
        satelliteRasterLayer = new RasterTileLayer(dataSource);
        satelliteRasterLayer.setZoomLevelBias(1.5f);
        satelliteRasterLayer.setVisibleZoomRange(new MapRange(1f, 22f));
        satelliteRasterLayer.setUpdatePriority(10);
        // Shown only when saved as enabled and not in navigation mode; driving mode does not hide
        // it here.
        satelliteRasterLayer.setVisible(LayerPreferences.isSatelliteEnabled(context) && !isNavigationMode());

        layers.set(0, satelliteRasterLayer);
        return satelliteRasterLayer;
    }

    private void notifySatelliteLayerCreated(RasterTileLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(0);
    }

    /**
     * Center layer for slot 18, KD-tree indexed and without a simplifier.
     */
    private VectorLayer createCenterLayer() throws Exception {
        centerDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE
        );
        centerLayer = new VectorLayer(centerDataSource);

        layers.set(18, centerLayer);
        return centerLayer;
    }

    private void notifyCenterLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(18);
    }

    /**
     * Street view tile layer for slot 12, styled 17 for light or 18 for dark.
     */
    private VectorTileLayer createStreetViewTileLayer(Context context) throws Exception {
        MapTileSource dataSource = tileFactory.createStreetViewSource(1, 14);

        CompiledStyleSet compiledStyleSet;
        try {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(getActiveStyleBinary()), "streetview");
        } catch (Exception e) {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(bundledStyleData), "streetview");
        }

        MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyleSet);
        streetViewDecoder = decoder;

        streetViewTileLayer = new VectorTileLayer(dataSource, decoder);
        streetViewTileLayer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
        streetViewTileLayer.setVisibleZoomRange(new MapRange(1f, 22f));
        streetViewTileLayer.setUpdatePriority(7);
        applyStreetViewStyle(isDarkTheme() ? 18 : 17);
        // Reads the preference the constructor reset to off, so the layer starts hidden unless a
        // LAYER_STREET_VIEW change came in first.
        setStreetViewVisible(LayerPreferences.isStreetViewEnabled(context));

        layers.set(12, streetViewTileLayer);
        return streetViewTileLayer;
    }

    private void notifyStreetViewLayerCreated(VectorTileLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(12);
    }

    /**
     * Same type mapping as the base layer except that battery saving is ignored: satellite outside
     * navigation 5, dark 2 or 4, light 1 or 3, the higher value when navigating.
     */
    private VectorTileLayer createHillshadeTileLayer(Context context) throws Exception {
        int mapStyleType = 1;
        MapTileSource dataSource = tileFactory.createHillshadeSource(1, 14);
        boolean isInNavigate = isNavigationMode();
        if (LayerPreferences.isSatelliteEnabled(context) && !isInNavigate) {
            mapStyleType = 5;
        } else if (isDarkTheme()) {
            mapStyleType = isInNavigate ? 4 : 2;
        } else if (isInNavigate) {
            mapStyleType = 3;
        }

        CompiledStyleSet compiledStyleSet;
        try {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(getActiveStyleBinary()), "hillshade");
        } catch (Exception e) {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(bundledStyleData), "hillshade");
        }

        MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyleSet);
        hillshadeDecoder = decoder;

        hillshadeTileLayer = new VectorTileLayer(dataSource, decoder);
        hillshadeTileLayer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
        hillshadeTileLayer.setVisibleZoomRange(new MapRange(1f, 22f));
        hillshadeTileLayer.setUpdatePriority(7);

        // The layer field and slot are set before applyHillshadeStyle, which checks
        // hillshadeTileLayer rather than the decoder and would otherwise skip.
        layers.set(2, hillshadeTileLayer);
        applyHillshadeStyle(mapStyleType);
        return hillshadeTileLayer;
    }

    private void notifyHillshadeLayerCreated(VectorTileLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(2);
    }

    /**
     * Traffic tile layer for slot 4 with update priority 7.
     */
    private VectorTileLayer createTrafficTileLayer(Context context) throws Exception {
        MapTileSource dataSource = tileFactory.createTrafficSource(1, 14);

        CompiledStyleSet compiledStyleSet;
        try {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(getActiveStyleBinary()), "traffic");
        } catch (Exception e) {
            compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(bundledStyleData), "traffic");
        }

        MBVectorTileDecoder decoder = new MBVectorTileDecoder(compiledStyleSet);
        trafficDecoder = decoder;

        trafficTileLayer = new VectorTileLayer(dataSource, decoder);
        trafficTileLayer.setLabelRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAST);
        trafficTileLayer.setVisibleZoomRange(new MapRange(1f, 22f));
        trafficTileLayer.setUpdatePriority(7);
        boolean isDark = isDarkTheme();
        boolean isInNavigate = isNavigationMode();
        boolean isBatterySaverDark = isBatterySaverDark2();
        // Type 14 when satellite is saved and not navigating, otherwise resolveMapStyleType; a
        // light theme without battery saving outside navigation gives 10, which applyTrafficStyle
        // maps to the day style.
        applyTrafficStyle(!LayerPreferences.isSatelliteEnabled(context) || isInNavigate
                ? resolveMapStyleType(isInNavigate, isBatterySaverDark, isDark, isPedestrianRouting())
                : 14);
        setTrafficLayerVisible(LayerPreferences.isTrafficEnabled(context));

        layers.set(4, trafficTileLayer);
        return trafficTileLayer;
    }

    private void notifyTrafficLayerCreated(VectorTileLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(4);
    }

    /**
     * POI vector layer for slot 15, shown from zoom 11.
     */
    private VectorLayer createPoiVectorLayer() throws Exception {
        poiDataSource = new LocalVectorDataSource(
                WEB_MERCATOR_PROJECTION,
                LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL
        );
        poiVectorLayer = new VectorLayer(poiDataSource);
        poiVectorLayer.setVisibleZoomRange(new MapRange(11f, 22f));

        layers.set(15, poiVectorLayer);
        return poiVectorLayer;
    }

    private void notifyPoiVectorLayerCreated(VectorLayer createdLayer) throws Exception {
        layerCreationListener.layerCreated(15);
    }

    /**
     * Downloads the base map style in the background. When the checksum of the downloaded
     * package matches, it replaces older downloaded styles and is applied to the decoders.
     *
     * @param styleUrl url of the style package
     * @param version  version of the style package
     * @param checksum expected checksum of the style package
     */
    public void downloadBaseStyle(String styleUrl, int version, String checksum) {
        // The call is asynchronous; on Android, Retrofit runs these callbacks on the main thread.
        DownloadStyleAPI.retrofit
                .create(DownloadStyleAPI.class)
                .downloadStyle(styleUrl)
                .enqueue(new Callback<w_2>() {
                    @Override
                    public void onFailure(Call<w_2> call, Throwable t) {
                        Logger.logException(t);
                    }

                    @Override
                    public void onResponse(Call<w_2> call, Response<w_2> response) {

                        // save downloaded style
                        try {
                            // Unsuccessful responses, empty bodies and checksum mismatches end
                            // here without writing anything to disk.
                            if (!response.isSuccessful()) {
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }

                            byte[] styleData = response.body().b();
                            String dstChecksum = HashUtils.checksum(styleData);
                            if (!dstChecksum.equals(checksum)) {
                                return;
                            }
                            ContextWrapper cont = new ContextWrapper(context);
                            final File directoryPath = cont.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);

                            // Saved as styles_<version>.zip, the name format the version parsers
                            // split on.
                            File path = new File(directoryPath, "styles_" + version + ".zip");
                            FileOutputStream out = new FileOutputStream(path);
                            try {
                                out.write(styleData);
                            } finally {
                                out.close();
                            }

                            // Every other styles_ file in the directory is deleted, whatever its
                            // version, leaving the new package as the only one.
                            File[] files = directoryPath.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    return name.startsWith("styles_") && !name.equals("styles_" + version + ".zip");
                                }
                            });
                            for (File f : files) {
                                boolean deleted = f.delete();
                                if (deleted)
                                    Logger.tag("downloadBaseStyle").debug("%s DELETED...", f.getName());
                                else
                                    Logger.tag("downloadBaseStyle").debug("%s FAILED TO DELETE!", f.getName());
                            }

                            // The new package is adopted only if its version is above the bundled
                            // one, which refreshStyleData decides; the five decoders are then
                            // recompiled from the active package and the theme is reapplied.
                            boolean isInNavigate = isDrivingMode() || isNavigationMode();
                            refreshStyleData(context);
                            applyNamedStyle(baseDecoder, "day");
                            applyNamedStyle(parcelDecoder, "parcel");
                            applyNamedStyle(poiDecoder, "poi");
                            applyNamedStyle(trafficDecoder, "traffic");
                            applyNamedStyle(hillshadeDecoder, "hillshade");
                            applyThemeStyles(isDarkTheme(), isInNavigate, LayerPreferences.isSatelliteEnabled(context), isBatterySaverDark2());
                        } catch (Exception e) {
                            // Any failure after the checks removes the file for this version, so
                            // it is not left for the version scans.
                            Logger.logException(e);
                            try {
                                // delete downloaded file in case of any error
                                ContextWrapper cont = new ContextWrapper(context);
                                final File directoryPath =
                                        cont.getDir(
                                                context.getFilesDir().getName(),
                                                Context.MODE_PRIVATE
                                        );

                                File path = new File(directoryPath, "styles_" + version + ".zip");
                                path.delete();
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                        }
                    }
                });

    }

    /**
     * Downloads the style for the dynamic config at index and saves it as
     * dynamic_styles_<type>.zip, then builds the vector layer and puts it into dynamicLayers, the
     * state list and slot index + dynamicLayerOffset in place of the placeholder. It relies on
     * those entries already existing, as applyDynamicLayers adds them before calling this.
     */
    public final void downloadDynamicStyle(final int index) {
        final DynamicTile item = dynamicLayerConfigs.get(index);
        DownloadStyleAPI.retrofit
                .create(DownloadStyleAPI.class)
                .downloadStyle(item.getStyleUrl())
                .enqueue(new Callback<w_2>() {
                    @Override
                    public void onFailure(Call<w_2> call, Throwable t) {
                        Logger.logException(t);
                    }

                    @Override
                    public void onResponse(Call<w_2> call, Response<w_2> response) {
                        try {
                            if (!response.isSuccessful()) {
                                return;
                            }

                            ContextWrapper cont = new ContextWrapper(context);
                            final File directoryPath =
                                    cont.getDir(cont.getFilesDir().getName(), Context.MODE_PRIVATE);

                            if (response.body() == null) {
                                return;
                            }
                            // resolveDynamicStyleFile throws for a type that would leave the
                            // directory, which lands in the catch below.
                            File path = resolveDynamicStyleFile(directoryPath, item.getType());
                            FileOutputStream out = new FileOutputStream(path);
                            try {
                                out.write(response.body().b());
                            } finally {
                                out.close();
                            }

                            // The package is read back from disk, so the layer uses exactly what
                            // was saved.
                            Layer layer = createDynamicVectorLayer(index, item, loadDynamicStyleBinary(item.getType()));
                            if (layer != null) {
                                dynamicLayers.set(index, layer);
                                viewModel.getDynamicTileVisibilityStates().getValue().set(index, layer.isVisible());
                                layers.set(index + dynamicLayerOffset, layer);
                                layerCreationListener.layerCreated(index + dynamicLayerOffset);
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                            try {
                                // delete downloaded file in case of any error
                                ContextWrapper cont = new ContextWrapper(context);
                                final File directoryPath =
                                        cont.getDir(
                                                context.getFilesDir().getName(),
                                                Context.MODE_PRIVATE
                                        );

                                File path = resolveDynamicStyleFile(directoryPath, item.getType());
                                path.delete();
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                        }
                    }
                });
    }

    /**
     * Adopts the newest downloaded package only when its version is strictly above the bundled
     * one; bundled 12 and downloaded 12 keep the bundled data. Otherwise downloadedStyleData keeps
     * its previous value, null on the first call.
     */
    public final void refreshStyleData(Context context) {
        final int bundledVersion = getBundledStyleVersion(context);
        final int downloadedVersion = getLatestDownloadedStyleVersion(context);
        if (downloadedVersion > bundledVersion) {
            BinaryData downloadedData = loadLatestDownloadedStyle(context);
            if (downloadedData != null)
                downloadedStyleData = downloadedData;
        }
    }

    /**
     * Downloaded package if one was adopted, else the bundled one; null when neither exists.
     */
    public final BinaryData getActiveStyleBinary() {
        return downloadedStyleData != null ? downloadedStyleData : bundledStyleData;
    }

    /**
     * Returns the saved style package for a dynamic tile type, or null when the file is missing,
     * empty, unreadable or its name would leave the directory.
     */
    public final BinaryData loadDynamicStyleBinary(String styleName) {
        try {
            ContextWrapper cont = new ContextWrapper(context);
            final File directoryPath =
                    cont.getDir(
                            cont.getFilesDir().getName(),
                            Context.MODE_PRIVATE
                    );

            File file = resolveDynamicStyleFile(directoryPath, styleName);

            if (file.exists()) {
                int size = (int) file.length();
                byte[] bytes = new byte[size];
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                try {
                    buf.read(bytes, 0, size);
                } finally {
                    buf.close();
                }

                if (size > 0) {
                    return new BinaryData(bytes);
                }
            }
        } catch (Exception e) {
            // An unreadable style file is treated as missing.
        }
        return null;
    }

    /**
     * Builds dynamic_styles_<name>.zip in the directory and rejects any name whose canonical path
     * falls outside it, such as one with ../ segments that climb out.
     */
    private static File resolveDynamicStyleFile(File directory, String styleName) throws IOException {
        File file = new File(directory, "dynamic_styles_" + styleName + ".zip");
        String basePath = directory.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid dynamic style name: " + styleName);
        }
        return file;
    }

    /**
     * Sets the base style's language parameter to the current locale language only when it
     * differs; errors are logged.
     */
    public final void updateBaseLanguage() {
        try {
            String lang = LocaleSettings.getLanguage();
            if (baseDecoder != null && !baseDecoder.getStyleParameter("language").equals(lang))
                baseDecoder.setStyleParameter("language", lang);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Same as updateBaseLanguage for the POI style.
     */
    public final void updatePoiLanguage() {
        try {
            String lang = LocaleSettings.getLanguage();
            if (poiDecoder != null && !poiDecoder.getStyleParameter("language").equals(lang))
                poiDecoder.setStyleParameter("language", lang);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Recompiles the named style set from the active package, falling back to the bundled one, and
     * installs it on the decoder; a null decoder is skipped.
     */
    public final void applyNamedStyle(MBVectorTileDecoder tileDecoder, String name) {
        if (tileDecoder != null) {
            CompiledStyleSet compiledStyleSet;
            try {
                compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(getActiveStyleBinary()), name);
            } catch (Exception e) {
                compiledStyleSet = new CompiledStyleSet(new ZippedAssetPackage(bundledStyleData), name);
            }
            tileDecoder.setCompiledStyleSet(compiledStyleSet);
        }
    }

    public void setParcelLayerVisible(boolean visibility) {
        if (parcelTileLayer != null)
            parcelTileLayer.setVisible(visibility);
    }

    public final void setPoiTileLayerVisible(boolean visibility) {
        if (poiTileLayer != null)
            poiTileLayer.setVisible(visibility);
    }

    public void setBasemapVisible(boolean visibility) {
        if (basemapTileLayer != null)
            basemapTileLayer.setVisible(visibility);
    }

    /**
     * Also mirrors the visibility into the view model; both steps are skipped before the satellite
     * layer exists.
     */
    public void setSatelliteVisible(boolean visible) {
        if (satelliteRasterLayer != null) {
            satelliteRasterLayer.setVisible(visible);
            viewModel.getSatelliteVisibility().setValue(visible);
        }
    }

    /**
     * Switches the parcel style's 3D parameter between on and off, writing only when the current
     * value differs; setBasemap3D, setMetroParam and setDestinationNearParam follow the same
     * pattern on the base style.
     */
    public void setThreeDStyle(boolean threeDStyle) {
        try {
            if (parcelDecoder != null) {
                if (threeDStyle && !parcelDecoder.getStyleParameter("3D").equals("on"))
                    parcelDecoder.setStyleParameter("3D", "on");
                else if (!threeDStyle && !parcelDecoder.getStyleParameter("3D").equals("off"))
                    parcelDecoder.setStyleParameter("3D", "off");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void setBasemap3D(boolean threeDStyle) {
        try {
            if (baseDecoder != null) {
                if (threeDStyle && !baseDecoder.getStyleParameter("basemap3D").equals("on"))
                    baseDecoder.setStyleParameter("basemap3D", "on");
                else if (!threeDStyle && !baseDecoder.getStyleParameter("basemap3D").equals("off"))
                    baseDecoder.setStyleParameter("basemap3D", "off");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void setMetroParam(boolean metroParam) {
        try {
            if (baseDecoder != null) {
                if (metroParam && !baseDecoder.getStyleParameter("metro").equals("on"))
                    baseDecoder.setStyleParameter("metro", "on");
                else if (!metroParam && !baseDecoder.getStyleParameter("metro").equals("off"))
                    baseDecoder.setStyleParameter("metro", "off");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void setAirPollutionVisible(boolean airQualityParam) {
        try {
            if (trafficDecoder != null) {
                // Routing mode forces the air parameter off regardless of the request; the value
                // is written only when it differs.
                final String param = isRoutingMode() ? "off" : airQualityParam ? "on" : "off";
                if (!param.equals(trafficDecoder.getStyleParameter("air")))
                    trafficDecoder.setStyleParameter("air", param);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void setDestinationNearParam(boolean isDestinationNear) {
        try {
            if (baseDecoder != null) {
                if (isDestinationNear && !baseDecoder.getStyleParameter("isDestinationNear").equals("on"))
                    baseDecoder.setStyleParameter("isDestinationNear", "on");
                else if (!isDestinationNear && !baseDecoder.getStyleParameter("isDestinationNear").equals("off"))
                    baseDecoder.setStyleParameter("isDestinationNear", "off");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Null is written as an empty string; unlike the on/off setters above, decoder exceptions are
     * not caught here.
     */
    public final void setCityPolygonParam(String value) {
        if (baseDecoder != null) {
            value = value == null ? "" : value;
            if (!baseDecoder.getStyleParameter("city_polygon").equals(value))
                baseDecoder.setStyleParameter("city_polygon", value);
        }
    }

    /**
     * Same as setCityPolygonParam for the POI style's selected_point parameter.
     */
    public final void setSelectedPointParam(String value) {
        if (poiDecoder != null) {
            value = value == null ? "" : value;
            if (!poiDecoder.getStyleParameter("selected_point").equals(value))
                poiDecoder.setStyleParameter("selected_point", value);
        }
    }

    /**
     * Synchronized on this manager; it is reached from the theme work and from base layer
     * creation, both on the io scheduler. Metro, basemap3D and the selected item are refreshed on
     * every call; the style parameters are written only when the decoder exists and the type
     * changes. Mapping: 1 day, 2 night, 3 nav_day, 4 nav_night, 5 sat_vector, 19 and 20 battery
     * saver, anything else day.
     */
    public synchronized void applyBaseStyle(int baseStyleType) {
        setMetroParam(LayerPreferences.isMetroEnabled(context));
        setBasemap3D(true);
        onSelectedItemChanged(getSelectedItemId());
        if (baseDecoder != null && this.baseStyleType != baseStyleType) {

            this.baseStyleType = baseStyleType;
            String styleName = baseStyleType == 1 ?
                    "day" :
                    (baseStyleType == 2 ?
                            "night" :
                            (baseStyleType == 3 ?
                                    "nav_day" :
                                    (baseStyleType == 4 ?
                                            "nav_night" :
                                            (baseStyleType == 5 ?
                                                    "sat_vector" :
                                                    (baseStyleType == 19 ?
                                                            "battery_saver_day" :
                                                            baseStyleType == 20 ?
                                                                    "battery_saver_night" :
                                                                    "day")))));

            // The same style name goes into every listed parameter; if one write throws, the rest
            // are skipped but the type is already recorded as applied.
            try {
                baseDecoder.setStyleParameter("park", styleName);
                baseDecoder.setStyleParameter("water", styleName);
                baseDecoder.setStyleParameter("hospital", styleName);
                baseDecoder.setStyleParameter("hospital_border", styleName);
                baseDecoder.setStyleParameter("military", styleName);
                baseDecoder.setStyleParameter("military_border", styleName);
                baseDecoder.setStyleParameter("school", styleName);
                baseDecoder.setStyleParameter("school_border", styleName);
                baseDecoder.setStyleParameter("industrial", styleName);
                baseDecoder.setStyleParameter("industrial_border", styleName);
                baseDecoder.setStyleParameter("aeroway", styleName);
                baseDecoder.setStyleParameter("aeroway_border", styleName);
                baseDecoder.setStyleParameter("fair", styleName);
                baseDecoder.setStyleParameter("fair_border", styleName);
                baseDecoder.setStyleParameter("cemetery", styleName);
                baseDecoder.setStyleParameter("cemetery_border", styleName);
                baseDecoder.setStyleParameter("residential_area", styleName);
                baseDecoder.setStyleParameter("cycleway", styleName);
                baseDecoder.setStyleParameter("traffic-zone", styleName);
                baseDecoder.setStyleParameter("odd-even-zone", styleName);
                baseDecoder.setStyleParameter("mode", styleName);
                baseDecoder.setStyleParameter("street", styleName);
                baseDecoder.setStyleParameter("trunk_10", styleName);
                baseDecoder.setStyleParameter("trunk_12", styleName);
                baseDecoder.setStyleParameter("trunk_tunnel_fill", styleName);
                baseDecoder.setStyleParameter("trunk", styleName);
                baseDecoder.setStyleParameter("trunk_border", styleName);
                baseDecoder.setStyleParameter("border_15", styleName);
                baseDecoder.setStyleParameter("border_10", styleName);
                baseDecoder.setStyleParameter("border_5", styleName);
                baseDecoder.setStyleParameter("text-fill", styleName);
                baseDecoder.setStyleParameter("place-text-fill", styleName);
                baseDecoder.setStyleParameter("text-halo", styleName);
                baseDecoder.setStyleParameter("marker-comp-op", styleName);
                baseDecoder.setStyleParameter("marker-opacity", styleName);
                baseDecoder.setStyleParameter("countries_border", styleName);
                baseDecoder.setStyleParameter("provinces_border", styleName);
                baseDecoder.setStyleParameter("trunk-text-halo", styleName);
                baseDecoder.setStyleParameter("text-placement", styleName);
                baseDecoder.setStyleParameter("text-face-name", styleName);
                baseDecoder.setStyleParameter("text-size-1", styleName);
                baseDecoder.setStyleParameter("text-size-2", styleName);
                baseDecoder.setStyleParameter("text-size-3", styleName);
                baseDecoder.setStyleParameter("rail", styleName);
                baseDecoder.setStyleParameter("suburb2", styleName);
                baseDecoder.setStyleParameter("sports_centre", styleName);
                baseDecoder.setStyleParameter("pitch", styleName);
                baseDecoder.setStyleParameter("parking", styleName);
                baseDecoder.setStyleParameter("parking_border", styleName);
                baseDecoder.setStyleParameter("farmland", styleName);
                baseDecoder.setStyleParameter("building", styleName);
                baseDecoder.setStyleParameter("building_border", styleName);
                baseDecoder.setStyleParameter("navigation_poi", styleName);
                baseDecoder.setStyleParameter("traffic_zone_line", styleName);
                baseDecoder.setStyleParameter("metro_fill", styleName);
            } catch (Exception e) {
                Logger.logException(e);
            }
            return;
        }
    }

    /**
     * The 3D parameter follows the saved preference on every call; colours are written only on a
     * type change. 15 gives the light palette and 16 the dark one, while any other type is
     * recorded without writing colours.
     */
    public void applyParcelStyle(int parcelStyleType) {
        setThreeDStyle(LayerPreferences.is3DEnabled(context));
        if (parcelDecoder != null && this.parcelStyleType != parcelStyleType) {
            this.parcelStyleType = parcelStyleType;
            switch (parcelStyleType) {
                case 15: {
                    try {
                        parcelDecoder.setStyleParameter("parcel-polygon-fill", "#e0e2e1");
                        parcelDecoder.setStyleParameter("parcel-polygon-line", "#c7c9c8");
                        parcelDecoder.setStyleParameter("parcel-text-fill", "#6C6868");
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    break;
                }
                case 16: {
                    try {
                        parcelDecoder.setStyleParameter("parcel-polygon-fill", "#3C3D45");
                        parcelDecoder.setStyleParameter("parcel-polygon-line", "#22232B");
                        parcelDecoder.setStyleParameter("parcel-text-fill", "#fff");
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    break;
                }
            }
            return;
        }
    }

    /**
     * Mapping: 6 day, 7 night, 8 nav_day, 9 nav_night, 5 sat_vector, anything else day; the
     * selected point is refreshed before the parameters are written.
     */
    public void applyPoiStyle(int poiStyleType) {
        if (poiDecoder != null && this.poiStyleType != poiStyleType) {
            try {
                this.poiStyleType = poiStyleType;
                String styleName = poiStyleType == 6 ?
                        "day" :
                        (poiStyleType == 7 ?
                                "night" :
                                (poiStyleType == 8 ?
                                        "nav_day" :
                                        (poiStyleType == 9 ?
                                                "nav_night" :
                                                (poiStyleType == 5 ?
                                                        "sat_vector" :
                                                        "day"))));
                onSelectedItemChanged(getSelectedItemId());
                poiDecoder.setStyleParameter("text-fill", styleName);
                poiDecoder.setStyleParameter("text-opacity", styleName);
                poiDecoder.setStyleParameter("text-halo-fill", styleName);
                poiDecoder.setStyleParameter("gray-text-fill", styleName);
                poiDecoder.setStyleParameter("mode", styleName);
            } catch (Exception e) {
                Logger.logException(e);
            }
            return;
        }
    }

    /**
     * Mapping: 17 day, 18 night, anything else day.
     */
    public void applyStreetViewStyle(int streetViewStyleType) {
        if (streetViewDecoder != null && this.streetViewStyleType != streetViewStyleType) {
            this.streetViewStyleType = streetViewStyleType;
            String styleName = streetViewStyleType == 17 ?
                    "day" :
                    (streetViewStyleType == 18 ? "night" : "day");
            try {
                streetViewDecoder.setStyleParameter("mode", styleName);
                streetViewDecoder.setStyleParameter("line-color", styleName);
                streetViewDecoder.setStyleParameter("poly-color", styleName);
                streetViewDecoder.setStyleParameter("poly-border", styleName);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Guards on hillshadeTileLayer rather than the decoder, so during creation the layer field
     * must be set before this runs.
     */
    public void applyHillshadeStyle(int hillshadeStyleType) {
        if (hillshadeTileLayer != null && this.hillshadeStyleType != hillshadeStyleType) {
            this.hillshadeStyleType = hillshadeStyleType;
            String styleName = hillshadeStyleType == 1 ?
                    "day" :
                    (hillshadeStyleType == 2 ?
                            "night" :
                            (hillshadeStyleType == 3 ?
                                    "nav_day" :
                                    (hillshadeStyleType == 4 ?
                                            "nav_night" :
                                            (hillshadeStyleType == 5 ? "sat_vector" : "day"))));
            try {
                hillshadeDecoder.setStyleParameter("mode", styleName);
            } catch (Exception e) {
                Logger.logException(e);
            }
            return;
        }
    }

    /**
     * Air pollution is refreshed on every call. Mapping: 19 and 20 the battery saver styles, 11
     * night, 12 nav_day, 13 nav_night, 14 sat_vector, and everything else, including 10, day.
     */
    public void applyTrafficStyle(int trafficStyleType) {
        setAirPollutionVisible(LayerPreferences.isAirPollutionEnabled(context));
        String styleName = trafficStyleType == 19 ?
                "battery_saver_day" :
                (trafficStyleType == 20 ?
                        "battery_saver_night" :
                        (trafficStyleType == 11 ?
                                "night" :
                                (trafficStyleType == 12 ?
                                        "nav_day" :
                                        (trafficStyleType == 13 ?
                                                "nav_night" :
                                                (trafficStyleType == 14 ? "sat_vector" : "day")))));

        // In routing mode the green colour parameter is off; it is updated only together with a
        // type change.
        String greenParam = isRoutingMode() ? "off" : styleName;
        if (trafficDecoder != null && this.trafficStyleType != trafficStyleType) {
            if (!trafficDecoder.getStyleParameter("traffic_green_color").equals(greenParam))
                trafficDecoder.setStyleParameter("traffic_green_color", greenParam);
            this.trafficStyleType = trafficStyleType;
            try {
                trafficDecoder.setStyleParameter("mode", styleName);
                trafficDecoder.setStyleParameter("orange", styleName);
                trafficDecoder.setStyleParameter("red", styleName);
                trafficDecoder.setStyleParameter("dark_red", styleName);
            } catch (Exception e) {
                Logger.logException(e);
            }
            return;
        }
    }

    /**
     * Reads the id through peekContent; returns an empty string when the view model, the event or
     * its content is missing.
     */
    public final String getSelectedItemId() {
        if (viewModel != null && viewModel.getMapSelectedItemIdLiveData() != null
                && viewModel.getMapSelectedItemIdLiveData().getValue() != null && viewModel.getMapSelectedItemIdLiveData().getValue().peekContent() != null)
            return viewModel.getMapSelectedItemIdLiveData().getValue().peekContent();
        else
            return "";
    }

    @Nullable
    public MBVectorTileDecoder getPoiDecoderOf() {
        return poiDecoder;
    }

    /**
     * Tile list from the cached app config, or a new empty list when the config, its tile settings
     * or the list is missing.
     */
    public ArrayList<DynamicTile> getDynamicLayerList() {
        AppConfig config = ConfigProvider.getInstance().getConfig();

        ArrayList<DynamicTile> dynamicLayerList = new ArrayList<>();
        if (config != null
                && config.getTileSettings() != null
                && config.getTileSettings().getDynamicTiles() != null
        ) {
            dynamicLayerList = config.getTileSettings().getDynamicTiles();
        }

        return dynamicLayerList;
    }

    /**
     * Rebuilds only when the string form of the new list differs from the current one;
     * dynamicLayerConfigs must already be set.
     */
    public void updateDynamicLayers(ArrayList<DynamicTile> dynamicLayerList) {
        if (!dynamicLayerList.toString().equals(dynamicLayerConfigs.toString())) {
            applyDynamicLayers(dynamicLayerList);
        }
    }

    /**
     * Replaces the dynamic layers with those for the given configs; a null list changes nothing.
     * The lists are reset at once and refilled on the main thread when the background build
     * completes.
     */
    public final void applyDynamicLayers(ArrayList<DynamicTile> onlineDynamicLayers) {
        if (onlineDynamicLayers == null) {
            return;
        }

        if (dynamicLayerConfigs != null && dynamicLayers != null && dynamicLayers.size() > 0) {
            // Old layers are removed from the top slot downward so each get still points at a
            // dynamic slot after the previous removal; three layers remove slots 22, 21 and 20.
            for (int i = dynamicLayers.size() + dynamicLayerOffset - 1; i >= dynamicLayerOffset; i--) {
                Layer layer = layers.get(i);
                layers.remove(layer);
            }
        }

        dynamicLayerConfigs = onlineDynamicLayers;
        dynamicLayers = new ArrayList<>();
        // The state list is emptied now, so map-mode restores and visibility changes see an empty
        // list until the build completes.
        viewModel.getDynamicTileVisibilityStates().setValue(new ArrayList<>());

        // The layers are built off the main thread into lists of their own, and only the latest
        // update's result reaches the map, the layer list and the visibility states.
        ArrayList<Layer> built = new ArrayList<>();
        ArrayList<Boolean> flags = new ArrayList<>();
        ArrayList<Integer> downloads = new ArrayList<>();
        Single.fromCallable(() -> loadDynamicLayers(onlineDynamicLayers, built, flags, downloads))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tiles -> {
                    // A newer call has replaced dynamicLayerConfigs, so this result is dropped and
                    // its layers never reach the map.
                    if (tiles != dynamicLayerConfigs) {
                        return;
                    }
                    dynamicLayers.addAll(built);
                    viewModel.getDynamicTileVisibilityStates().getValue().addAll(flags);
                    // layers.add appends, and the listener gets i + dynamicLayerOffset as the slot
                    // index.
                    for (int i = 0; i < built.size(); i++) {
                        layers.add(built.get(i));
                        layerCreationListener.layerCreated(i + dynamicLayerOffset);
                    }
                    // Missing vector styles are downloaded only now, once their placeholders are
                    // in place for downloadDynamicStyle to replace.
                    for (int index : downloads) {
                        downloadDynamicStyle(index);
                    }
                    publishDynamicTiles(tiles);
                }, Logger::logException);
    }

    /**
     * Pushes the online config's tile layer configs into the repository; a missing config is
     * skipped, and any error, such as missing tile settings, is logged.
     */
    public final void fetchOnlineConfig() {
        try {
            AppConfig config = OnlineConfigProvider.getInstance().getConfig();
            if (config != null) {
                tileLayerConfigsRepository.updateWithOnlineConfig(Arrays.asList(config.getTileSettings().getTileLayerConfigs()));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * The current map position must be set in the view model; its value is cast to MapPos.
     */
    public final int getCurrentMapStyle() {
        boolean inside = isInsideIran((MapPos) viewModel.getCurrentMapPos().getValue());
        // 20: battery saver night style, 19: battery saver day style
        return inside ? 20 : 19;
    }

    /**
     * Seamless panning is on in map mode and in any mode that is not navigation, routing or
     * driving; the option is written only on a change.
     */
    public final void updateSeamlessPanning(UiMode uiMode) {
        boolean seamlessPanning = uiMode.isInMapMode() || !(isNavigationMode() || isRoutingMode() || isDrivingMode());
        if (mapOptions.isSeamlessPanning() != seamlessPanning) {
            mapOptions.setSeamlessPanning(seamlessPanning);
        }
    }

    /**
     * The application context must be a BaseApplication.
     */
    public void initTileFactory() {
        tileFactory = ((BaseApplication) context.getApplicationContext()).getAppComponent().getTileSourceFactory();
    }

    public void initConfigRepository() {
        tileLayerConfigsRepository = ((BaseApplication) context.getApplicationContext()).getAppComponent().getTileLayerConfigsRepository();
    }

    /**
     * Each mode check reads the view model's current UiMode and returns false while none is set.
     */
    public boolean isDrivingMode() {
        UiMode uiMode = viewModel.getUiMode().getValue();
        return uiMode != null && uiMode.isInDrivingMode();
    }

    public boolean isNavigationMode() {
        UiMode uiMode = viewModel.getUiMode().getValue();
        return uiMode != null && uiMode.isInNavigationMode();
    }

    public boolean isRoutingMode() {
        UiMode uiMode = viewModel.getUiMode().getValue();
        return uiMode != null && uiMode.isInRoutingMode();
    }

    /**
     * Cancels the personal point load if it is still running.
     */
    public void disposeSubscriptions() {
        if (personalPointLayerSubscription != null && !personalPointLayerSubscription.isDisposed()) {
            personalPointLayerSubscription.dispose();
        }
    }

    /**
     * Traffic style type: battery saving wins, then night gives 13 when navigating not on foot and
     * 11 otherwise, and day gives 12 or 10; for example day while navigating on foot gives 10.
     */
    public int resolveMapStyleType(boolean isNavigator, boolean isBatterySaverActive, boolean isNight, boolean pedestrianNavigation) {
        return isBatterySaverActive ?
                getCurrentMapStyle() :
                isNight ?
                        isNavigator && !pedestrianNavigation ? 13 : 11 :
                        isNavigator && !pedestrianNavigation ? 12 : 10;
    }

    /**
     * Runs applyMapTheme on the io scheduler and returns at once; there is no hop back to the main
     * thread, and errors are only logged.
     */
    public void applyThemeStyles(boolean isNight, boolean navigating, boolean satellite, boolean isBatterySaving) {
        Single.fromCallable(() -> applyMapTheme(isBatterySaving, isNight, satellite, navigating))
                .subscribeOn(Schedulers.io())
                .subscribe(BelrotroLayerManager::onStyleApplied, Logger::logException);
    }

    public void setRoadLayerVisible(boolean visibility) {
        if (roadLayer != null)
            roadLayer.setVisible(visibility);
    }

    public void setTrafficLayerVisible(boolean visibility) {
        if (trafficTileLayer != null)
            trafficTileLayer.setVisible(visibility);
    }

    @Nullable
    public VectorLayer getDrawingLayer() {
        return drawingLayer;
    }

    public VectorTileLayer getStreetViewTileLayer() {
        return streetViewTileLayer;
    }

    @Nullable
    public VectorLayer getCenterLayer() {
        return centerLayer;
    }

    @Nullable
    public RasterTileLayer getSatelliteLayer() {
        return satelliteRasterLayer;
    }

    @Nullable
    public VectorTileLayer getBasemapTileLayer() {
        return basemapTileLayer;
    }

    @Nullable
    public VectorLayer getSelectionLayer() {
        return selectionLayer;
    }

    public void setStreetViewVisible(boolean visibility) {
        if (streetViewTileLayer != null)
            streetViewTileLayer.setVisible(visibility);
    }

    public void setStreetLayerVisible(boolean visibility) {
        if (streetLayer != null)
            streetLayer.setVisible(visibility);
    }

    public void setSpatialLayerVisible(boolean visibility) {
        if (spatialLayer != null)
            spatialLayer.setVisible(visibility);
    }

    public void setZoomedLayerVisible(boolean visibility) {
        if (zoomedLayer != null)
            zoomedLayer.setVisible(visibility);
    }

    public void setRouteLayerVisible(boolean visibility) {
        if (routeLayer != null)
            routeLayer.setVisible(visibility);
    }

    public void setNavigationLayerVisible(boolean visibility) {
        if (navigationLayer != null)
            navigationLayer.setVisible(visibility);
    }

    public void setHighlightLayerVisible(boolean visibility) {
        if (highlightLayer != null)
            highlightLayer.setVisible(visibility);
    }

    public void setPersonalPointVisible(boolean visibility) {
        if (personalPointLayer != null)
            personalPointLayer.setVisible(visibility);
    }

    @Nullable
    public VectorLayer getRouteLayer() {
        return routeLayer;
    }

    @Nullable
    public VectorLayer getPersonalPointLayer() {
        return personalPointLayer;
    }

    @Nullable
    public VectorTileLayer getPoiTileLayer() {
        return poiTileLayer;
    }

    @Nullable
    public VectorLayer getPoiVectorLayer() {
        return poiVectorLayer;
    }

    @Nullable
    public VectorTileLayer getTrafficTileLayer() {
        return trafficTileLayer;
    }

    /**
     * Indices outside dynamicLayers are ignored.
     */
    public void setDynamicLayerVisible(boolean layerVisibility, int index) {
        if (dynamicLayers != null && index < dynamicLayers.size() && index >= 0) {
            dynamicLayers.get(index).setVisible(layerVisibility);
        }
    }

    @Nullable
    public LocalVectorDataSource getCenterDataSource() {
        return centerDataSource;
    }

    @Nullable
    public LocalVectorDataSource getDrawingDataSource() {
        return drawingDataSource;
    }

    @Nullable
    public LocalVectorDataSource getRouteDataSource() {
        return routeDataSource;
    }

    @Nullable
    public LocalVectorDataSource getRoadDataSource() {
        return roadDataSource;
    }

    @Nullable
    public LocalVectorDataSource getHighlightDataSource() {
        return highlightDataSource;
    }

    @Nullable
    public LocalVectorDataSource getNavigationDataSource() {
        return navigationDataSource;
    }

    @Nullable
    public LocalVectorDataSource getZoomedDataSource() {
        return zoomedDataSource;
    }

    @Nullable
    public LocalVectorDataSource getPersonalPointDataSource() {
        return personalPointDataSource;
    }

    @Nullable
    public LocalVectorDataSource getSelectionDataSource() {
        return selectionDataSource;
    }

    @Nullable
    public LocalVectorDataSource getStreetDataSource() {
        return streetDataSource;
    }

    @Nullable
    public LocalVectorDataSource getSpatialDataSource() {
        return spatialDataSource;
    }

    @Nullable
    public LocalVectorDataSource getPoiDataSource() {
        return poiDataSource;
    }

    /**
     * Requires the drawing layer from loadDrawingLayer to exist already.
     */
    @Nullable
    public void setDrawingLayerVisible(boolean visibility) {
        drawingLayer.setVisible(visibility);
    }

    /**
     * Writes the id into the base style's city_polygon and the POI style's selected_point
     * parameters; null clears both.
     */
    public void onSelectedItemChanged(String selectedItemId) {
        setCityPolygonParam(selectedItemId);
        setSelectedPointParam(selectedItemId);
    }

    /**
     * Reads the current value of the application-wide theme repository's flow; the Boolean is
     * unboxed by the callers.
     */
    public Boolean isDarkTheme() {
        return getThemeRepository2().getAppThemeFlow().getValue().isDark();
    }

    public Boolean isBatterySaverDark2() {
        return getThemeRepository2().getAppThemeFlow().getValue().isBatterySaverDark();
    }

    public final ThemeRepository getThemeRepository2() {
        return BaseApplication.getInstance().getThemeRepository();
    }

    public void setRoutingType(@NotNull RoutingType routingType) {
        this.routingType = routingType;
    }

    /**
     * False until setRoutingType is called.
     */
    public boolean isPedestrianRouting() {
        return routingType != null && routingType.isPedestrian();
    }

    /**
     * Theme flags are read on the calling thread; the layer is built on the io scheduler and the
     * listener is told on the main thread. On error the slot keeps its placeholder and the error
     * is logged, the same as in every load method below.
     */
    public void loadBaseTileLayer(Context context) {
        boolean isDark = isDarkTheme();
        boolean isBatterySaverDark = isBatterySaverDark2();
        Single.fromCallable(() -> createBaseTileLayer(context, isBatterySaverDark, isDark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyBaseTileLayerCreated, Logger::logException);
    }

    public final void loadParcelLayer(Context context) {
        Single.fromCallable(() -> createParcelTileLayer(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyParcelLayerCreated, Logger::logException);
    }

    public final void loadHillshadeLayer(Context context) {
        Single.fromCallable(() -> createHillshadeTileLayer(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyHillshadeLayerCreated, Logger::logException);
    }

    public final void loadSatelliteLayer(Context context) {
        Single.fromCallable(() -> createSatelliteLayer(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifySatelliteLayerCreated, Logger::logException);
    }

    public void loadTrafficTileLayer(Context context) {
        Single.fromCallable(() -> createTrafficTileLayer(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyTrafficLayerCreated, Logger::logException);
    }

    public final void loadStreetViewLayer(Context context) {
        Single.fromCallable(() -> createStreetViewTileLayer(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyStreetViewLayerCreated, Logger::logException);
    }

    public final void loadPoiTileLayer(Context context) {
        Single.fromCallable(() -> createPoiTileLayer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyPoiLayerCreated, Logger::logException);
    }

    public void loadPoiVectorLayer() {
        Single.fromCallable(this::createPoiVectorLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyPoiVectorLayerCreated, Logger::logException);
    }

    public void loadDrawingLayer() {
        Single.fromCallable(this::createDrawingLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyDrawingLayerCreated, Logger::logException);
    }

    public final void loadRoadLayer() {
        Single.fromCallable(this::createRoadLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyRoadLayerCreated, Logger::logException);
    }

    public void loadRouteLayer() {
        Single.fromCallable(this::createRouteLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyRouteLayerCreated, Logger::logException);
    }

    public void loadHighlightLayer() {
        Single.fromCallable(this::createHighlightLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyHighlightLayerCreated, Logger::logException);
    }

    public void loadSelectionLayer() {
        Single.fromCallable(this::createSelectionLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifySelectionLayerCreated, Logger::logException);
    }

    public void loadNavigationLayer() {
        Single.fromCallable(this::createNavigationLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyNavigationLayerCreated, Logger::logException);
    }

    public void loadMarkerLayer() {
        Single.fromCallable(this::createMarkerLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyMarkerLayerCreated, Logger::logException);
    }

    /**
     * The subscription is kept so disposeSubscriptions can cancel it.
     */
    public final void loadPersonalPointLayer() {
        personalPointLayerSubscription = Single.fromCallable(this::createPersonalPointLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyPersonalPointLayerCreated, Logger::logException);
    }

    public void loadZoomedLayer() {
        Single.fromCallable(this::createZoomedLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyZoomedLayerCreated, Logger::logException);
    }

    public void loadStreetLayer() {
        Single.fromCallable(this::createStreetLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyStreetLayerCreated, Logger::logException);
    }

    public void loadSpatialLayer() {
        Single.fromCallable(this::createSpatialLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifySpatialLayerCreated, Logger::logException);
    }

    public final void loadCenterLayer() {
        Single.fromCallable(this::createCenterLayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyCenterLayerCreated, Logger::logException);
    }

    /**
     * Converts from web mercator to WGS84 and builds the coordinate with y as the first and x as
     * the second argument; the checker is created on first use from the default region source and
     * reused.
     */
    @Deprecated
    public final boolean isInsideIran(MapPos mapPos) {
        MapPos pos = WEB_MERCATOR_PROJECTION.toWgs84(mapPos);
        Coordinate latLng = new Coordinate(pos.getY(), pos.getX());
        if (insideIranChecker == null) {
            RegionSource zone = RegionSource.DEFAULT;
            insideIranChecker = new RegionChecker(new RegionLoader(zone), zone);
        }
        return insideIranChecker.contains(latLng);
    }

}
