/*
 * Holds navigation screen state. It starts and releases a navigation session built by the app
 * graph, and while the UI state is Navigating it forwards location updates to that session's
 * dispatcher. Session events arrive in dispatchEvent, which routes each NavigationEvent subtype to
 * a handler that either posts a one-shot NavigationAction or updates a gyc field. Actions are
 * posted on the main looper wrapped in ConsumableEvent and exposed through events. Several gyc
 * fields are created lazily inside their getters and setters, so callers should reach them through
 * those methods.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;
import kotlin.Unit;
import com.rallevia.core.MapPos;

public class NavigationViewModel2 extends BaseViewModel {
    /**
     * This field and locationSource, destinationTracker, tripLogger and navigatorProvider are
     * never assigned in this class but are used without null checks, so they must be set before
     * the handlers that use them run.
     */
    public ThresholdChecker2 ruleEvaluator;
    public SearchHistoryStore locationSource;
    public RouteCache cache;
    /**
     * Created lazily by the synchronized getRouteStateLiveData. startNavigation reads the field
     * directly, so it passes null when that getter has not run yet.
     */
    public gyc<StatsHolder> sessionEvents;
    public gyc<LocationState> vehicleTypeLiveData;
    public gyc<Integer> selectedIndexLiveData;
    public gyc<Integer> limitLiveData;
    public gyc<String> searchTextLiveData;
    public AppContainer navigationSession;
    public vja<TempStorage> navigatorProvider;
    public ProgressRepository progressRepository;
    public DestinationTracker destinationTracker;
    public TripLogger tripLogger;
    public MapViewState dataStore = new MapViewState();
    public final gyc<List<Coordinate4326>> routesLiveData = new gyc<>();
    /**
     * Written and read without a lock; volatile makes a write from one thread visible to the
     * others.
     */
    public volatile MapPos selectedRoute = null;
    public final gyc<NavigationUiState> uiStateLiveData = new gyc<>();
    /**
     * isNavigating reads this view, so the last value passed to uiStateLiveData decides whether
     * location updates reach the dispatcher.
     */
    public LiveData<NavigationUiState> uiState = this.uiStateLiveData;
    public final gyc<ConsumableEvent<NavigationAction>> eventsLiveData = new gyc<>();
    public final LiveData<ConsumableEvent<NavigationAction>> events = this.eventsLiveData;
    /**
     * postEvent sends each action through this handler, so actions are delivered on the main
     * thread in the order they were posted, whatever thread the event came from.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final gyc<Boolean> loadingLiveData;
    public final AccuracyMonitor sessionManager;
    public final ProgressCalculator speedTracker;
    public final gyc<Boolean> alertLiveData;
    /**
     * Step counter. updateNavigationState feeds it to speedTracker and stores the returned count;
     * markStepComplete jumps it to 10.
     */
    public int currentStep;
    public final gyc<Boolean> visibilityLiveData;
    public final LocationConverter pricingMapper;
    public final LiveData<ProgressState> progressLiveData;

    public NavigationViewModel2() {
        this.loadingLiveData = new gyc<>(Boolean.FALSE);
        this.sessionManager = new AccuracyMonitor();
        this.speedTracker = new ProgressCalculator();
        this.alertLiveData = new gyc<>(Boolean.FALSE);
        this.currentStep = 0;
        this.visibilityLiveData = new gyc<>(Boolean.FALSE);
        this.pricingMapper = new LocationConverter(new CoordinateConverter());
        BaseApplication.getAppGraph().inject(this);
        // Needs the injected repository, so it is created after injection
        this.progressLiveData = pp7.b(this.progressRepository.getProgress());
    }

    /**
     * Milliseconds since the last location snapshot. Example: a snapshot taken 1500 ms ago gives
     * 1500. With no snapshot it returns Integer.MAX_VALUE widened to long, 2147483647.
     * startNavigation passes this value to the dispatcher.
     */
    public final Long getElapsedTime() {
        LocationSnapshot tripLocation = getCurrentRouteLiveData().getValue();
        return Long.valueOf(tripLocation == null ? Integer.MAX_VALUE : System.currentTimeMillis() - tripLocation.getTime());
    }

    public MapPos getSelectedRoute() {
        return this.selectedRoute;
    }

    public LiveData<LocationSnapshot> getCurrentRouteLiveData() {
        return this.sessionManager.getLocationLiveData();
    }

    public synchronized MapViewState getDataStore() {
        return this.dataStore;
    }

    /**
     * Creates the holder with 0 on first use, so calling this before setSelectedIndex does not
     * dereference null.
     */
    public Integer getSelectedIndex() {
        if (this.selectedIndexLiveData == null) {
            this.selectedIndexLiveData = new gyc<>(0);
        }
        return this.selectedIndexLiveData.getValue();
    }

    /**
     * Returns null while no session or dispatcher exists, for example before startNavigation or
     * after release.
     */
    public Coordinate4326 getCurrentRoute() {
        if (this.navigationSession == null || this.navigationSession.getDispatcher() == null) {
            return null;
        }
        return this.navigationSession.getDispatcher().getCurrentCoordinate();
    }

    public LiveData<List<Coordinate4326>> getRoutesLiveData() {
        return this.routesLiveData;
    }

    public AppContainer getNavigationSession() {
        return this.navigationSession;
    }

    public gyc<String> getSearchTextLiveData() {
        if (this.searchTextLiveData == null) {
            this.searchTextLiveData = new gyc<>();
        }
        return this.searchTextLiveData;
    }

    /**
     * Checks only the session for null and dereferences the dispatcher directly.
     */
    public String getCurrentRouteName() {
        if (this.navigationSession != null) {
            return this.navigationSession.getDispatcher().getRouteName();
        }
        return null;
    }

    public final void onBatterySaverStateChanged(NavigationEvent.BatterySaverStateChangedEvent event) {
        this.visibilityLiveData.o(event.isBatterySaverActive());
    }

    public final void handleRouteEvent(NavigationEvent.CheckClosedRoadConfirmationEvent checkClosedRoadConfirmationEvent) {
        postEvent(new NavigationAction.CheckClosedRoadConfirmation(checkClosedRoadConfirmationEvent.getClosedRoadItem()));
    }

    /**
     * Order: the tracker gets the destination and duration first, then the trip start is logged,
     * and only then is the action posted.
     */
    public final void onDestinationChanged(NavigationEvent.DestinationChangedEvent event) {
        this.destinationTracker.setDestination(event.getDestination(), event.getEstimatedRouteDuration());
        this.tripLogger.log(new TripStartInfo(event.getOrigin(), event.getDestination(), event.isDriver(), event.getEstimatedRouteDuration(), event.getRouteDistance(), event.getRoutingType()));
        postEvent(NavigationAction.DestinationChanged.INSTANCE);
    }

    public final void handleRoutesEvent(NavigationEvent.MockedCoordinatesChangedEvent mockedCoordinatesChangedEvent) {
        setRoutes(mockedCoordinatesChangedEvent.getCoordinates4326());
    }

    /**
     * Tests each subtype in turn, and the first match handles the event. A subtype not listed here
     * is ignored. The four simple events map to singleton actions; the others go to their own
     * handlers.
     */
    public final void dispatchEvent(NavigationEvent navigationEvent) {
        if (navigationEvent instanceof NavigationEvent.DismissEvent) {
            postEvent(NavigationAction.Dismiss.INSTANCE);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.RetryEvent) {
            postEvent(NavigationAction.Retry.INSTANCE);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.ExitEvent) {
            postEvent(NavigationAction.Exit.INSTANCE);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.ResetEvent) {
            postEvent(NavigationAction.Reset.INSTANCE);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.OpenPedestrianAddPointEvent) {
            onOpenPedestrianAddPoint((NavigationEvent.OpenPedestrianAddPointEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.StartVoiceCallEvent) {
            onStartVoiceCall((NavigationEvent.StartVoiceCallEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.OpenDestinationTypeChooserEvent) {
            onOpenDestinationTypeChooser((NavigationEvent.OpenDestinationTypeChooserEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.OpenInfoboxEvent) {
            onOpenInfobox((NavigationEvent.OpenInfoboxEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.CheckClosedRoadConfirmationEvent) {
            handleRouteEvent((NavigationEvent.CheckClosedRoadConfirmationEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.OpenAlterRouteEvent) {
            onOpenAlterRoute((NavigationEvent.OpenAlterRouteEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.UpdateAlterRouteEvent) {
            onUpdateAlterRoute((NavigationEvent.UpdateAlterRouteEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.StopNavigationEvent) {
            onStopNavigation((NavigationEvent.StopNavigationEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.BatterySaverStateChangedEvent) {
            onBatterySaverStateChanged((NavigationEvent.BatterySaverStateChangedEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.MockedCoordinatesChangedEvent) {
            handleRoutesEvent((NavigationEvent.MockedCoordinatesChangedEvent) navigationEvent);
            return;
        }
        if (navigationEvent instanceof NavigationEvent.DestinationChangedEvent) {
            onDestinationChanged((NavigationEvent.DestinationChangedEvent) navigationEvent);
        }
    }

    public final void onOpenAlterRoute(NavigationEvent.OpenAlterRouteEvent event) {
        postEvent(new NavigationAction.OpenAlterRoute(event.getZoneInfo(), event.getOrigin(), event.getOriginSnapped(), event.getSnappedBearing(), event.getNoneSnappedBearing()));
    }

    public final void onOpenDestinationTypeChooser(NavigationEvent.OpenDestinationTypeChooserEvent event) {
        postEvent(new NavigationAction.OpenDestinationTypeChooser(event.getPoiId(), event.getPoiCoordinate3857()));
    }

    public final void onOpenInfobox(NavigationEvent.OpenInfoboxEvent event) {
        postEvent(new NavigationAction.OpenInfobox(event.getPoiId(), event.getPoiCoordinate3857()));
    }

    public final void onOpenPedestrianAddPoint(NavigationEvent.OpenPedestrianAddPointEvent event) {
        postEvent(new NavigationAction.OpenPedestrianAddPoint(event.getCoordinate4326()));
    }

    public final void onStartVoiceCall(NavigationEvent.StartVoiceCallEvent event) {
        postEvent(new NavigationAction.StartVoiceCall(event.getUri()));
    }

    /**
     * The Stopped state is passed to uiStateLiveData before any action is posted. locationSource's
     * state value is cast to SkinInfo. An arrival action needs both arrival and a non-null label.
     * The trip report depends only on the travel distance passing ruleEvaluator's threshold, so
     * both actions can be posted, arrival first.
     */
    public final void onStopNavigation(NavigationEvent.StopNavigationEvent event) {
        this.uiStateLiveData.o(new NavigationUiState.Stopped(event.isArrivedToDestination(), event.getDestinationCoordinate(), event.isNearToDestination(), event.getLastSnappedLocationCoordinate(), event.isFollow(), event.getEndDateTime(), event.getTravelDistance(), event.getRoutingSessionId(), event.isLocationStable()));
        LabelStyle labelStyle = ((SkinInfo) this.locationSource.observeState().getValue()).getLabel();
        if (event.isArrivedToDestination() && labelStyle != null) {
            postEvent(new NavigationAction.ShowArrival(labelStyle, event.getDestinationName(), event.getCumulativeTripDistance(), event.getTripDurationMillis()));
        }
        if (this.ruleEvaluator.isPastThreshold(event.getTravelDistance())) {
            postEvent(new NavigationAction.ShowTripReport(new TripEndInfo(event.getEndDateTime(), event.isArrivedToDestination(), event.getTravelDistance(), event.getRoutingSessionId())));
        }
    }

    public final void onUpdateAlterRoute(NavigationEvent.UpdateAlterRouteEvent event) {
        postEvent(new NavigationAction.UpdateAlterRoute(event.getZoneInfo(), event.getOrigin(), event.getOriginSnapped(), event.getSnappedBearing(), event.getNoneSnappedBearing()));
    }

    public LiveData<Boolean> getVisibilityLiveData() {
        return this.visibilityLiveData;
    }

    public LiveData<Boolean> getAlertLiveData() {
        return this.alertLiveData;
    }

    public LiveData<Boolean> getRecordingLiveData() {
        return this.sessionManager.getRecordingState();
    }

    public LiveData<Boolean> getPausedLiveData() {
        return this.sessionManager.getPausedState();
    }

    /**
     * A null UI state counts as not navigating, because instanceof is false for null.
     */
    public boolean isNavigating() {
        return this.uiState.getValue() instanceof NavigationUiState.Navigating;
    }

    /**
     * Skipped unless navigating and a session exists. The location is converted by pricingMapper
     * before it reaches the dispatcher.
     */
    public void updateRouteProgress(LocationSnapshot tripLocation) {
        if (isNavigating() && this.navigationSession != null) {
            this.navigationSession.getDispatcher().updateProgress(this.pricingMapper.convert(tripLocation.getLocation()));
        }
    }

    public void markStepComplete() {
        this.currentStep = 10;
    }

    public void finishNavigation() {
        if (this.navigationSession == null) {
            return;
        }
        this.navigationSession.getDispatcher().finish();
    }

    /**
     * The snapshot always goes to dataStore's location holder; the dispatcher receives it only
     * while navigating with a session.
     */
    public void onRouteUpdated(LocationSnapshot tripLocation) {
        getDataStore().getLocationLiveData().o(tripLocation);
        if (isNavigating() && this.navigationSession != null) {
            this.navigationSession.getDispatcher().onLocationUpdated(this.pricingMapper.convert(tripLocation.getLocation()));
        }
    }

    /**
     * The first call creates the holder with this value. Later calls pass the value to q().
     * getLimitLiveData falls back to 3 only when this has never run.
     */
    public void setTabCount(int i) {
        if (this.limitLiveData == null) {
            this.limitLiveData = new gyc<>(Integer.valueOf(i));
            return;
        }
        this.limitLiveData.q(Integer.valueOf(i));
    }

    public void setVehicleType(LocationState locationState) {
        if (this.vehicleTypeLiveData == null) {
            this.vehicleTypeLiveData = new gyc<>(locationState);
            return;
        }
        this.vehicleTypeLiveData.q(locationState);
    }

    public void setLoading(boolean z) {
        this.loadingLiveData.q(Boolean.valueOf(z));
    }

    public void setSelectedRoute(MapPos mapPoint) {
        this.selectedRoute = mapPoint;
    }

    /**
     * Order: sessionManager gets the snapshot first, then the step and alert state are updated,
     * and only then, while navigating, does the dispatcher get the converted location and its
     * time.
     */
    public void onTripStarted(LocationSnapshot tripLocation) {
        this.sessionManager.updateLocation(tripLocation);
        updateNavigationState(tripLocation);
        if (isNavigating() && this.navigationSession != null) {
            this.navigationSession.getDispatcher().onLocationChanged(this.pricingMapper.convert(tripLocation.getLocation()), tripLocation.getTime());
        }
    }

    public void setSelectedIndex(int i) {
        if (this.selectedIndexLiveData == null) {
            this.selectedIndexLiveData = new gyc<>(Integer.valueOf(i));
        } else {
            this.selectedIndexLiveData.q(Integer.valueOf(i));
        }
    }

    public void setRoutes(List<Coordinate4326> list) {
        this.routesLiveData.o(list);
    }

    /**
     * Stops the session timer and drops the route cache before the base class cleanup.
     */
    @Override
    public void onCleared() {
        this.sessionManager.stopTimer();
        releaseCache();
        super.onCleared();
    }

    /**
     * Built once on demand. Its callback stores each new entry in dataStore, so dataStore follows
     * the latest entry while this cache is alive.
     */
    public RouteCache getRouteCache() {
        if (this.cache == null) {
            this.cache = BaseApplication.getAppGraph().getNavigationFactory().createRouteCache(entry -> getDataStore().setCacheEntry(entry));
        }
        return this.cache;
    }

    /**
     * Deletes "navigatortemp" and releases any previous session before building a new one. The
     * event observer is attached before start is called. The vehicle type comes from the travel
     * mode's name through LocationState.valueOf, which throws IllegalArgumentException if there is
     * no matching constant. Navigating is set last, so updates that arrive during start are not
     * forwarded.
     */
    public void startNavigation(RouteResponse routeResponse, int i, String str, String str2) {
        this.navigatorProvider.get().delete("navigatortemp");
        release();
        this.navigationSession = BaseApplication.getAppGraph().getNavigationFactory().createSession(new StatsSource(this.sessionEvents), new ContextHolder(BaseApplication.getAppContext()));
        ActionDispatcher dispatcher = this.navigationSession.getDispatcher();
        dispatcher.getEvents().observe(navigationEvent -> {
            dispatchEvent(navigationEvent);
            return Unit.INSTANCE;
        });
        SpoofInfo spoofInfo = SpoofDetails.from((SpoofResult) getDataStore().getSpoofLiveData().getValue());
        dispatcher.start(routeResponse, i, str, str2, getElapsedTime(), spoofInfo);
        setVehicleType(LocationState.valueOf(routeResponse.getRequest().getTravelMode().name()));
        this.uiStateLiveData.q(NavigationUiState.Navigating.INSTANCE);
    }

    public void applySettings(SelectedItem selectedItem) {
        if (this.navigationSession != null) {
            this.navigationSession.getDispatcher().applySelection(selectedItem);
        }
    }

    /**
     * computeNextCount gets speed, accuracy and the current step. The value from a() becomes the
     * new step, and b() is passed on only when it differs from the current alert value, with a
     * null current value counting as false.
     */
    public final void updateNavigationState(LocationSnapshot tripLocation) {
        d18<Integer, Boolean> result = this.speedTracker.computeNextCount(tripLocation.getLocation().getSpeed(), tripLocation.getAccuracy(), this.currentStep);
        this.currentStep = result.a();
        if (result.b() != Boolean.TRUE.equals(this.alertLiveData.getValue())) {
            this.alertLiveData.q(result.b());
        }
    }

    /**
     * Clears the entries, drops the field and resets dataStore's entry, so the next getRouteCache
     * call builds a fresh cache.
     */
    public void releaseCache() {
        if (this.cache != null) {
            this.cache.getEntries().clear();
            this.cache = null;
            getDataStore().setCacheEntry(null);
        }
    }

    /**
     * Spoof details reach the dispatcher only while navigating with a session.
     */
    public void setRouteOptions(SpoofResult spoofResult) {
        if (isNavigating() && this.navigationSession != null) {
            this.navigationSession.getDispatcher().setSpoofInfo(SpoofDetails.from(spoofResult));
        }
    }

    /**
     * Clears the dispatcher and drops the session, after which the session-dependent getters
     * return null.
     */
    public void release() {
        if (this.navigationSession != null) {
            this.navigationSession.getDispatcher().clear();
            this.navigationSession = null;
        }
    }

    /**
     * Each action is wrapped in a new ConsumableEvent inside the posted runnable, on the main
     * thread.
     */
    public final void postEvent(NavigationAction action) {
        this.mainHandler.post(() -> this.eventsLiveData.q(new ConsumableEvent<>(action)));
    }

    /**
     * Defaults to 3 only when setTabCount has not created the holder first.
     */
    public LiveData<Integer> getLimitLiveData() {
        if (this.limitLiveData == null) {
            this.limitLiveData = new gyc<>(Integer.valueOf(3));
        }
        return this.limitLiveData;
    }

    public synchronized gyc<StatsHolder> getRouteStateLiveData() {
        if (this.sessionEvents == null) {
            this.sessionEvents = new gyc<>();
        }
        return this.sessionEvents;
    }

    /**
     * Defaults to CAR only when setVehicleType has not created the holder first.
     */
    public LiveData<LocationState> getVehicleTypeLiveData() {
        if (this.vehicleTypeLiveData == null) {
            this.vehicleTypeLiveData = new gyc<>(LocationState.CAR);
        }
        return this.vehicleTypeLiveData;
    }

    public Coordinate4326 getLastRoute() {
        if (this.navigationSession == null || this.navigationSession.getDispatcher() == null) {
            return null;
        }
        return this.navigationSession.getDispatcher().getLastCoordinate();
    }

    public String getRouteTitle() {
        if (this.navigationSession == null || this.navigationSession.getDispatcher() == null) {
            return null;
        }
        return this.navigationSession.getDispatcher().getRouteTitle();
    }

    public RouteCache peekRouteCache() {
        return this.cache;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }
}
