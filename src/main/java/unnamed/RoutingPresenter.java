/*
 * Connects the routing map UI to the rest of the app by implementing MapViewDelegate. Map and
 * camera calls go to a RoutingView set through setListener, search and marker calls go to a
 * RoutingHelper built in the constructor, and state and compass calls go to the MapViewModel2
 * navigator. Other methods read live values from CoreService.navigatorController and the
 * application's dependency components, and several actions require the user to be logged in.
 * setListener must run before any view-forwarding method, since view stays null until then.
 */
package unnamed;

import app.shared.core.routing.error.RoutingErrorReporter;
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;
import org.belrotro.routing.model.DynamicRouteConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import org.zenvevex.belrotro.bookmark.views.activities.BookmarkActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.offline.views.OfflineActivity;
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import com.rallevia.core.MapPos;
import androidx.lifecycle.ViewModel;
import retrofit2.Retrofit;
import androidx.appcompat.app.AppCompatActivity;

public class RoutingPresenter implements MapViewDelegate {
    public final LayerStore viewModel;
    public final UserLocationRepository locationSource;
    public RoutingHelper helper;
    public final AppCompatActivity context ;
    /**
     * Travel mode chosen by setModeFrom: 1 is car, 2 is motorcycle and 3 is walk. It stays 0 until
     * a mode is set, and refreshMap passes it to the view.
     */
    public int selectedMode;
    public RoutingView view;
    public MapViewModel2 navigator;

    /**
     * The constructor takes a MainActivity, which is what makes the MainActivity cast in
     * clearOverlays hold. initHelper runs last, so the helper receives this with every final field
     * assigned, though view is still null.
     */
    public RoutingPresenter(MainActivity context, MapViewModel2 navigator, UserLocationRepository locationSource, LayerStore viewModel) {
        this.context = context;
        this.navigator = navigator;
        this.locationSource = locationSource;
        this.viewModel = viewModel;
        initHelper();
    }

    /**
     * The fourth RoutingHelper argument is null for every marker added this way.
     */
    public void addMarker(int index, Coordinate4326 latlng, String iconUrl) {
        helper.addMarker(index, latlng, iconUrl, null);
    }

    /**
     * The service is looked up from the application's routing component on every call, not cached.
     */
    public final RoutingService getRoutingService() {
        return ((RoutingService) BaseApplication.getInstance().getAppComponent().routingComponent().routingServiceProvider().get());
    }

    @Override
    public void drawPolyline(List<Coordinate4326> coordinates, float width, float opacity, int color, int z) {
        view.drawPolyline(coordinates, width, opacity, color, z);
    }

    public void setLocation(Coordinate4326 location) {
        helper.setLocation(location);
    }

    @Override
    public void setBottomPadding(int value) {
        view.setBottomPadding(value);

    }

    public Fragment getFragment() {
        return helper.getFragment();
    }

    public void setQuery(String query) {
        helper.setQuery(query);
    }

    public void setCompassEnabled2(boolean value) {
        helper.setCompassEnabled(value);
    }

    public void setSatelliteEnabled(boolean value) {
        helper.setSatelliteEnabled(value);
    }

    public void setCenter(Coordinate4326 location) {
        helper.setCenter(location);
    }

    public void reset() {
        helper.reset();

    }


    @Override
    public DataStream<List<SearchItem>> observeItems() {

        // Work runs on MainExecutor's scheduler and results are delivered on the UI main
        // scheduler. Empty lists are skipped, and firstElement keeps only the first non-empty one,
        // so later updates are ignored. For source emissions [] and then [a, b], the caller gets
        // one list of two SearchItems built from id, title, subtitle and location.
        return getRoutingService().getItems()
                .subscribeOn(MainExecutor.getScheduler())
                .filter(l -> l.size() > 0)
                .firstElement()
                .flattenAsStream(l -> l)
                .map(model -> new SearchItem(model.getId(), model.getTitle(), model.getSubtitle(), model.getLocation()))
                .toList()
                .toStream()
                .observeOn(UiSchedulers.main());
    }

    public RoutingPresenter setDestination(Coordinate4326 latlng, Float zoomLevel, boolean animation) {
        helper.setDestination(latlng, zoomLevel, animation);
        return this;
    }


    @Override
    public boolean isMapReady() {
        // The result depends only on the login state: a logged-out user is shown
        // LoginRequiredDialog and the method returns false.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginRequiredDialog.show(context);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Car is checked first, then motorcycle, then walk. If none is set, selectedMode keeps its
     * previous value. Returns this for chaining.
     */
    public RoutingPresenter setModeFrom(SearchResult searchResult) {
        if (searchResult.isCarMode()) {
            selectedMode = 1;
        } else if (searchResult.isMotorcycleMode()) {
            selectedMode = 2;
        } else if (searchResult.isWalkMode()) {
            selectedMode = 3;
        }
        return this;
    }

    public final void initHelper() {
        Connectivity connectivity = BaseApplication.getInstance().getAppComponent().connectivity();
        helper = new RoutingHelper(context, connectivity, this);
    }


    @Override
    public void trackEvent(String event, Bundle args) {
        Analytics3.getInstance(context).logEvent(event, args);
    }

    @Override
    public void animateToPoint(Coordinate4326 point, float zoomLevel, float bearing, float tilt) {
        view.animateToPoint(point, zoomLevel, bearing, tilt);
    }

    @Override
    public void showSearchPreview(String id, String title, String category,
                                  float rating, Coordinate4326 location,
                                  String titleImages, String videos, String additionalData) {
        // The float rating is truncated to int, so 4.9 becomes 4.
        getRoutingService().addItem(new SearchPreview(id, title, category, (int) rating, location, titleImages, videos, additionalData));
    }

    @Override
    public LiveData<LocationSnapshot> observeLocation() {
        return CoreService.navigatorController.getLocationLiveData();
    }

    /**
     * A null location counts as not stale. Otherwise the fix's age in milliseconds (now minus fix
     * time) and the threshold key go to LocationStabilityChecker, and any result other than STABLE
     * means stale.
     */
    public final boolean isLocationStale(LocationSnapshot capturedLocation, int key) {
        if (capturedLocation == null)
            return false;
        LocationStability locationState = new LocationStabilityChecker().check(System.currentTimeMillis() - capturedLocation.getTime(), key);
        return !locationState.equals(LocationStability.STABLE);
    }

    @Override
    public MapProjection getRouteInfo() {
        // Throws ClassCastException if the application is not a BelrotroApplication. getMapSettings
        // behaves the same way.
        BelrotroApplication application = (BelrotroApplication) context.getApplicationContext();
        return application.getCoreComponent().mapProjection();
    }

    @Override
    public LiveData<RoutingParams> observeState() {
        return navigator.observeState();
    }

    @Override
    public MapSettings getMapSettings() {
        BelrotroApplication application = (BelrotroApplication) context.getApplicationContext();
        return application.getCoreComponent().mapSettings();
    }


    @Override
    public void showError(Exception error) {
        Log2.logException(error);
    }

    @Override
    public void setPoiDetails(RouteError error) {
        RoutingErrorReporter.report(context, error);
    }

    @Override
    public void setOverlay(NavigatorLocation selectedLocation) {
        LocationPoint location = LocationMapper.toLocationPoint(selectedLocation);
        ((LocationPointHandler) ((ComponentHolder) context.getApplicationContext())
                .getAppComponent().locationComponent().locationHandlerProvider().get()).handle(location);
    }

    @Override
    public float getZoomLevel() {
        // Reads the current location, the spoofing result, the stale threshold and the online
        // default zoom at call time. A missing spoof result counts as not spoofed, and the float
        // threshold is truncated to int before the staleness check.
        LocationSnapshot entity = CoreService.navigatorController.getLocationLiveData().f();
        SpoofResult dialogResult = CoreService.navigatorController.getSpoofingDetector().getResult().f();
        boolean isSpoofing = dialogResult != null && dialogResult.isSpoofed();
        float staleDuration = LocationSettings.Companion.getInstance().getStaleThreshold();
        float defaultZoom = ((OnlineConfigValue) ConfigStore.getInstance().getConfig().getValue()).getMapConfig().getDefaultZoom();
        boolean isStale = isLocationStale(entity, (int) staleDuration);
        boolean snapped = entity != null && entity.isSnapped();
        // Accuracy-based zoom only applies to a fresh, snapped, genuine location.
        if (isSpoofing || isStale || !snapped) {
            return defaultZoom;
        }
        // At this point entity is non-null and snapped, so the zoom comes from the fix's accuracy
        // through AccuracyZoomCalculator.
        return new AccuracyZoomCalculator().calculate(entity == null ? 0 : entity.getLocation().getAccuracy());
    }

    @Override
    public void showInfoWindow(RouteResponse response, int mapMode, String tripId, String apiUrl) {
        view.showInfoWindow(response, mapMode, tripId, apiUrl);
    }

    @Override
    public DynamicRouteConfig getDynamicRouteConfig(Context context) {
        // Returns null when the config or its navigator section is absent, or it offers no
        // dynamic route.
        OnlineConfigValue resource = BaseApplication.getAppGraph().getOnlineConfigRepository().observeConfig().getValue();
        if (resource != null) {
            if (resource.getNavigatorConfig() != null) {
                return resource.getNavigatorConfig().getDynamicRouteConfig();
            }
        }
        return null;
    }

    @Override
    public ViewModel createOverlay(int id, Coordinate4326 location, RouteCallback callback) {
        // The overlay view model receives the current view reference, which is null if setListener
        // has not been called yet.
        return new RouteOverlayViewModel(context, navigator, id, location, callback, view, locationSource);
    }

    @Override
    public void moveCamera(Coordinate4326 location, float zoomLevel, float duration) {
        view.moveCamera(location, zoomLevel, duration);
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        view.setZoomControlsEnabled(enabled);
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        // setCompassEnabled2 goes to the helper, but this override toggles the compass on the
        // navigator.
        navigator.setCompassEnabled(enabled);
    }

    @Override
    public Coordinate4326 getCenter() {
        return view.getCenter();
    }

    @Override
    public void setViewport(int top, int left) {
        view.setViewport(top, left);
    }

    @Override
    public void refreshMap() {
        // Passes selectedMode, so setModeFrom must run first for the view to receive a mode other
        // than 0.
        view.refreshMap(selectedMode);
    }

    @Override
    public boolean isInitialized() {
        return navigator.isInitialized();
    }

    @Override
    public void animateCameraBounds(float top, float left, int newTop, int newLeft, Coordinate4326 northEast, Coordinate4326 southWest) {
        this.view.animateCameraBounds(top, left, newTop, newLeft, northEast, southWest);
    }

    @Override
    public float getBearing() {
        return view.getBearing();
    }

    @Override
    public float getTilt() {
        // -1 marks missing map stats for tilt and map mode, and getTimestamp returns 0 in the same
        // case.
        if (CoreService.navigatorController.getMapStats().f() != null) {
            StatsHolder mapStats = CoreService.navigatorController.getMapStats().f();
            return mapStats.getTilt();
        } else {
            return -1;
        }
    }

    @Override
    public long getTimestamp() {
        if (CoreService.navigatorController.getMapStats().f() != null) {
            StatsHolder mapStats = CoreService.navigatorController.getMapStats().f();
            return mapStats.getTimestamp();
        } else {
            return 0;
        }
    }

    @Override
    public int getMapMode() {
        if (CoreService.navigatorController.getMapStats().f() != null) {
            StatsHolder mapEntity = CoreService.navigatorController.getMapStats().f();
            return mapEntity.getMapMode();
        } else {
            return -1;
        }
    }

    @Override
    public boolean isNavigating() {
        // The navigation state's live value is cast to String and interpreted by
        // DeviceUtils.isNavigatingState.
        return DeviceUtils.isNavigatingState((String) CoreService.navigatorController.getNavigationState().f());
    }

    @Override
    public void clearOverlays() {
        // Logged-out users get the login dialog and nothing else. Otherwise the bookmark screen
        // opens for any location type, tagged as coming from routing, with the routing view
        // model's selected location.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginRequiredDialog.show(context);
            return;
        }
        BookmarkActivity.Companion.start(context,
                SearchType.LOCATION_TYPE_ANY,
                true,
                BookmarkOrigin.ROUTING,
                ((MainActivity) context).getRoutingViewModel().getSelectedLocation());
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        view.setMyLocationEnabled(enabled);
    }

    @Override
    public Drawable createBadgeDrawable(Context context, PlaceType type) {
        MapState3 dataValue = viewModel.getMapState().getValue();
        // WORK gets the work badge, and every other type, including HOME, gets the home badge. The
        // map state value may be null and is passed through as is.
        if (type == PlaceType.WORK) {
            return PlaceDrawables.createWorkBadge(dataValue, context);
        } else {
            return PlaceDrawables.createHomeBadge(dataValue, context);
        }
    }

    @Override
    public Drawable createMarkerDrawable(Context context, PlaceType type) {
        MapState3 dataValue = viewModel.getMapState().getValue();
        if (type == PlaceType.WORK) {
            return PlaceDrawables.createWorkMarker(dataValue, context);
        } else {
            return PlaceDrawables.createHomeMarker(dataValue, context);
        }
    }

    @Override
    public ResponseStream<MessageContent> loadMarkerBitmap(Coordinate4326 coordinate, Context context) {
        // Retrofit comes from the application network component of the parameter context, while
        // device info uses the presenter's own activity. The request carries the coordinate's
        // latitude and longitude plus 0.0 as a third value.
        return ((Retrofit) ((NetworkComponentHolder) context.getApplicationContext()).getNetworkComponent().apiComponent().serviceLocatorProvider().get()).create(MarkerApi.class).getMarker(new MarkerRequest(coordinate.getLatitude(), coordinate.getLongitude(), 0.0), DeviceUtils.getDeviceInfo(this.context));
    }

    @Override
    public LocationRequest createLocationRequest() {
        return CoreService.createLocationRequest();
    }

    @Override
    public void applyMarkerStyle(PlaceType type) {
        if (!isMapReady()) {
            return;
        }
        // Falls back to the center from DefaultMapCenter when no last user point is known.
        MapPos center = locationSource.getLastPoint();
        if (center == null) {
            center = DefaultMapCenter.tehranCenter;
        }

        Intent i = new Intent(context, ChooseFromMapActivity.class);
        i.putExtra("mapPosX", center.getX());
        i.putExtra("mapPosY", center.getY());
        i.putExtra("SOURCE",
                type == PlaceType.HOME ?
                        PlaceSource.ROUTING_HOME_NOT_EXIST.name() :
                        PlaceSource.ROUTING_WORK_NOT_EXIST.name());
        // Request code 1013 marks a HOME pick and 1014 any other type. The same type test sets
        // SOURCE, so code that handles the activity result must keep the two in step.
        context.startActivityForResult(i, type == PlaceType.HOME ? 1013 : 1014);

    }

    @Override
    public void recenter() {
        OfflineActivity.launch(context);
    }

    @Override
    public void drawRadiusCircle(Context context, Coordinate4326 positionPoint,
                                 Coordinate4326 defaultLocation, double extraZoom, int length) {
        RouteResult.getInstance().drawRadiusCircle(context, positionPoint, defaultLocation, extraZoom, length);
    }

    /**
     * Sets the view that every view-forwarding method uses; returns this for chaining.
     */
    public RoutingPresenter setListener(RoutingView listener) {
        view = listener;
        return this;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        view.setTrafficEnabled(enabled);
    }

    @Override
    public SavedPlace getDefaultCameraUpdate() {
        // Returns null when the navigator has no default camera state. Otherwise copies its fields
        // into a SavedPlace and maps the type by enum name, so PlaceType.valueOf throws
        // IllegalArgumentException if PlaceType lacks that name.
        if (!navigator.hasDefaultCameraState()) {
            return null;
        }
        NoteItem state = navigator.getDefaultCameraState();
        return new SavedPlace(state.getId(), state.getTitle(), state.getLatitude(), state.getLongitude(),
                PlaceType.valueOf(state.getType().name()), state.getAddress(), state.getDescription());

    }

    @Override
    public SavedPlace getCameraUpdate() {
        // Same conversion as getDefaultCameraUpdate, but from the navigator's current camera
        // state.
        if (!navigator.hasCameraState()) {
            return null;
        }
        NoteItem state = navigator.getCameraState();
        return new SavedPlace(state.getId(), state.getTitle(), state.getLatitude(), state.getLongitude(),
                PlaceType.valueOf(state.getType().name()), state.getAddress(), state.getDescription());
    }
}
