/*
 * Hosts the route-planning screen, where the user sees car or bus routes between an origin and a
 * destination on a map, can pick either point on the map, and can start turn-by-turn navigation.
 * Almost all coordination runs through MessageEvent commands on the default EventBus: fragments
 * post commands, and onMessageEvent updates the shared origin, destination, travel mode and
 * selected index, then reloads or redraws routes. Car routes are fetched by loadRoute through a
 * reactive chain, stored in carRouteCache and drawn by buildCarRoutes. Bus routes come from the
 * bus fragment via events, are stored in busRouteCache and are drawn by drawBusRoute. After each
 * draw, fitMapToRoute frames the route between the top container and the bottom sheet.
 */
package org.zenvevex.belrotro.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import b.b.k.d_2;
import b.m.d.p;

import butterknife.ButterKnife;

import com.rallevia.components.Layers;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalSpatialIndexType;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.geometry.DouglasPeuckerGeometrySimplifier;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.MapClickInfo;
import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.common.base.api.ApiClient;
import app.common.base.api.model.MarkersData;
import app.common.base.api.model.MarkersResponse;
import app.common.base.api.model.OnlineMarker;
import app.common.base.api.model.PoiInfo;
import app.common.base.api.model.ProfileResponse;
import app.common.base.location.LocationMarkerManager;
import app.common.base.map.MapStyle;
import app.common.base.prefs.AppPrefs;
import app.common.base.prefs.PrefKey;
import app.common.base.routing.RouteLayer;
import app.common.base.routing.RouteManager;
import app.common.base.routing.RouteParser;
import app.common.base.routing.RouteRequest;
import app.common.base.routing.bus.RouteStep;
import app.common.base.routing.bus.TransportType;
import app.common.base.routing.car.CarRoute;
import app.common.base.routing.car.CarRouteStep;
import app.common.base.ui.fragment.BaseFragment;
import app.common.base.ui.screen.navigation.MapFragment;
import app.common.base.ui.screen.navigation.NavigationLauncher;
import app.common.base.utils.DimensionUtils;
import app.common.base.utils.FormatUtils;
import app.common.base.utils.GeoUtils;
import app.common.base.utils.ImageLoader;
import app.common.base.utils.MapUtils;
import unnamed.DeviceUtils;
import unnamed.NetworkUtils;
import app.common.base.utils.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.OriginConflictDialog;
import org.zenvevex.belrotro.ui.fragment.BusRouteFragment;
import org.zenvevex.belrotro.ui.fragment.BusRouteHeaderFragment;
import org.zenvevex.belrotro.ui.fragment.ChooseFromMapFragment;
import org.zenvevex.belrotro.ui.fragment.PointsFragment;
import org.zenvevex.belrotro.ui.fragment.RouteFragment;
import org.zenvevex.belrotro.utils.rajmansdk.ZenvevexMapView;

public class RouteActivity extends d_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Static flag that is true from onCreate until onDestroy, so other code can check whether this
     * screen is alive.
     */
    public static boolean isRunning = false;
    /**
     * Set by requestLocationSettings; onResume and onActivityResult then redraw the current car
     * route and clear it.
     */
    public boolean pendingRouteRefresh = false;
    /**
     * True while a map tap has hidden the top container and the sheet; fitMapToRoute then frames
     * the route against the whole map.
     */
    public boolean isTopSheetHidden = false;

    public LinearLayout bottomSheet;

    public BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    public ZenvevexMapView mapView;
    public FrameLayout containerHeader;
    public CardView cvContainer;
    public FrameLayout topContainer;

    /**
     * The point the user is choosing on the map; null means no map pick is in progress, which the
     * map click handler and the sheet callback both check.
     */
    public PickTarget pickTarget;

    public RouteManager routeManager;

    public RouteFragment carRouteFragment;
    public CarRoute carRoute;
    public TransportType busRoute;
    public VectorLayer busLayer;
    public LocalVectorDataSource busDataSource;
    public VectorLayer locationLayer;
    /**
     * Index of the chosen alternative within carRoute; it is also stored in carRouteCache and is
     * passed to the navigation launcher.
     */
    public int selectedIndex;
    public boolean nightMode;
    public LocationMarkerManager locationMarker;
    public VectorLayer routeLayer;
    public VectorLayer selectionLayer;
    public e.b.u.b_2 disposables;
    public String routeJson;
    public PointsFragment pointsFragment;
    public ChooseFromMapFragment chooseFromMapFragment;
    /**
     * Car routes keyed by routeKey with the option flags included, each paired with the
     * alternative the user last selected, so returning to the same points skips a network fetch.
     */
    public Map<Double, Pair<CarRoute, Integer>> carRouteCache = new HashMap<>();
    /**
     * Bus routes keyed by routeKey without option flags, paired with the selected alternative
     * index.
     */
    public Map<Double, Pair<TransportType, Integer>> busRouteCache = new HashMap<>();

    public MapPos origin;
    public MapPos waypoint;
    public MapPos destination;
    public MapPos currentLocation;
    public PoiInfo searchResult;
    public BaseFragment infoPanel;
    public BusRouteFragment busRouteFragment;
    public BusRouteHeaderFragment busHeaderFragment;
    public VectorTileLayer trafficLayer;
    public TravelMode travelMode = TravelMode.CAR;
    public VectorElementEventListener clickListener;
    /**
     * Guards the show and hide animations so that repeated calls do not animate a container that
     * is already in the requested state.
     */
    public boolean isTopContainerVisible = true;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;

    public enum TravelMode {
        CAR,
        BUS
    }

    public enum PickTarget {
        Origin,
        Destination
    }

    /**
     * The "night" extra is read back in onCreate to choose the night or day styling for the map,
     * the fragments and the markers.
     */
    public static void launch(Context context, boolean night) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("night", night);
        context.startActivity(intent);
    }

    public final void requestLocationSettings() {
        // The flag is set before any outcome is known, so the next onResume redraws the car route
        // even if the user backs out of the settings screen.
        pendingRouteRefresh = true;
        if (DeviceUtils.isLocationEnabled(this)) {
            // The settings check uses the same request as CoreService, so a success means that
            // request's location requirements are met.
            LocationRequest mRequest = CoreService.createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mRequest);
            LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
                    .addOnCompleteListener((OnCompleteListener<LocationSettingsResponse>) task -> {
                        try {
                            // getResult rethrows a failed check as ApiException; if it returns
                            // normally, the settings are satisfied and navigation can start right
                            // away.
                            task.getResult(ApiException.class);
                            startNavigatorService();
                        } catch (ApiException exception) {
                            switch (exception.getStatusCode()) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        ((ResolvableApiException) exception).startResolutionForResult(RouteActivity.this, 666);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                // The settings cannot be fixed by a dialog here, so the system
                                // location settings screen is opened instead; any other status
                                // code is ignored.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    break;
                            }
                        }
                    });
        } else {
            // Location is switched off at device level, so the user is sent straight to the system
            // location settings.
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public final void startNavigatorService() {
        startService(new Intent(this, NavigatorService.class));
    }

    public final void showConnectionDialog() {
        // When offline, the info panel shows a message whose retry action resets the points
        // fragment and posts command 1009, which onMessageEvent handles by recomputing the route
        // for the current travel mode.
        if (!NetworkUtils.isConnected(this)) {
            if (infoPanel != null) {
                infoPanel.showMessage("عدم دسترسی به اینترنت", "تلاش مجدد", () -> {
                    if (pointsFragment != null) {
                        pointsFragment.clearState();
                        pointsFragment.refresh();
                    }
                    EventBus.getDefault().post(new MessageEvent(1009, null));
                });
            }
        } else {
            // When online, the panel shows a loading state instead; the caller is expected to
            // start the actual route request right after this.
            if (infoPanel != null) infoPanel.showLoading("در حال مسیریابی");
        }
    }

    public final void showChooseFromMap() {
        // Only one pick fragment may exist at a time; onBackPressed and command 1003 set the field
        // back to null when the pick ends.
        if (chooseFromMapFragment != null) {
            return;
        }
        // The map is centred at zoom 15 on the point being replaced, so the pick starts from that
        // point's current position.
        if (pickTarget == PickTarget.Origin)
            mapView.setZoomCentre(origin, 15, .5f);
        else
            mapView.setZoomCentre(destination, 15, .5f);
        p ft = i().b();
        // The fragment receives the map's rotation and the user's location at creation time; later
        // rotations reach it through the map-moved listener installed in setupMap.
        chooseFromMapFragment = new ChooseFromMapFragment(nightMode, mapView.getRotation(), currentLocation, pickTarget);
        ft.a((String) null);
        ft.a(R.id.chooseFromMapContainer, chooseFromMapFragment, MapFragment.class.getName());
        ft.a();
    }

    public final void hideTopContainer(final View view) {
        if (!isTopContainerVisible) {
            return;
        }

        // The flag flips before the animation runs, so a second call during the 300 ms slide
        // returns at once.
        isTopContainerVisible = false;
        // The view slides up by its own height, for example 200 px up for a 200 px tall container,
        // and is set to GONE only when the animation ends so it stays visible while it moves.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, (view.getHeight() * -1));
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { /* nothing. */ }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { /* nothing. */ }
        });

        // Posting to the UI thread lets callers on background threads, such as fitMapToRoute's
        // paths or timed callbacks, trigger the animation.
        runOnUiThread(() -> view.startAnimation(anim));
    }

    public final void showTopContainer(final View view) {
        if (isTopContainerVisible) {
            return;
        }
        isTopContainerVisible = true;

        // The view slides down from one height above its resting place; it is made VISIBLE when
        // the animation starts so that the slide is visible.
        TranslateAnimation anim = new TranslateAnimation(0, 0, -1 * (view.getHeight()), 0);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) { /* nothing. */ }

            @Override
            public void onAnimationRepeat(Animation animation) { /* nothing. */ }
        });

        runOnUiThread(() -> view.startAnimation(anim));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The route is redrawn only when the resolution request from requestLocationSettings
        // succeeded and a refresh is pending; onResume clears the pending flag.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            if (pendingRouteRefresh) {
                carRouteFragment.showRoute(carRoute, selectedIndex);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Online markers are requested once the window is attached, so that their later drawing
        // targets a live map.
        fetchOnlineMarkers(this);
    }

    @Override
    public void onBackPressed() {
        // While a map pick is open, back cancels it: the sheet is restored without a new points
        // fragment and the previous route is redrawn from the current state or cache.
        if (chooseFromMapFragment != null) {
            resetSheet(false);
            if (travelMode == TravelMode.CAR) {
                buildCarRoutes();
            } else {
                // Bus routes are looked up in the cache by the current points; if there is no
                // entry, the first alternative of the current busRoute is drawn.
                if (busRouteCache.containsKey(routeKey(origin, destination, false))) {
                    drawBusRoute(busRouteCache.get(routeKey(origin, destination, false)).second);
                } else {
                    drawBusRoute(0);
                }
            }
            pickTarget = null;
            chooseFromMapFragment = null;
        } else {
            // Outside a pick, back first collapses an expanded or half-expanded sheet and consumes
            // the press; only a collapsed or hidden sheet lets the activity close.
            if (bottomSheetBehavior != null && (bottomSheetBehavior.f() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior.f() == BottomSheetBehavior.STATE_HALF_EXPANDED)) {
                bottomSheetBehavior.e(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null is passed instead of the saved state, so the superclass restores nothing from it
        // and initViews always builds fresh fragments.
        super.onCreate(null);

        isRunning = true;
        // Registration comes first, so the 1000 command posted a few lines later and any early
        // fragment events reach onMessageEvent.
        EventBus.getDefault().register(this);
        nightMode = getIntent().getBooleanExtra("night", false);

        disposables = new e.b.u.b_2();
        clickListener = new RouteClickListener();

        DimensionUtils.applyWindowFlags(getWindow());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // initViews must run before setNightStyle and setupMap, because they use the views, the
        // sheet behaviour and the fragments it creates.
        initViews();

        setNightStyle(nightMode);
        postEvent(1000, Collections.emptyList());

        setupMap();
        setupCompassSensor();

        // Both layout listeners call onGlobalLayout, which reframes the route whenever the top
        // container or the sheet changes size.
        bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(this);
        topContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        containerHeader.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // On every layout pass of the header container, its current height is passed to the
            // sheet behaviour along with true.
            bottomSheetBehavior.a(containerHeader.getHeight(), true);
        });

        bottomSheetBehavior.a(new BottomSheetBehavior.d_2() {
            @Override
            public void a(View bottomSheet, float slideOffset) {
            }

            @Override
            public void a(View bottomSheet, int newState) {
                // When the sheet settles collapsed outside a map pick, the top container slides
                // back in and the bus header, if it is the info panel, is shown again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && pickTarget == null) {
                    bottomSheetBehavior.b(false);
                    showTopContainer(topContainer);
                    if (infoPanel instanceof BusRouteHeaderFragment) {
                        busHeaderFragment.setHeaderVisibility(View.VISIBLE);
                    }
                } else {
                    // With bus results shown, expanding the sheet hides the top container to give
                    // the sheet more room.
                    if (infoPanel != null && infoPanel instanceof BusRouteHeaderFragment) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                            hideTopContainer(topContainer);
                        }
                    }
                }
                // While the sheet is being dragged, the bus header is made invisible; it is shown
                // again when the sheet collapses.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    if (infoPanel instanceof BusRouteHeaderFragment) {
                        busHeaderFragment.setHeaderVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        EventBus.getDefault().unregister(this);

        // The disposables are only acted on when their status check returns false, and the sensor
        // listener is removed only if setupCompassSensor registered one.
        if (!disposables.b()) disposables.c();
        if (sensorManager != null) sensorManager.unregisterListener(sensorListener);

        DimensionUtils.clearWindowFlags(getWindow());
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // Called for layout changes of the bottom sheet and the top container; fitMapToRoute
        // returns early until their heights and a drawn car route exist.
        fitMapToRoute();
    }

    /**
     * MAIN_ORDERED delivers each command on the main thread in posting order, so the branches
     * below can touch views and fragments directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            case 1004:
                onBackPressed();
                break;
            case 1007:
                // Without a known location the command is ignored. When picking the origin, the
                // location is re-posted as a 1003 command that completes the pick; otherwise the
                // map is only centred on it.
                if (currentLocation != null) {
                    if (pickTarget == PickTarget.Origin) {
                        EventBus.getDefault().post(new MessageEvent(1003, Collections.singletonList(currentLocation)));
                    } else {
                        mapView.setZoomCentre(currentLocation, 15, .5f);
                    }
                }
                break;

            case 1002:
                // Starting a pick clears the drawn routes, opens the pick fragment and moves the
                // top container and sheet out of the way.
                pickTarget = (PickTarget) event.getData().get(0);

                clearLayers();
                showChooseFromMap();
                hideTopAndSheet();
                break;

            case 1014:
                boolean isExpanded = (boolean) event.getData().get(0);
                if (busRouteFragment != null) {
                    if (isExpanded) busRouteFragment.expand();
                    else busRouteFragment.collapse();
                }
                break;

            case 1016: {
                // The bus fragment delivers the whole bus result and the selected alternative; the
                // pair is cached under the current points, so returning to them reuses it.
                busRoute = (TransportType) event.getData().get(0);
                int selectedIndex = (int) event.getData().get(1);
                drawBusRoute(selectedIndex);

                if (busRoute != null && busHeaderFragment != null) {
                    // The raw cast treats the selected route as a list of steps for the header.
                    busHeaderFragment.setSteps((List) busRoute.getRoutes().get(selectedIndex));
                }
                busRouteCache.put(routeKey(origin, destination, false), new Pair<>(busRoute, selectedIndex));
                infoPanel.hideMessage();
                break;
            }

            case 1013: {
                // Data order is duration text, walking text, route index and route count; the
                // index also updates the cached selection so that back or mode switches restore
                // it.
                String duration = (String) event.getData().get(0);
                String walking = (String) event.getData().get(1);
                int routeIndex = (int) event.getData().get(2);
                int routeCount = (int) event.getData().get(3);
                busRouteCache.put(routeKey(origin, destination, false), new Pair<>(busRoute, routeIndex));
                if (busHeaderFragment != null) {
                    busHeaderFragment.setSummary(duration, walking);
                    busHeaderFragment.selectRoute(routeIndex);
                    busHeaderFragment.setRouteIndicator(routeIndex, routeCount);
                    if (busRoute != null) busHeaderFragment.setSteps((List) busRoute.getRoutes().get(routeIndex));
                }

                if (pointsFragment != null) {
                    pointsFragment.setDuration("BUS", duration);
                }

                if (busRoute != null) {
                    drawBusRoute(routeIndex);
                }
                break;
            }

            case 1015:
                if (bottomSheetBehavior.f() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.e(BottomSheetBehavior.STATE_HALF_EXPANDED);
                } else {
                    bottomSheetBehavior.e(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;

            case 1009:
                showConnectionDialog();
                if (travelMode == TravelMode.CAR) {
                    // This is the retry path posted by showConnectionDialog and the routing error
                    // panel: car mode reloads through loadRoute, bus mode asks the bus fragment to
                    // search again.
                    loadRoute(origin, destination);
                } else {
                    busRouteFragment.findRoutes(origin, destination);
                }
                break;

            case 1017:
                Exception e = (Exception) event.getData().get(0);
                TravelMode routeType = (TravelMode) event.getData().get(1);
                // The retry action clears the drawn routes, shows the loading or offline state
                // again and retries the mode carried by the event; for bus mode it does so only
                // when online.
                infoPanel.showMessage("مسیر یافت نشد", "تلاش مجدد", () -> {
                    clearLayers();
                    showConnectionDialog();
                    if (routeType == TravelMode.CAR) {
                        loadRoute(origin, destination);
                    } else if (NetworkUtils.isConnected(this)) {
                        busRouteFragment.findRoutes(origin, destination);
                    }
                });
                break;

            case 1003:
                clearLayers();
                showConnectionDialog();
                if (pickTarget == PickTarget.Origin) {
                    // A null data list means the origin comes from the map's focus point; a 1007
                    // command supplies the current location instead. The destination is always
                    // taken from the focus point.
                    if(event.getData() == null) {
                        origin = mapView.getFocusPos();
                    }else{
                        origin = (MapPos) event.getData().get(0);
                    }
                } else {
                    destination = mapView.getFocusPos();
                }

                // Passing true makes resetSheet rebuild the points fragment with the new points
                // after 30 ms.
                resetSheet(true);
                pickTarget = null;
                chooseFromMapFragment = null;
                // Calling the superclass directly skips this class's onBackPressed, whose
                // pick-cancel and sheet-collapse branches would otherwise act on this step.
                super.onBackPressed();

                if (travelMode == TravelMode.CAR) {
                    loadRoute(origin, destination);
                } else {
                    // Bus results for the same points are shown from the cache without a new
                    // search; if there is no entry, a search runs only when online.
                    if (busRouteCache.containsKey(routeKey(origin, destination, false))) {
                        TransportType busRoutes = busRouteCache.get(routeKey(origin, destination, false)).first;
                        busRouteFragment.showRoutes(busRoutes, busRouteCache.get(routeKey(origin, destination, false)).second);
                        infoPanel.hideMessage();
                    } else {
                        if (NetworkUtils.isConnected(this))
                            busRouteFragment.findRoutes(origin, destination);
                    }
                }
                break;

            case 1005:
                mapView.setMapRotation(0, .5f);
                break;

            case 1006:
                // Both points arrive together, for example after a swap or edit in the points
                // fragment, and the route is recomputed for the current mode.
                origin = (MapPos) event.getData().get(0);
                destination = (MapPos) event.getData().get(1);

                clearLayers();
                showConnectionDialog();

                if (travelMode == TravelMode.CAR) {
                    loadRoute(origin, destination);
                } else {
                    if (busRouteCache.containsKey(routeKey(origin, destination, false))) {
                        TransportType busRoutes = busRouteCache.get(routeKey(origin, destination, false)).first;
                        busRouteFragment.showRoutes(busRoutes, busRouteCache.get(routeKey(origin, destination, false)).second);
                        infoPanel.hideMessage();
                    } else {
                        if (NetworkUtils.isConnected(this))
                            busRouteFragment.findRoutes(origin, destination);
                    }
                }
                break;

            case 1012:
                clearLayers();

                // The mode comes as an enum name string, so "CAR" or "BUS" are the only accepted
                // values. The traffic and bus marker layers are shown only in car mode.
                travelMode = TravelMode.valueOf((String) event.getData().get(0));
                switch (travelMode) {
                    case CAR:
                        if (trafficLayer != null) trafficLayer.setVisible(true);
                        if (busDataSource != null) busLayer.setVisible(true);
                        showCarMode();
                        // Car mode uses reloadRoute, which still hits carRouteCache first through
                        // loadRoute.
                        reloadRoute(origin, destination);
                        break;
                    case BUS:
                        if (trafficLayer != null) trafficLayer.setVisible(false);
                        if (busDataSource != null) busLayer.setVisible(false);
                        showBusMode();
                        showConnectionDialog();
                        if (busRouteCache.containsKey(routeKey(origin, destination, false))) {
                            TransportType busRoutes = busRouteCache.get(routeKey(origin, destination, false)).first;
                            busRouteFragment.showRoutes(busRoutes, busRouteCache.get(routeKey(origin, destination, false)).second);
                            infoPanel.hideMessage();
                        } else {
                            if (NetworkUtils.isConnected(this))
                                busRouteFragment.findRoutes(origin, destination);
                        }
                        break;
                }
                break;

            case 1001: {
                // Data order is route JSON, optional parsed route, search result, origin,
                // destination and current location.
                routeJson = (String) event.getData().get(0);
                CarRoute carRoute = (CarRoute) event.getData().get(1);
                searchResult = (PoiInfo) event.getData().get(2);
                origin = (MapPos) event.getData().get(3);
                destination = (MapPos) event.getData().get(4);
                currentLocation = (MapPos) event.getData().get(5);

                mapView.setZoomCentre(destination, 11, 0);
                if (pointsFragment != null) {
                    pointsFragment.setPoints(origin, destination, searchResult);
                }

                // A ready route is used only when the origin is within 100 units of the user,
                // which is the threshold isNearCurrentLocation applies. Otherwise the route is
                // loaded from the current location when it is known.
                if (isNearCurrentLocation(origin)) {
                    if (carRoute != null) {
                        this.carRoute = carRoute;
                        buildCarRoutes();

                        carRouteFragment.setRoute(carRoute);
                        fitMapToRoute();
                        showRouteDuration();
                    } else {
                        showConnectionDialog();
                        loadRoute(origin, destination);
                    }
                } else {
                    showConnectionDialog();
                    loadRoute(currentLocation != null ? currentLocation : origin, destination);
                }
                break;
            }

            case 1008:
                // The conflict dialog appears when the origin is neither flagged as the user's
                // location nor near it; accepting moves the origin to the current location and
                // reloads the route.
                if (pointsFragment == null || (!pointsFragment.isOriginMyLocation() && !isNearCurrentLocation(origin))) {
                    new OriginConflictDialog(this, () -> {
                        origin = currentLocation;
                        pointsFragment.setOrigin(origin);

                        showConnectionDialog();
                        loadRoute(origin, destination);
                    }, nightMode).show();
                } else {
                    // With the origin matching the user, navigation starts only if device location
                    // is on; otherwise the panel shows a message whose action runs
                    // requestLocationSettings.
                    if (DeviceUtils.isLocationEnabled(this)) {
                        startNavigatorService();
                    } else {
                        infoPanel
                            .showMessage("برای استفاده از مسیریاب سخنگو نیاز به موقعیت دقیق جی\u200cپی\u200cاس می\u200cباشد. لطفا جی\u200cپی\u200cاس گوشی خود را روشن کنید.", "فعال\u200cسازی جی\u200cپی\u200cاس", this::requestLocationSettings);
                    }
                }
                break;

            case 0:
                // Hands the current points, search result, raw route JSON and selected alternative
                // to navigation, then closes this screen.
                NavigationLauncher.start(this, origin, waypoint, destination, searchResult, routeJson, selectedIndex);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * POSTING runs on the poster's thread, so location updates may arrive off the main thread;
     * onLocationChanged only updates fields and the marker manager.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventBackground(MessageEvent event) {
        switch (event.getCommand()) {
            case 12:
                onLocationChanged((Location) event.getData().get(0));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A message left over from before the pause, such as a location-settings prompt, is hidden
        // when the screen returns.
        if (infoPanel != null && infoPanel.isMessageShown()) {
            infoPanel.hideMessage();
        }

        if (pendingRouteRefresh) {
            // A pending refresh redraws the car route through carRouteFragment; in bus mode the
            // flag is cleared without redrawing.
            if (travelMode == TravelMode.CAR) {
                carRouteFragment.showRoute(carRoute, selectedIndex);
                infoPanel.hideMessage();
            }
            pendingRouteRefresh = false;
        }
    }

    public final void hideTopAndSheet() {
        hideTopContainer(topContainer);
        // The hidden state is requested 50 ms later on a new Handler. Any IllegalArgumentException
        // from that request is printed and otherwise ignored.
        bottomSheetBehavior.b(true);
        new android.os.Handler().postDelayed(() -> {
            try {
                bottomSheetBehavior.e(BottomSheetBehavior.STATE_HIDDEN);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }, 50);
    }

    public final void clearLayers() {
        // Only the two route layers are emptied; the bus marker, traffic and location layers keep
        // their content.
        clearLayer(routeLayer);
        clearLayer(selectionLayer);
    }

    public final void showBusMode() {
        // Each switch to bus mode creates new bus fragments; the header becomes infoPanel, so
        // later messages go to the bus header.
        busRouteFragment = new BusRouteFragment(nightMode);
        bottomSheetBehavior.a(false);

        busHeaderFragment = new BusRouteHeaderFragment(nightMode);
        p ft = i().b();
        ft.a(R.id.containerHeader, busHeaderFragment, BusRouteHeaderFragment.class.getName());
        ft.c();
        infoPanel = busHeaderFragment;

        // The bus body fragment fills the sheet body, and the sheet then starts collapsed, showing
        // only the header.
        ft = i().b();
        ft.a(R.id.containerBody, busRouteFragment, BusRouteFragment.class.getName());
        ft.a();
        bottomSheetBehavior.e(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public final void showCarMode() {
        p ft = i().b();
        // The car header is registered under the MapFragment class name, and infoPanel points to
        // it for loading and error messages.
        carRouteFragment = new RouteFragment(nightMode);
        ft.a(R.id.containerHeader, carRouteFragment, MapFragment.class.getName());
        ft.c();
        infoPanel = carRouteFragment;

        // Any body fragment left from bus mode is removed, because car mode shows only the header
        // inside the sheet.
        Fragment fragment = i().b(R.id.containerBody);
        if (fragment != null) {
            ft = i().b();
            ft.a(fragment);
            ft.a();
        }
        bottomSheetBehavior.a(true);
        bottomSheetBehavior.e(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public final void setupMap() {
        Layers layers = mapView.getLayers();
        // Style 2 is used for night mode and 1 for day; the same mapping is used in setMapStyle.
        VectorTileLayer baseLayer = MapUtils.getInstance(this).createBaseLayer(this, nightMode ? 2 : 1, false);
        layers.insert(0, baseLayer);

        MapUtils.applyMapStyle(mapView, MapStyle.DEFAULT);
        // Both ends of the tilt range are 90, so the tilt cannot change.
        mapView.getOptions().setTiltRange(new MapRange(90, 90));

        mapView.setOnMapMovedListener(mapView -> {
            // Keeps the pick fragment's bearing in sync with the map rotation while it is open.
            if (chooseFromMapFragment != null && chooseFromMapFragment.I() != null) {
                chooseFromMapFragment.setBearing(mapView.getMapRotation());
            }
        });

        // The listener installed before this one is kept and still receives clicks that are not
        // handled here, and every map move.
        final MapEventListener mapEventListener = mapView.getMapEventListener();
        mapView.setMapEventListener(new MapEventListener() {
            @Override
            public void onMapClicked(final MapClickInfo mapClickInfo) {
                // A single tap outside a map pick toggles between full map view and the normal
                // layout: a hidden sheet is restored, otherwise the top and sheet are hidden and
                // the route is reframed to the full map.
                if (mapClickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE && pickTarget == null) {
                    runOnUiThread(() -> {
                        if (bottomSheetBehavior.f() == BottomSheetBehavior.STATE_HIDDEN) {
                            isTopSheetHidden = false;
                            resetSheet(false);
                        } else {
                            isTopSheetHidden = true;
                            hideTopAndSheet();
                            fitMapToRoute();
                        }
                    });
                } else {
                    mapEventListener.onMapClicked(mapClickInfo);
                }
            }

            @Override
            public void onMapMoved() {
                mapEventListener.onMapMoved();
                super.onMapMoved();
            }
        });

        // Both route layers share the click listener, so tapping a route alternative in either
        // layer selects it through RouteClickListener.
        routeLayer = createRouteLayer(clickListener);
        selectionLayer = createRouteLayer(clickListener);

        layers.add(routeLayer);
        layers.add(selectionLayer);

        // The traffic, bus marker and location layers are built on a background thread; until it
        // finishes, busDataSource, busLayer, trafficLayer and locationMarker stay null, which the
        // callers check.
        AsyncTask.execute(() -> {
            // A non-zero debugTrafficType setting is turned into the boolean passed to
            // createTrafficLayer.
            int trafficType = AppPrefs.getInstance(RouteActivity.this).getInt(PrefKey.Setting,"debugTrafficType", 0);
            trafficLayer = MapUtils.getInstance(this).createTrafficLayer(this, trafficType != 0);
            layers.add(trafficLayer);

            busDataSource = new LocalVectorDataSource(ZenvevexMapView.BASEPROJECTION);
            busLayer = new VectorLayer(busDataSource);
            // Bus and online markers appear only between zoom levels 11 and 21.
            busLayer.setVisibleZoomRange(new MapRange(11, 21));
            mapView.getLayers().add(busLayer);

            locationLayer = new VectorLayer(new LocalVectorDataSource(ZenvevexMapView.BASEPROJECTION));
            locationMarker = new LocationMarkerManager(this, locationLayer);
            layers.add(locationLayer);
            // Runs after the layers above are added; setMapStyle reuses or replaces the base layer
            // at index 0.
            setMapStyle(nightMode);
        });
    }

    public final VectorLayer createRouteLayer(VectorElementEventListener listener) {
        // A KD-tree index and Douglas-Peucker simplification with tolerance 1 are set on each
        // route layer's data source.
        LocalVectorDataSource source = new LocalVectorDataSource(ZenvevexMapView.BASEPROJECTION, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_KDTREE);
        source.setGeometrySimplifier(new DouglasPeuckerGeometrySimplifier(1f));
        VectorLayer layer = new VectorLayer(source);

        if (listener != null) {
            layer.setVectorElementEventListener(listener);
        }
        return layer;
    }

    public final void buildCarRoutes() {
        // Does nothing until both a car route and the route layer exist; setupMap creates the
        // layer and loadRoute or command 1001 supply the route.
        if (carRoute == null || routeLayer == null) {
            return;
        }
        AsyncTask.execute(() -> {
            // Drawing happens on a background thread and begins by emptying both layers, so
            // redrawing never stacks old alternatives.
            clearLayers();

            List<RouteLayer> routeLayers = new ArrayList<>();
            // Each alternative gets its own RouteLayer writing into routeLayer's source; for 3
            // alternatives, 3 builders each receive that same source.
            for (int i = 0; i < carRoute.getRoutes().size(); i++) {
                LocalVectorDataSource source = (LocalVectorDataSource) routeLayer.getDataSource();
                LineGeometry routeLine = MapUtils.getRouteGeometry(carRoute, i);
                RouteLayer.Builder builder = new RouteLayer.Builder(routeLine, source);
                builder.setNightMode(nightMode);
                routeLayers.add(builder.build());
            }

            // The selected alternative is built a second time into selectionLayer, so it can be
            // drawn apart from the others.
            LineGeometry routeLine = MapUtils.getRouteGeometry(carRoute, selectedIndex);
            RouteLayer.Builder builder = new RouteLayer.Builder(routeLine, (LocalVectorDataSource) selectionLayer.getDataSource());
            builder.setNightMode(nightMode);
            RouteLayer selectionLayer = builder.build();

            routeManager = new RouteManager(carRoute, routeLayers, selectionLayer, nightMode);
            routeManager.draw();
            // RouteManager draws all alternatives and then marks selectedIndex as selected;
            // RouteClickListener later calls select on this same manager.
            routeManager.select(selectedIndex);

            fitMapToRoute();
        });
    }

    public final void fitMapToRoute() {
        LocalVectorDataSource source = (LocalVectorDataSource) routeLayer.getDataSource();

        // Framing waits until the top container, the sheet and the car header have been measured
        // and a car route has drawn elements; onGlobalLayout calls this again after each layout.
        if (topContainer.getHeight() == 0 || bottomSheet.getHeight() == 0) return;
        if (carRouteFragment == null || carRouteFragment.getHeaderHeight() == 0) return;
        if (carRoute == null || source.getAll().size() == 0) return;

        MapBounds bounds = source.getDataExtent();
        // A new MapBounds is made from the extent's corners before it is passed to the map.
        bounds = new MapBounds(bounds.getMin(), bounds.getMax());

        float padding = DimensionUtils.dpToPx(this, 32);
        ScreenBounds screenBounds;

        // Three framings: top container gone leaves the upper half of the map minus padding;
        // visible leaves the area between the container's bottom and the header's top; hidden
        // layout uses the whole map. For example, on a 1080 by 1920 map with 96 px padding and the
        // container gone, the area is 96,96 to 984,864.
        if (!isTopSheetHidden) {
            if (topContainer.getVisibility() == View.GONE) {
                screenBounds = new ScreenBounds(new ScreenPos(padding, padding), new ScreenPos(mapView.getWidth() - padding, (mapView.getHeight() / 2) - padding));
            } else {
                screenBounds = new ScreenBounds(new ScreenPos(topContainer.getX() + padding, topContainer.getY() + topContainer.getHeight() + padding),
                        new ScreenPos(mapView.getWidth() - padding, mapView.getHeight() - (containerHeader.getHeight() + padding)));
            }
        } else {
            screenBounds = new ScreenBounds(new ScreenPos(padding, padding),
                    new ScreenPos(mapView.getWidth() - padding, mapView.getHeight() - padding));
        }

        mapView.moveToFitBounds(bounds, screenBounds, false, true, true, .2f);
    }

    public final void setupPointsFragment(boolean hidePickButtons) {
        p ft = i().b();
        // A new points fragment replaces the previous one in the top container each time and
        // receives the current travel mode.
        pointsFragment = new PointsFragment(nightMode, travelMode);

        ft.a(R.id.topContainer, pointsFragment, PointsFragment.class.getName());
        ft.a();

        showTopContainer(topContainer);

        // The true case comes from initViews: the origin is flagged as the user's location and the
        // search result is passed on. The false case, from resetSheet, sets both flags by
        // proximity and passes no search result.
        if (hidePickButtons) {
            pointsFragment.setMyLocationFlags(true, isNearCurrentLocation(destination));
            pointsFragment.setPoints(origin, destination, searchResult);
        } else {
            pointsFragment.setMyLocationFlags(isNearCurrentLocation(origin), isNearCurrentLocation(destination));
            pointsFragment.setPoints(origin, destination, null);
        }
    }

    public final void showRouteDuration() {
        // The duration is read from the first step of the selected alternative and must parse as a
        // long before it is formatted; the fragment update is posted to the UI thread because
        // callers include background tasks.
        String duration = FormatUtils.formatDuration(Long.parseLong(((CarRouteStep) ((List) carRoute.getRoutes().get(selectedIndex)).get(0)).getDuration()));
        runOnUiThread(() -> {
            if (pointsFragment != null) pointsFragment.setDuration("CAR", duration);
        });
    }

    public final void setupCompassSensor() {
        // Compass readings are gathered two at a time; the list is cleared after each pair, so
        // every second sensor event produces one bearing.
        final ArrayList<Float> data = new ArrayList<>();
        SensorManager manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Azimuth values are rounded to whole degrees before being averaged.
                float azimuth = Math.round(event.values[0]);
                data.add(azimuth);

                if (data.size() < 2) return;
                int j;
                float f = 0.0f;
                for (j = 0; j < data.size(); j++) {
                    f = f + data.get(j);
                }
                float turnUp = f / 2;
                // Across the north wrap, the plain mean points the wrong way; for example 350 and
                // 10 sum to 360, giving 180, but since they differ by 340 the result becomes (180
                // + 180) % 360 = 0.
                if (Math.abs(data.get(0) - data.get(1)) > 180) turnUp = (turnUp + 180) % 360;
                data.clear();

                // The marker manager is created in setupMap's background task, so early sensor
                // events are ignored.
                if(locationMarker != null)
                    locationMarker.setBearing(turnUp);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // The listener is kept in fields so that onDestroy can unregister it.
        manager.registerListener(listener, manager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        sensorManager = manager;
        sensorListener = listener;
    }

    public final void onLocationChanged(Location location) {
        // The position is converted from WGS84 to the map's projection, with longitude as x and
        // latitude as y.
        currentLocation = ZenvevexMapView.BASEPROJECTION.fromWgs84(new MapPos(location.getLongitude(), location.getLatitude(), 0.0));
        if (pointsFragment != null && pointsFragment.isOriginMyLocation() && travelMode != TravelMode.BUS) {
            // When the points fragment marks the origin as the user's location, a car route exists
            // and no pick is open, the origin moves to the user once they are at least 100 units
            // away. The route itself is not reloaded here.
            if (origin != null && carRoute != null && chooseFromMapFragment == null)
                if (!isNearCurrentLocation(origin)) origin = currentLocation;
        }
        updateLocationMarker(location, currentLocation);
    }

    public final void updateLocationMarker(Location location, MapPos mapPos) {
        // Accuracy and the current zoom go to the marker manager; before setupMap's background
        // task creates it, updates are dropped.
        if (locationMarker != null)
            locationMarker.update(mapPos, location.getAccuracy(), mapView.getZoom(), true);
    }

    public final void setNightStyle(boolean nightStyle) {
        // Only the card background changes, white by day and the night colour at night.
        int backgroundColor = Color.WHITE;
        int textColor = getResources().getColor(R.color.text_dark);

        if (nightStyle) {
            backgroundColor = getResources().getColor(R.color.background_night);
        }

        cvContainer.setCardBackgroundColor(backgroundColor);
    }

    public final void clearLayer(VectorLayer layer) {
        ((LocalVectorDataSource) layer.getDataSource()).clear();
    }

    public final void resetSheet(boolean hidePickButtons) {
        // The sheet is collapsed first; 30 ms later either a new points fragment is built or the
        // existing top container is slid back in.
        bottomSheetBehavior.e(BottomSheetBehavior.STATE_COLLAPSED);
        new android.os.Handler().postDelayed(() -> {
            if (hidePickButtons) {
                setupPointsFragment(false);
            } else {
                showTopContainer(topContainer);
            }
        }, 30);
    }

    public final void setMapStyle(boolean nightMode) {

        int styleId = 1;

        if (nightMode) {
            styleId = 2;
        }

        Layers layers = mapView.getLayers();
        VectorTileLayer baseLayer = MapUtils.getInstance(this).createBaseLayer(this, styleId, false);

        // An empty layer list gets a base layer at index 0. Otherwise the existing base layer is
        // restyled when MapUtils says it can be reused, and replaced at index 0 when it cannot.
        int layerCount = layers.count();

        if (layerCount == 0) {
            layers.insert(0, baseLayer);
        } else {
            if (!MapUtils.canReuseBaseLayer(mapView, baseLayer)) {
                layers.remove(layers.get(0));
                layers.insert(0, baseLayer);
            } else {
                VectorTileLayer oldLayer = (VectorTileLayer) layers.get(0);
                MapUtils.updateLayerStyle(oldLayer, styleId);
            }
        }
    }

    public final void initViews() {
        // The content view must be set before ButterKnife binds the fields, and the sheet
        // behaviour is read from the bound bottomSheet view.
        setContentView(R.layout.activity_route);
        ViewUtils.init(this);
        ButterKnife.bind(this);

        bottomSheetBehavior = BottomSheetBehavior.b(bottomSheet);

        // The screen always starts in car mode with a points fragment whose origin is flagged as
        // the user's location.
        showCarMode();
        setupPointsFragment(true);
    }

    public final void drawBusRoute(int index) {
        // Needs a bus result and the route layer; index selects one alternative from busRoute's
        // routes.
        if (busRoute == null || routeLayer == null) {
            return;
        }
        LocalVectorDataSource source = (LocalVectorDataSource) routeLayer.getDataSource();
        // The source is captured on the calling thread; the work then runs in the background,
        // emptying both route layers before adding the new elements.
        AsyncTask.execute(() -> {
            clearLayers();

            // Each step may contribute a line, markers and popups; a step without a line still
            // adds its markers and popups.
            List<RouteStep> routeSteps = (List) busRoute.getRoutes().get(index);
            for (int i = 0; i < routeSteps.size(); i++) {
                RouteStep step = routeSteps.get(i);
                Line line = step.getLine();
                if (line != null) {
                    source.add(line);
                }

                for (Marker item : step.getMarkers()) {
                    source.add(item);
                }

                for (BalloonPopup item : step.getPopups()) {
                    source.add(item);
                }
            }

            // The start marker is 18 units with anchor 0, so it sits centred on the origin; night
            // mode uses the dark start icon.
            if (nightMode) {
                addMarker(origin, BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.ic_start_line_dark), 18, source, 0);
            } else {
                addMarker(origin, BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.ic_start_line_light), 18, source, 0);
            }

            // The end marker is 36 units with anchor -1, so the bottom edge of the icon rests on
            // the destination.
            addMarker(destination, BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                    R.drawable.ic_end_line), 36, source, -1);

            fitMapToRoute();
        });
    }

    public void addMarker(MapPos position, Bitmap image, float size, LocalVectorDataSource markersSource, float anchor) {
        MarkerStyleBuilder styleBuilder = new MarkerStyleBuilder();
        styleBuilder.setSize(size);
        styleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(image));
        // The anchor's x stays 0 and only the vertical anchor varies with the caller.
        styleBuilder.setAnchorPoint(0, anchor);

        MarkerStyle markerStyle = styleBuilder.buildStyle();
        Marker marker = new Marker(position, markerStyle);
        markersSource.add(marker);
    }

    /**
     * Wraps the data in a MessageEvent and posts it on the default EventBus; onCreate uses it to
     * post command 1000 with an empty list.
     */
    public final void postEvent(int what, List<Object> data) {
        EventBus.getDefault().post(new MessageEvent(what, data));
    }

    public final void reloadRoute(MapPos origin, MapPos destination) {
        // Shows the loading or offline state, clears the drawn routes and then loads; loadRoute
        // may still answer from the cache.
        showConnectionDialog();
        clearLayers();
        loadRoute(origin, destination);
    }

    /**
     * One task per online marker: the icon is loaded in the background, then the marker is built
     * and added to the bus marker source on the UI thread.
     */
    public class RouteMarkerTask extends AsyncTask<OnlineMarker, Void, Bitmap> {
        public OnlineMarker marker;

        @Override
        public Bitmap doInBackground(OnlineMarker... params) {
            Bitmap bitmap = null;
            try {
                marker = params[0];
                // An IOException leaves the bitmap null, and onPostExecute then fails in
                // buildMarkerStyleChecked and logs the exception.
                bitmap = ImageLoader.with(RouteActivity.this).load(marker.getIconUrl()).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap b) {
            super.onPostExecute(b);
            try {
                int TARGET_SIZE = 110;

                MarkerStyle markerStyle = buildMarkerStyleChecked(b, TARGET_SIZE);
                // The marker's WGS84 longitude and latitude are projected into map coordinates;
                // any failure, including a null busDataSource before setupMap's background task
                // runs, is caught and printed.
                MapPos mapPos = ZenvevexMapView.BASEPROJECTION.fromWgs84(new MapPos((double) marker.getLng(), (double) marker.getLat(), 0.0d));
                Marker marker = new Marker(mapPos, markerStyle);
                // The metadata id combines a fixed prefix with the marker's latitude.
                marker.setMetaDataElement("id", new Variant("online_marker_" + this.marker.getLat()));
                busDataSource.add(marker);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void fetchOnlineMarkers(Context context) {
        // The request sends the auth token and the value 663; the Retrofit callback adds markers
        // only for a successful response with a body.
        ApiClient.getApi().getOnlineMarkers(NetworkUtils.getAuthToken(context), 663).enqueue(new Callback<ProfileResponse<MarkersData>>() {
            @Override
            public void onResponse(Call<ProfileResponse<MarkersData>> call, Response<ProfileResponse<MarkersData>> response) {
                try {
                    if (response.isSuccessful()) {
                        ProfileResponse<MarkersData> model = response.body();
                        if (model != null) {
                            MarkersData markersData = (MarkersData) model.data;
                            RouteActivity.this.addOnlineMarkers(markersData.getOnlineMarkers());
                        } else {
                            // Empty and failed responses are turned into exceptions so that they
                            // share the single catch below, which only prints them.
                            throw new Exception("Response model is null!");
                        }
                    } else {
                        throw new Exception("Response is not successful!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse<MarkersData>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public final void addOnlineMarkers(MarkersResponse onlineMarkers) {
        // Each marker starts its own AsyncTask, so icons load separately and are added as each one
        // finishes.
        for (int i = 0; i < onlineMarkers.getOnlineMarkersList().size(); i++)
            new RouteActivity.RouteMarkerTask().execute(new OnlineMarker[]{(OnlineMarker) onlineMarkers.getOnlineMarkersList().get(i)});
    }

    /**
     * Build an online marker icon with exceptions
     *
     * @param bitmap the icon bitmap that should be shown
     * @param dim    the icon required dimension
     * @return MarkerStyle instance
     * @throws Exception when the bitmap is null
     */
    public final MarkerStyle buildMarkerStyleChecked(Bitmap bitmap, float dim) throws Exception {

        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        // The size is set before the null check, but a null bitmap still throws before any style
        // is built.
        markerStyleBuilder.setSize(dim);

        if (bitmap == null) {
            throw new Exception("Bitmap is null");
        }
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap));

        // Anchor x 0 and y -1 place the bottom edge of the icon on the marker position, as with
        // the end-of-route marker.
        markerStyleBuilder.setAnchorPoint(0f, -1f);
        return markerStyleBuilder.buildStyle();
    }

    public class RouteClickListener extends VectorElementEventListener {
        @Override
        public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
            // Only single clicks are handled; for them the superclass result is returned, and
            // other click types return false.
            if (clickInfo.getClickType() == ClickType.CLICK_TYPE_SINGLE) {
                Variant id = clickInfo.getVectorElement().getMetaDataElement("id");
                // The element's "id" metadata is read as the index of a route alternative; ids
                // that are not integers throw inside the try, are printed, and leave the selection
                // unchanged.
                if (id != null && id.getString() != null) {
                    try {
                        selectedIndex = Integer.valueOf(id.getString());
                        showRouteDuration();
                        // The new selection is cached under the current points with the option
                        // flags, so reloading the same pair restores this alternative.
                        carRouteCache.put(routeKey(origin, destination, true), new Pair<>(carRoute, selectedIndex));
                        applyRoute(carRoute, selectedIndex);
                        routeManager.select(selectedIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onVectorElementClicked(clickInfo);
            }
            return false;
        }
    }

    // Cache key for a pair of points; route option flags are added when requested
    public final double routeKey(MapPos origin, MapPos destination, boolean haveTollValue) {
        // Weighted sum of the coordinates; for origin 10,20 and destination 30,40 it gives 20 + 20
        // + 90 + 80 = 210.
        double result = 0;
        result += (origin.getX()) * 2;
        result += (origin.getY());
        result += (destination.getX()) * 3;
        result += (destination.getY()) * 2;
        // Car keys add the enabled options as bit values 1, 2 and 4; with the traffic zone and
        // straight route options on, the example becomes 215. Bus keys leave these out.
        if (haveTollValue) {
            result += ((RouteRequest.isOptionEnabled(this, "TRAFFIC_LIMIT_ZONE") ? 1 : 0)
                    + (RouteRequest.isOptionEnabled(this, "OOD_EVEN_LIMIT_ZONE") ? 2 : 0) +
                    (RouteRequest.isOptionEnabled(this, "STRAIGHT_ROUTE") ? 4 : 0));
        }
        return result;
    }

    public final void applyRoute(CarRoute route, int selectedIndex) {
        // The route fragment is skipped when absent, but infoPanel must not be null because its
        // message is hidden unconditionally.
        if (carRouteFragment != null)
            carRouteFragment.showRoute(route, selectedIndex);
        infoPanel.hideMessage();
    }

    public boolean isNearCurrentLocation(MapPos position) {
        boolean result = false;
        if (currentLocation != null) {
            // Without a known current location the answer is false; otherwise the point counts as
            // near when GeoUtils.distance returns less than 100.
            double distance = GeoUtils.distance(currentLocation, position);

            if (distance < 100) result = true;
        }
        return result;
    }

    public final JSONObject saveRouteJson(JSONObject jsonObject) {
        // Stores the raw JSON text for the navigation launcher and returns the object unchanged,
        // so it can sit as a step inside loadRoute's chain.
        routeJson = jsonObject.toString();
        return jsonObject;
    }

    public final void loadRoute(final MapPos origin, final MapPos destination) {
        // A cache hit with the same points and option flags restores both the route and the chosen
        // alternative, redraws them and makes no request.
        if (carRouteCache.containsKey(routeKey(origin, destination, true))) {
            carRoute = carRouteCache.get(routeKey(origin, destination, true)).first;
            selectedIndex = carRouteCache.get(routeKey(origin, destination, true)).second;
            applyRoute(carRoute, selectedIndex);
            showRouteDuration();
            buildCarRoutes();
            return;
        }

        // When offline the method returns without a request; callers show the offline message
        // through showConnectionDialog beforehand.
        if (!NetworkUtils.isConnected(this)) return;

        // Only origin and destination are passed as points, with no waypoint; the three option
        // flags come from the same settings that routeKey reads.
        final Map params = RouteRequest.buildParams(
            getApplicationContext(),
            origin,
            null,
            destination,
            "",
            -1,
            RouteRequest.isOptionEnabled(this, "TRAFFIC_LIMIT_ZONE"),
            RouteRequest.isOptionEnabled(this, "OOD_EVEN_LIMIT_ZONE"),
            false,
            RouteRequest.isOptionEnabled(this, "STRAIGHT_ROUTE"),
            null, null, null, null
        );

        // The fetched text passes through FormatUtils.isNotEmpty, JSONObject parsing,
        // RouteRequest.isValid, saveRouteJson, RouteParser.parse and a check that at least one
        // route exists.
        e.b.u.c_2 subscription =
            e.b.k.a(() -> RouteRequest.fetch(this, params))
                .b(e.b.a0.b_2.c())
                .a((e.b.w.h_2<String>) FormatUtils::isNotEmpty)
                .c((e.b.w.f_2<String, JSONObject>) JSONObject::new)
                .a((e.b.w.h_2<JSONObject>) RouteRequest::isValid)
                .c((e.b.w.f_2<JSONObject, JSONObject>) RouteActivity.this::saveRouteJson)
                .c(result -> RouteParser.parse(getApplicationContext(), result))
                .a((e.b.w.h_2<CarRoute>) route -> route.getRoutes() != null && route.getRoutes().size() > 0)

                .a(e.b.t.c.a_2.a())
                .a(
                    (CarRoute route) -> {
                        // A fresh route always starts with alternative 0 selected and is cached
                        // under the option-aware key before it is shown and drawn.
                        this.carRoute = route;
                        selectedIndex = 0;
                        carRouteCache.put(routeKey(origin, destination, true), new Pair<>(carRoute, selectedIndex));

                        applyRoute(carRoute, selectedIndex);
                        showRouteDuration();
                        buildCarRoutes();
                    }, (Throwable e) -> {
                        // Errors from any step are printed, and a message whose retry posts
                        // command 1009 is shown on the UI thread when an info panel exists.
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            if (infoPanel != null)
                                infoPanel.showMessage("خطای مسیریابی", "تلاش مجدد", () -> {
                                    EventBus.getDefault().post(new MessageEvent(1009, null));
                                });
                        });
                    }
                );

        // The subscription is handed to disposables, which onDestroy checks when the screen
        // closes.
        disposables.b(subscription);
    }
}
