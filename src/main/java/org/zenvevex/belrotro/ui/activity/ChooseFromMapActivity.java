/*
 * Map screen for choosing a point. It opens centred on the mapPosX/mapPosY extras and, on confirm,
 * returns the camera target under the same keys. onCreate reads the extras, then setupListeners
 * calls bindViews to inflate the views, wires the clicks, reads the current theme, builds the map
 * parts in setupMap and applies the colours. observeLocation then feeds device fixes into
 * selectedPosition and the accuracy marker. The order matters: setupMap needs mapView from
 * bindViews, and updateSelectedLocation needs markerOverlay from setupMap. The EventBus
 * registration, held from onCreate to onDestroy, lets command 50 close the screen.
 */
package org.zenvevex.belrotro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rallevia.core.MapPos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.belrotro.utils.model.LocationExtra;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.core.common.ui.component.CompassView;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.service.CoreService;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import unnamed.BaseInjectActivity;
import unnamed.ColorIds3;
import androidx.core.content.ContextCompat;
import org.zenvevex.core.domain.repository.entity.AppTheme;
import unnamed.Coordinate4326;
import unnamed.EdgeToEdgeUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutIds9;
import unnamed.LocationKind;
import org.zenvevex.belrotro.logger.Logger;
import unnamed.MapCameraController;
import unnamed.MapProjection;
import unnamed.MapViewContainer;
import unnamed.MarkerComponent;
import unnamed.ResourceIds4;
import unnamed.ScrollAnimation;
import unnamed.SearchHistoryStore;
import unnamed.SkinInfo;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewIds;
import unnamed.ZoomLevelProvider;
import unnamed.ZoomPreset;

public final class ChooseFromMapActivity extends BaseInjectActivity {
    /**
     * Starts as the point passed in the extras and is replaced by each device fix; stays null when
     * neither is available.
     */
    public Coordinate4326 selectedPosition;
    public ScrollAnimation markerOverlay;
    public MapViewContainer mapView;
    public MapCameraController mapController;
    public static final int MAX_ITEMS = 8;
    public CompassView compassView;
    public FloatingActionButton locationButton;
    public MaterialButton confirmButton;
    public TextView titleView;
    public RelativeLayout toolbarLayout;
    public ImageView backIcon;
    public boolean nightMode;
    public MarkerComponent overlayController;
    public View headerView;
    public View searchView;
    public View footerView;
    public View bottomView;
    public String source;
    public static final Companion Companion = new Companion(null);
    public MapViewContainer.Factory mapViewBuilder;
    public MapCameraController.Builder mapControllerBuilder;
    public MapProjection coordinateConverter;
    public ScrollAnimation.Factory markerBuilder;
    public MarkerComponent.Factory overlayBuilder;
    public SearchHistoryStore themeProvider;

    /**
     * Both branches set every themed view, so calling this again with the other flag fully
     * switches the look.
     */
    private final void applyTheme(boolean isDark) {
        int surfaceColor = ContextCompat.getColor(this, isDark ? ColorIds3.darkBackground : ColorIds3.lightBackground);
        EdgeToEdgeUtils.setBarsStyle(this, isDark, surfaceColor);

        headerView.setBackgroundColor(surfaceColor);
        searchView.setBackgroundColor(surfaceColor);
        footerView.setBackgroundColor(surfaceColor);
        bottomView.setBackgroundColor(surfaceColor);
        compassView.setTheme(isDark);
        if (isDark) {
            backIcon.setColorFilter(getResources().getColor(ColorIds3.lightBackground));
            locationButton.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorIds3.darkFabBackground));
            locationButton.setSupportImageTintList(ContextCompat.getColorStateList(this, ColorIds3.darkFabIcon));
            toolbarLayout.setBackgroundColor(getResources().getColor(ColorIds3.darkBackground));
            titleView.setTextColor(Color.WHITE);
            confirmButton.setTextColor(getResources().getColor(ColorIds3.darkConfirmText));
            confirmButton.setBackgroundTintList(
                    ColorStateList.valueOf(getResources().getColor(ColorIds3.darkConfirmBackground)));
        } else {
            int surfaceContainerLowColor = getResources().getColor(ColorIds3.lightIcon);
            backIcon.setColorFilter(surfaceContainerLowColor);
            locationButton.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorIds3.lightFabBackground));
            locationButton.setSupportImageTintList(ContextCompat.getColorStateList(this, ColorIds3.lightFabIcon));
            toolbarLayout.setBackgroundColor(getResources().getColor(ColorIds3.lightBackground));
            titleView.setTextColor(surfaceContainerLowColor);
            confirmButton.setTextColor(Color.WHITE);
            confirmButton.setBackgroundTintList(
                    ColorStateList.valueOf(getResources().getColor(ColorIds3.lightConfirmBackground)));
        }
    }

    public static void onLocationClicked(ChooseFromMapActivity activity, View view) {
        activity.centerOnSelectedPosition();
    }

    /**
     * Returns whatever point sits under the map centre, converted to map coordinates under the
     * same mapPosX/mapPosY keys that onCreate reads. SOURCE is echoed back only when the caller
     * supplied it.
     */
    public static void onConfirmClicked(ChooseFromMapActivity activity, View view) {
        Intent intent = new Intent();
        // The camera target is read rather than selectedPosition, so panning the map changes the
        // result.
        MapPos mapPoint = activity.getCoordinateConverter().toPoint(activity.mapController.getCameraState().getTarget());
        intent.putExtra("mapPosX", mapPoint.getX());
        intent.putExtra("mapPosY", mapPoint.getY());
        String source = activity.source;
        if (source != null) {
            intent.putExtra("SOURCE", source);
        }
        // RESULT_OK with this intent is what reaches the caller's onActivityResult.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void onCompassClicked(ChooseFromMapActivity activity, View view) {
        // Turns the map back to a rotation of 0, which is north up.
        activity.mapController.setRotation(0.0f, 0.5f);
    }

    public static void onBackClicked(ChooseFromMapActivity activity, View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    private final void setupListeners() {
        // Must run first, because every view used below is assigned there.
        bindViews();
        locationButton.setOnClickListener(view -> onLocationClicked(this, view));
        confirmButton.setOnClickListener(view -> onConfirmClicked(this, view));
        compassView.setOnClickListener(view -> onCompassClicked(this, view));
        backIcon.setOnClickListener(view -> onBackClicked(this, view));
        // The theme is read once here, and later theme changes are not observed by this screen.
        AppTheme state = BaseApplication.getAppGraph().getThemeRepository().getAppThemeFlow().getValue();
        nightMode = state.isDark();
        setupMap(nightMode);
        applyTheme(nightMode);
    }

    public static Unit onLocationChanged(ChooseFromMapActivity activity, LocationExtra locationSnapshot) {
        activity.updateSelectedLocation(locationSnapshot);
        return Unit.INSTANCE;
    }

    private final void observeLocation() {
        // The lambda is wrapped in CallbackObserver so LiveData can take it. Tying it to this
        // lifecycle owner means updates stop once the activity is destroyed.
        Function1<LocationExtra, Unit> function1 = snapshot -> onLocationChanged(this, snapshot);
        CoreService.coreViewModel.getLocation().observe(this, new CallbackObserver(function1));
    }

    /**
     * Static accessors let the camera listener's static helper reach private state without holding
     * the activity as its own field.
     */
    public static final CompassView accessCompassView(ChooseFromMapActivity activity) {
        return activity.compassView;
    }

    public static final MapCameraController accessMapController(ChooseFromMapActivity activity) {
        return activity.mapController;
    }

    private final void bindViews() {
        setContentView(LayoutIds9.activityChooseFromMap);

        // The map view is created inside the container here. setupMap later depends on this field.
        mapView = getMapViewBuilder().create((ViewGroup) findViewById(ViewIds.mapContainer));
        toolbarLayout = (RelativeLayout) findViewById(ViewIds.toolbar);
        titleView = (TextView) findViewById(ViewIds.toolbarTitle);
        locationButton = (FloatingActionButton) findViewById(ViewIds.locationButton);
        compassView = (CompassView) findViewById(ViewIds.compass);
        // Gives the compass both the light and the dark north icons, so its later setTheme call
        // can choose between them without another lookup.
        SkinInfo state = (SkinInfo) getThemeProvider().observeState().getValue();
        compassView.setNorthIcons(
                state.styleFor(LocationKind.NORTH_LIGHT),
                state.styleFor(LocationKind.NORTH_DARK)
        );
        confirmButton = (MaterialButton) findViewById(ViewIds.confirmButton);
        backIcon = (ImageView) findViewById(ViewIds.backIcon);
        headerView = findViewById(ViewIds.headerView);
        searchView = findViewById(ViewIds.searchView);
        footerView = findViewById(ViewIds.footerView);
        bottomView = findViewById(ViewIds.bottomView);
        // Pads the content for system bars, and gives the four edge views navigation bar insets.
        EdgeToEdgeUtils.applyContentPadding(this, findViewById(ViewIds.contentRoot));
        EdgeToEdgeUtils.setupNavBarInsets(this, headerView, searchView, footerView, bottomView);
    }

    /**
     * A null update is ignored, which leaves the previous selectedPosition and the button icon
     * unchanged.
     */
    private final void updateSelectedLocation(LocationExtra location) {
        if (location != null) {
            Location loc = location.getLocation();
            // The fix's 3857 x/y become a MapPos with z 0, which the converter turns into a
            // Coordinate4326.
            MapPos mapPoint = new MapPos(location.getCoordinate3857().getX(), location.getCoordinate3857().getY(), 0.0d);
            this.selectedPosition = getCoordinateConverter().toLatLng(mapPoint);
            this.locationButton.setImageResource(ResourceIds4.ICON_LOCATED);
            // The marker is placed at the new point, using the fix accuracy as its size input.
            this.markerOverlay.applyOffset(this.selectedPosition, loc.getAccuracy());
        }
    }

    public final void centerOnSelectedPosition() {
        Coordinate4326 coordinate = this.selectedPosition;
        // Nothing happens until a position is known, from the extras or a fix.
        if (coordinate != null) {
            // The zoom only ever increases. If the TRACK preset were 15, a camera at 17 keeps 17,
            // while one at 12 zooms in to 15.
            this.mapController.moveCamera(coordinate, Math.max(this.mapController.getCameraState().getZoom(), ZoomLevelProvider.INSTANCE.getZoomLevel(ZoomPreset.TRACK)), 0.3f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Any failure here, including the missing-extras throw, is only logged. The screen then
        // still opens, with selectedPosition left null so setupMap does not move the camera. A
        // missing key reads as 0.0 through getDouble.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                throw new IllegalStateException("Required value was null.");
            }
            this.selectedPosition = getCoordinateConverter().toLatLng(new MapPos(extras.getDouble("mapPosX"), extras.getDouble("mapPosY")));
            this.source = extras.getString("SOURCE");
        } catch (Exception e) {
            Logger.logError(e);
        }
        // setupListeners must precede observeLocation, because location updates use markerOverlay
        // and locationButton, which it creates.
        setupListeners();
        observeLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the marker, clears the overlay layers and destroys the map view built in setupMap.
        this.markerOverlay.stop();
        this.overlayController.clearLayers();
        this.mapView.destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public final void onMessageEvent(MessageEvent event) {
        // Command 50 closes this screen. LeaderBoardActivity handles it the same way.
        if (event.getCommand() == 50) {
            finish();
        }
    }

    /**
     * Opens the picker at the given map position. The chosen point comes back to the caller's
     * onActivityResult under request code 6969.
     */
    public static void startChooseFromMapActivity(Activity activity, MapPos position) {
        Intent intent = new Intent(activity, ChooseFromMapActivity.class);
        intent.putExtra("mapPosX", position.getX());
        intent.putExtra("mapPosY", position.getY());
        activity.startActivityForResult(intent, 6969);
    }

    /**
     * Empty holder. The marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * The getters below return the field as is, and callers dereference the result at once, so
     * every factory field must be set before onCreate runs.
     */
    public final MarkerComponent.Factory getOverlayBuilder() {
        MarkerComponent.Factory builder = overlayBuilder;
        if (builder != null) {
            return builder;
        }
        return null;
    }

    public final MapCameraController.Builder getMapControllerBuilder() {
        MapCameraController.Builder builder = mapControllerBuilder;
        if (builder != null) {
            return builder;
        }
        return null;
    }

    public final MapProjection getCoordinateConverter() {
        MapProjection mapProjection = coordinateConverter;
        if (mapProjection != null) {
            return mapProjection;
        }
        return null;
    }

    public final ScrollAnimation.Factory getMarkerBuilder() {
        ScrollAnimation.Factory factory = markerBuilder;
        if (factory != null) {
            return factory;
        }
        return null;
    }

    public final MapViewContainer.Factory getMapViewBuilder() {
        MapViewContainer.Factory builder = mapViewBuilder;
        if (builder != null) {
            return builder;
        }
        return null;
    }

    public final SearchHistoryStore getThemeProvider() {
        SearchHistoryStore searchHistoryStore = themeProvider;
        if (searchHistoryStore != null) {
            return searchHistoryStore;
        }
        return null;
    }

    /**
     * Builds the camera controller and the overlay component on the map's view, then applies night
     * mode and adds the vector layer. It tilts the camera, jumps to selectedPosition at TRACK zoom
     * when one exists, installs the compass-syncing camera listener, and finally creates the
     * marker overlay.
     */
    public final void setupMap(boolean darkMode) {
        View mapView = this.mapView.getView();
        mapController = getMapControllerBuilder().create(mapView);
        MarkerComponent markerComponent = getOverlayBuilder().create(mapView);
        this.overlayController = markerComponent;
        markerComponent.applyNightMode(darkMode);
        overlayController.addVectorLayer();
        mapController.setTilt(45.0f, 90.0f);
        Coordinate4326 coordinate4326 = selectedPosition;
        if (coordinate4326 != null) {
            // The last argument is 0 here, whereas centerOnSelectedPosition passes 0.3.
            mapController.moveCamera(coordinate4326, ZoomLevelProvider.INSTANCE.getZoomLevel(ZoomPreset.TRACK), 0.0f);
        }

        this.mapView.setCameraListener(new MapViewContainer.CameraListener() {
            // Only rotates the compass when the map rotation differs noticeably.
            public static void updateCompassRotation(ChooseFromMapActivity activity, float rotation) {
                // A 5-degree dead band limits compass updates. With the compass at 10, a map
                // rotation of 13 is ignored while 16 is applied.
                if (Math.abs(accessCompassView(activity).getRotation() - rotation) > 5.0f) {
                    accessCompassView(activity).setRotation(rotation);
                }
            }

            @Override
            public void onCameraMove() {
                // The rotation is captured now, and the compass update is posted to the UI thread
                // because view changes must happen there.
                float rotation = accessMapController(ChooseFromMapActivity.this).getCameraState().getRotationDeg();
                ChooseFromMapActivity chooseFromMapActivity = ChooseFromMapActivity.this;
                chooseFromMapActivity.runOnUiThread(() -> updateCompassRotation(chooseFromMapActivity, rotation));
            }
        });
        ScrollAnimation scrollAnimation = getMarkerBuilder().create(mapView);
        this.markerOverlay = scrollAnimation;
        // The overlay is stopped as soon as it is created. onDestroy stops it again.
        scrollAnimation.stop();
    }
}
