/*
 * Backs a map screen. It holds the screen's observable state (map state, pin, center, location,
 * favorites, toasts, sheet visibility and more) and forwards user actions to controllers that the
 * constructor builds on one shared viewModelScope. Location snapshots arrive through locationState
 * and pass through onLocationUpdate, which moves mapCenter, updates currentBearing and republishes
 * them as LocationInfo. Map state changes go through setMapState so that mapState and
 * mapController stay in step, and the spoof bottom sheet is shown or dismissed by adding or
 * removing a tag on that state. Search and route refreshes keep their last job so it can be
 * cancelled before a new one starts, and m cancels both jobs plus any scheduled work before
 * calling the superclass.
 */
package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import javax.inject.Provider;
import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;
import kotlin.Unit;
import androidx.lifecycle.LiveData;

public class MapViewModel2 extends f2n {
    /**
     * Starts from a built state rather than an empty holder, so the constructor can hand
     * mapState.f() to mapController at once and onLocationUpdate can read isNavigating without
     * meeting null, unless a null state is later set.
     */
    public final gyc<MapState3> mapState = new gyc<>(new MapState3.SearchResultBuilder(1, new FuelCategory()).build());
    public final gyc<RoutingParams> mapPin = new gyc<>();
    public final gyc<SingleEvent<String>> errorMessages = new gyc<>();
    /**
     * Filled only through the location source registered at the end of the constructor, with
     * onLocationUpdate producing each value.
     */
    public final zic<LocationInfo> locationState = new zic<>();
    public final HomeAndWorkSnapshot favoritesStore;
    public final OnlineConfigRunner intentLauncher;
    public final Analytics2 searchRepository;
    public final SeenAdPinStateHolder mapController;
    public final Clock clock;
    public final ChipsRepository chipsRepository;
    public final TrackingController trackingController;
    public final CameraController cameraController;
    public final LiveData<LocationState2> uiState;
    public final SettingsChecker settingsChecker;
    public final OnlineConfigSource dataSource;
    public final MapProjection geoConverter;
    public final GpsTracker gpsTracker;
    public final gyc<Coordinate4326> mapCenter;
    public final wa4 viewModelScope;
    public gyc<Coordinate4326> selectedPoint;
    /**
     * Last job started by refreshSearch, kept so cancelSearchJob can stop it before a new one
     * replaces it; routeJob plays the same role for refreshRoute.
     */
    public i2a searchJob;
    public gyc<ArrayList<Boolean>> routeFlags;
    /**
     * Bearing from the previous map center to the latest point. It stays null until an update
     * takes the moving branch of onLocationUpdate, and it is reused unchanged while the device is
     * nearly stopped during navigation.
     */
    public Float currentBearing;
    public gyc<Boolean> sheetVisible;
    public gyc<List<DynamicRequest>> poiList;
    public gyc<Pair<Integer, Boolean>> zoomEvent;
    public gyc<Float> rotation;
    public gyc<Float> scale;
    public gyc<Boolean> trafficEnabled;
    public gyc<SingleEvent<NoteItem>> selectedDestinations;
    public LiveData<HomeWorkPlaces> favorites;
    public gyc<Pair<String, Boolean>> toast;
    public final CleanProcessedSyncsIdsUseCase searchController;
    /**
     * Latch set by showSpoofSheetIfNeeded, so that path shows the spoof sheet at most once per
     * instance; dismissSpoofSheet does not reset it.
     */
    public boolean spoofSheetShown;
    public SchedulerHolder scheduler;
    public i2a routeJob;

    public MapViewModel2(FlowSource2 flowSource, ChipsRepository chipsRepository, OnlineConfigSource remoteDataSource, SendPingUseCase sendPingUseCase, UiStateRepository uiStateRepository, AutoSearchRepository autoSearchRepository, SynchronizationRepository synchronizationRepository, Provider<SaveSeenAdPinsUseCase> categoryCache, LocationRepository locationRepository, Clock clock, Analytics2 searchRepository, SettingsChecker settingsChecker, GpsTracker gpsTracker, UnreadStateSource unreadState, UserLocationRepository userLocationRepository, MapProjection geoConverter, DownloadBaseStyleUseCase downloadStyle, HomeAndWorkSnapshot favoritesStore) {
        this.spoofSheetShown = false;
        this.selectedDestinations = new gyc<>();
        // The scope must exist before any controller below, since each of them, and downloadStyle,
        // is bound to it.
        this.viewModelScope = i2n.a(this);
        uiState = pp7.b(flowSource.getStateFlow());
        this.chipsRepository = chipsRepository;
        this.dataSource = remoteDataSource;
        cameraController = new CameraController(this.viewModelScope, sendPingUseCase, yo5.b());
        searchController = new CleanProcessedSyncsIdsUseCase(this.viewModelScope, synchronizationRepository);
        trackingController = new TrackingController(this.viewModelScope, uiStateRepository, autoSearchRepository);
        this.clock = clock;
        mapController = new SeenAdPinStateHolder(this.viewModelScope, categoryCache);
        intentLauncher = new OnlineConfigRunner(this.viewModelScope, locationRepository);
        downloadStyle.launch(this.viewModelScope);
        // Gives mapController the initial state so it agrees with mapState before any setMapState
        // call.
        mapController.onMapStateChanged(mapState.f());
        this.searchRepository = searchRepository;
        this.favoritesStore = favoritesStore;
        this.settingsChecker = settingsChecker;
        this.gpsTracker = gpsTracker;
        this.geoConverter = geoConverter;
        // Seeded with the last known coordinate so the first location update has an origin for its
        // bearing; if that coordinate is null, the first update measures the bearing from the new
        // point to itself.
        this.mapCenter = new gyc<>(userLocationRepository.getLastCoordinate());
        // Routes each location snapshot from unreadState into onLocationUpdate, which fills
        // locationState.
        locationState.r(unreadState.getLocationSnapshots(), this::onLocationUpdate);
    }

    public LiveData<Coordinate4326> getMapCenter() {
        return mapCenter;
    }

    public jqj<List<NoteItem>> getSearchSuggestions() {
        return searchRepository.getSuggestions();
    }

    /**
     * Created on first call. The other lazy getters follow the same pattern with their own
     * starting values: empty lists for route flags and POIs, true for sheet visibility, 0 for
     * rotation, 1 for scale, and the stored preference for traffic, read once at creation.
     */
    public gyc<Pair<Integer, Boolean>> getZoomEvent() {
        if (zoomEvent == null)
            zoomEvent = new gyc<>();

        return zoomEvent;
    }

    public gyc<ArrayList<Boolean>> getRouteFlags() {
        if (routeFlags == null) {
            routeFlags = new gyc<>(new ArrayList<>());
        }
        return routeFlags;
    }

    public gyc<List<DynamicRequest>> getPoiList() {
        if (poiList == null) {
            poiList = new gyc<>(new ArrayList<>());
        }
        return poiList;
    }

    /**
     * Walks from the application context to the preferences provider on every call, with no
     * caching; the cast throws ClassCastException if the application context is not an
     * AppComponentHolder.
     */
    public final AppPreferences getAppPreferences() {
        return (AppPreferences) ((AppComponentHolder) BaseApplication.getAppContext().getApplicationContext()).getComponent().getPreferencesComponent().getAppPreferencesProvider().get();
    }

    public LiveData<Boolean> getSheetVisible() {
        if (sheetVisible == null) {
            sheetVisible = new gyc<>(true);
        }
        return sheetVisible;
    }

    /**
     * Builds the mapping once and reuses it. Each bookmark list becomes a HomeWorkPlaces holding
     * the HOME and WORK notes, and notes of other types are dropped. The kept notes get their
     * titles overwritten in place with the localized strings StringIds.G1 and StringIds.N5.
     */
    public LiveData<HomeWorkPlaces> getFavorites() {
        if (favorites == null) {
            favorites = s7m.d(pp7.b(searchRepository.getBookmarks()), notes -> {
                HomeWorkPlaces favorites = new HomeWorkPlaces();
                for (NoteItem note : notes) {
                    if (note.getType().equals(BookmarkType.HOME)) {
                        note.setTitle(BaseApplication.getAppContext().getString(StringIds.G1));
                        favorites.setHome(note);
                    } else if (note.getType().equals(BookmarkType.WORK)) {
                        note.setTitle(BaseApplication.getAppContext().getString(StringIds.N5));
                        favorites.setWork(note);
                    }
                }
                return favorites;
            });
        }
        return favorites;
    }

    /**
     * Reads the current mapped value, so it returns null both before any bookmarks have been
     * mapped and when no HOME note exists; getWorkPlace behaves the same way for WORK.
     */
    public NoteItem getHomePlace() {
        HomeWorkPlaces f = getFavorites().f();
        return f != null ? f.getHome() : null;
    }

    public jqj<List<NoteItem>> getNearbyPlaces() {
        return searchRepository.getNearbyPlaces();
    }

    public jqj<Unit> getNavigationEvents() {
        return searchRepository.getNavigationEvents();
    }

    public Float getCurrentBearing() {
        return currentBearing;
    }

    /**
     * Synchronized so concurrent callers of schedule share one SchedulerHolder; m cancels the
     * holder only if it was ever created.
     */
    public final synchronized SchedulerHolder getScheduler() {
        if (scheduler == null) {
            scheduler = new SchedulerHolder();
        }
        return scheduler;
    }

    public gyc<Pair<String, Boolean>> getToast() {
        if (toast == null) {
            toast = new gyc<>();
        }
        return toast;
    }

    public LiveData<LocationState2> getUiState() {
        return uiState;
    }

    public gyc<Coordinate4326> getSelectedPoint() {
        if (selectedPoint == null) {
            selectedPoint = new gyc<>();
        }
        return selectedPoint;
    }

    public gyc<Float> getRotation() {
        if (rotation == null) {
            rotation = new gyc<>(0f);
        }
        return rotation;
    }

    public LiveData<SingleEvent<String>> getErrorMessages() {
        return errorMessages;
    }

    public gyc<Float> getScale() {
        if (scale == null) {
            scale = new gyc<>(1f);
        }
        return scale;
    }

    public LiveData<OnlineConfigValue> getLocationUpdates() {
        return pp7.b(dataSource.getSource());
    }

    public gyc<SingleEvent<NoteItem>> getSelectedDestinations() {
        if (selectedDestinations == null) {
            selectedDestinations = new gyc<>();
        }
        return selectedDestinations;
    }

    public gyc<RoutingParams> getMapPin() {
        return mapPin;
    }

    public gyc<Boolean> getTrafficEnabled() {
        if (trafficEnabled == null) {
            trafficEnabled = new gyc<>(getAppPreferences().isTrafficEnabled());
        }
        return trafficEnabled;
    }

    public final HintSource getAppSettings() {
        return BaseApplication.getAppGraph().getAppComponent().getHintSource();
    }

    public LiveData<MapState3> getMapState() {
        return mapState;
    }

    public jqj<List<NoteItem>> getRecentSearches() {
        return searchRepository.getRecentSearches();
    }

    public LiveData<LocationInfo> getLocationState() {
        return locationState;
    }

    public NoteItem getWorkPlace() {
        HomeWorkPlaces f = getFavorites().f();
        return f != null ? f.getWork() : null;
    }

    public boolean isGpsEnabled() {
        // Requires the source to already hold a value, because the cast result is dereferenced
        // without a null check.
        return ((OnlineConfigValue) dataSource.getSource().getValue()).getGpsState().isEnabled();
    }

    public boolean hasHomePlace() {
        return getHomePlace() != null;
    }

    /**
     * True only when a current state exists that shows no overlay, is not navigating and lacks the
     * routing_preview tag; showSpoofSheetIfNeeded uses this to keep the sheet off those screens.
     */
    public final boolean isReadyForSpoof() {
        return getMapState().f() != null &&
                !getMapState().f().isOverlayShown() &&
                !getMapState().f().isNavigating() &&
                !getMapState().f().hasTag("routing_preview");
    }

    public boolean isMoving() {
        LocationInfo f = locationState.f();
        return f != null && f.getLocationSnapshot().isMoving();
    }

    public boolean isOffline() {
        return ((ConfigState) getAppSettings().getStateFlow().getValue()).isOffline();
    }

    public final boolean isSpoofEnabled(SpoofResult result) {
        // All three must hold: detection is switched on in dataSource, the result is non-null, and
        // the result is marked as spoofed.
        return dataSource.isSpoofDetectionEnabled() && result != null && result.isSpoofed();
    }

    public boolean hasWorkPlace() {
        return getWorkPlace() != null;
    }

    public void refreshSearch() {
        // Cancels before replacing the reference; otherwise the previous job would keep running
        // with nothing left able to cancel it.
        cancelSearchJob();
        searchJob = searchRepository.refreshSearch();
    }

    public void searchAtLocation(List<String> tags, String place, ResultListener listener) {
        // Stamps the request with the injected clock's current time rather than reading the time
        // here.
        mapController.search(tags, place, listener, clock.now());
    }

    public void dismissSpoofSheet() {
        // Rebuilds the state only when the tag is present, so a dismiss with no sheet open emits
        // nothing and does not notify mapController.
        if (getMapState().f() != null) {
            if (getMapState().f().hasTag("spoof_bottom_sheet")) {
                setMapState(new MapState3.SearchResultBuilder(getMapState().f()).removeTag("spoof_bottom_sheet").build());
            }
        }
    }

    /**
     * Teardown: cancels both tracked jobs and all scheduled work before the superclass runs its
     * own cleanup.
     */
    @Override
    public void m() {
        cancelRouteJob();
        cancelSearchJob();
        if (scheduler != null) {
            scheduler.cancelAll();
        }
        super.m();
    }

    /**
     * Has two branches. A reported speed under 1.0 while navigating publishes the snapshot with
     * the previous bearing (0 if none yet) and flag true, leaving mapCenter where it was. Any
     * other case, including a location with no speed, converts the point, computes the bearing
     * from the old center to it, moves mapCenter there and publishes with flag false. Example:
     * speed 0.4 while navigating takes the first branch, and the same speed when not navigating
     * takes the second. A null snapshot is ignored.
     */
    public final void onLocationUpdate(LocationSnapshot locationSnapshot) {
        if (locationSnapshot == null) {
            return;
        }
        final Location location = locationSnapshot.getLocation();
        // mapState must hold a value whenever the location reports a speed below 1.0, because only
        // then is it read here.
        if (location.hasSpeed() && location.getSpeed() < 1.0f && mapState.f().isNavigating()) {
            locationState.q(new LocationInfo(
                    locationSnapshot,
                    currentBearing != null ? currentBearing : 0f,
                    true
            ));
        } else {
            final Coordinate4326 geoPoint = geoConverter.toLatLng(locationSnapshot.getPoint());
            // Falls back to the new point when no center exists yet, which yields a bearing from
            // the point to itself.
            final Coordinate4326 center = mapCenter.f() != null ? mapCenter.f() : geoPoint;
            currentBearing = (float) center.bearingTo(geoPoint);
            mapCenter.q(geoPoint);
            locationState.q(new LocationInfo(
                    locationSnapshot,
                    currentBearing,
                    false
            ));
        }
    }

    public void stopRouting() {
        mapController.stop();
    }

    public void stopTracking() {
        // Stops the tracking controller, the sync cleanup and the GPS tracker together; none of
        // them is restarted here.
        trackingController.stop();
        searchController.cancel();
        gpsTracker.stop();
    }

    public void startSpoofTracking() {
        // Builds and runs a new DataSource2 on each call, bound to the view model scope.
        new DataSource2(chipsRepository, viewModelScope).execute();
    }

    public void schedule(Runnable action, long toleranceSeconds, String tag) {
        getScheduler().schedule(action, toleranceSeconds, tag);
    }

    public void moveCameraTo(Coordinate4326 geoPoint) {
        cameraController.moveTo(geoPoint);
    }

    public final void cancelSearchJob() {
        // Skips a missing job, a job already cancelled, or a job for which W() is true; any other
        // job is cancelled with QuietCancellationException. cancelRouteJob applies the same test
        // to routeJob.
        if (searchJob != null && !searchJob.isCancelled() && !searchJob.W()) {
            searchJob.d(new QuietCancellationException());
        }
    }

    public final void showSpoofSheet() {
        // Copies the current state and adds the spoof tag, then publishes it through setMapState
        // so mapController also sees the change.
        MapState3.SearchResultBuilder builderWrapper = new MapState3.SearchResultBuilder(getMapState().f());
        builderWrapper.addTag("spoof_bottom_sheet");
        setMapState(builderWrapper.build());
    }

    public void setMapPin(RoutingParams routeInfo) {
        mapPin.q(routeInfo);
    }

    public void setSheetVisible(boolean visible) {
        // Creates the holder with its default first, so a call made before getSheetVisible still
        // keeps the written value.
        if (sheetVisible == null) {
            sheetVisible = new gyc<>(true);
        }
        sheetVisible.q(visible);
    }

    public final void cancelRouteJob() {
        if (routeJob != null && !routeJob.isCancelled() && !routeJob.W()) {
            routeJob.d(new QuietCancellationException());
        }
    }

    public LiveData<ConfigState> getThemeState() {
        return getAppSettings().getLiveData();
    }

    public void showError(String message) {
        errorMessages.o(new SingleEvent<>(message));
    }

    public void applyMapOverlay(AdPinConfig2 config) {
        mapController.applyConfig(config);
    }

    public final void showSpoofSheetIfNeeded(boolean isEnabled) {
        // The latch is set before showing, so repeated spoof results cannot open the sheet twice
        // through this path.
        if (!spoofSheetShown && isEnabled && isReadyForSpoof()) {
            spoofSheetShown = true;
            showSpoofSheet();
        }
    }

    public void setMapState(MapState3 state) {
        // Publishes first, then notifies mapController; any state change meant to reach the
        // controller has to go through here rather than writing mapState directly.
        mapState.q(state);
        mapController.onMapStateChanged(state);
    }

    public void checkLocationSpoof(SpoofResult result) {
        // Null or ignored results return before the latch is checked, so they never count as the
        // one shown sheet.
        if (result == null || result.isIgnored()) {
            return;
        }
        showSpoofSheetIfNeeded(isSpoofEnabled(result));
    }

    public LiveData<PinState> getRouteState() {
        return mapController.getPinState();
    }

    public void refreshRoute() {
        cancelRouteJob();
        routeJob = searchRepository.refreshRoute();
    }

    public void requestLocationPermission() {
        intentLauncher.run(settingsChecker.getPermissionRequest(), 70813);
    }

    public void startMapUpdates() {
        // Each call starts a fresh ChipsRepositoryUseCase and starts favoritesStore again on the
        // same scope.
        new ChipsRepositoryUseCase(chipsRepository, viewModelScope).execute();
        favoritesStore.start(viewModelScope);
    }

    public void searchPlaces(String place) {
        // Only a non-null note is published, wrapped in a SingleEvent on getSelectedDestinations;
        // the callback's return value is null.
        searchRepository.findPlace(place, note -> {
            if (note != null) {
                getSelectedDestinations().o(new SingleEvent<>(note));
            }
            return null;
        });
    }
}
