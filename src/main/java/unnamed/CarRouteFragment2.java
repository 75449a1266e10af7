/*
 * Shows car routes on the map and keeps the route state inherited from BaseRoutePresenter
 * (routeDetails, selectedIndex, route) in step with routeInfo, the view model and the map
 * controllers. requestRoute and onRouteUpdated queue a car route on RouteService, and a successful
 * response goes through startRouting and applyRouteSelection, which publish the selection and
 * redraw through drawRoutes. onRangeChanged creates the service, shows the fragments and registers
 * view-model observers, and it relies on the fields that initViewModel assigns. Two background
 * tasks keep their own handles: routeSubscription for the near-route distance check in
 * updateTrafficEta, and pendingSubscription for geometry fetches in onRecalculate, whose results
 * are cached in routeStates. onReset unlinks both fragments and drops the service, so later route
 * requests return early until onRangeChanged runs again.
 */
package unnamed;

import org.belrotro.routing.model.TrafficColorResponse;
import org.belrotro.routing.router.OnResultListener;
import vs.RouteResponse;
import android.location.Location;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.Observable;
import org.zenvevex.belrotro.core.BaseApplication;

public class CarRouteFragment2 extends BaseRoutePresenter {

    /**
     * Holds one SegmentIndex per route index, valid only for the RouteDetails instance kept in
     * route2; getRouteMarker empties it when routeDetails is replaced by a different object.
     */
    public final Map<Integer, SegmentIndex> iconCache = new HashMap<>();
    public MapOverlayViewModel viewModel12;
    public RouteService routeService;
    public RouteDetailFragment mapFragment;
    public TabsFragment overlayFragment;
    public MarkerHelper markerHelper;
    /**
     * Handle of the running near-route computation; updateTrafficEta calls a() on the previous
     * handle before storing a new one, and cancelPendingRoute calls a() and then sets it to null.
     */
    public xp5 routeSubscription;
    /**
     * The max argument of onRangeChanged, used as the position whenever overlayFragment is shown.
     */
    public int modeId;
    /**
     * Stored by doOnSubscribe in onRecalculate and handed to routeService.cancelSubscription
     * before the next geometry fetch starts.
     */
    public xp5 pendingSubscription;
    /**
     * Blocks a second geometry fetch while one runs; every branch of onRecalculate and both
     * observer callbacks set it back to false.
     */
    public boolean routeInProgress = false;
    public RouteDetails route2;
    public boolean initialized = false;
    /**
     * Null means no explicit choice, so applyTollFlags falls back to the origin's isAvoidTolls;
     * requestRoute stores the caller's value here.
     */
    public Boolean avoidTolls = null;
    public RouteCallback routeCallback;

    public CarRouteFragment2(AppCompatActivity context, FragmentManager fragmentManager,
                             boolean isRoute, Navigator navigator, RouteStateListener callback) {
        super(context, fragmentManager, LocationState.CAR, isRoute, navigator, callback);
    }

    /**
     * Builds one unselected overlay and one list item per route, then sets the selected overlay
     * separately. For example, with 3 routes and selectedIndex 1, all three overlays have selected
     * false, only item "1" is marked selected, and the overlay for route 1 is passed to
     * setOverlay; the two lists reach the controllers only while routingActive is true.
     */
    private void drawRoutes() {
        int count = routeDetails.getSteps().size();
        List<ThemedLineInfo> lineInfos = new ArrayList<>(count);
        List<RouteItem> routeItems = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            lineInfos.add(buildRouteOverlay(i, false));
            routeItems.add(buildRouteItem(i, i == selectedIndex));
        }
        routeController.setOverlay(buildRouteOverlay(selectedIndex, true));

        if (routingActive) {
            routeController.getMapController().setOverlays(lineInfos);
            routeController.getItemController().setItems(routeItems);
        }
    }

    private ThemedLineInfo buildRouteOverlay(int index, boolean selected) {
        // Uses String.valueOf(index) as the id, the same id that buildRouteItem gives the matching
        // list entry.
        return new ThemedLineInfo(getSegments(index), 0, routeDetails.getDurations(index), 10,
                LocationState.CAR, recalculating, true, String.valueOf(index), false,
                selected, getOptions());
    }

    private RouteItem buildRouteItem(int index, boolean selected) {
        // A non-alternative result is marked OFFLINE whether or not it has tolls; an alternative
        // result is marked TOLL only when isToll holds, otherwise it gets no warning.
        RouteWarning warning;
        if (!routeDetails.isAlternative()) {
            warning = RouteWarning.OFFLINE;
        } else if (routeDetails.isToll(index)) {
            warning = RouteWarning.TOLL;
        } else {
            warning = null;
        }
        return new RouteItem(String.valueOf(index), appComponent.getRouteTitle(index), getRouteText(index),
                LocationState.CAR, selected, recalculating, warning);
    }

    private String getRouteName(int index) {
        // Distance text of the route's first instruction, used by getRouteText as the label for
        // non-alternative results.
        return routeDetails.getSteps().get(index).get(0).getTotalDistance();
    }

    private void observeViewModel() {
        RouteDetailFragment owner = this.mapFragment;
        CarRouteFragment2 f = this;
        // Observers are tied to mapFragment's lifecycle. Each call to this method, made from
        // onRangeChanged, replaces the set that an earlier call registered.
        viewModel12.getRefreshEvent().removeObservers(owner);
        viewModel12.getCloseEvent().removeObservers(owner);
        viewModel12.getPositionEvents().removeObservers(owner);
        viewModel12.getOptionsEvent().removeObservers(owner);
        viewModel12.getRetryEvent().removeObservers(owner);
        viewModel12.getClearEvent().removeObservers(owner);
        viewModel12.getNavigateEvent().removeObservers(owner);
        viewModel12.getFinishEvent().removeObservers(owner);
        viewModel12.getResetEvent().removeObservers(owner);
        viewModel12.getProgressEvent().removeObservers(owner);
        navigator.getLocationSource().removeObservers(owner);
        // Each view-model event is forwarded either to the navigator or to a method of this
        // presenter, and every location update triggers a new near-route check.
        viewModel12.getRefreshEvent().observe(owner, ignored -> f.navigator.refreshMap());
        viewModel12.getCloseEvent().observe(owner, ignored -> f.navigator.clearRoutes());
        viewModel12.getPositionEvents().observe(owner, pos -> {
            // Null position events are dropped; otherwise the three parts of the value are passed
            // on in order.
            if (pos != null) {
                f.navigator.onRouteData(pos.first, pos.second, pos.third);
            }
        });
        viewModel12.getOptionsEvent().observe(owner, event -> f.navigator.showRouteDetails(event));
        viewModel12.getRetryEvent().observe(owner, ignored -> f.onRouteVisible());
        viewModel12.getClearEvent().observe(owner, ignored -> f.navigator.dismissPanel());
        viewModel12.getNavigateEvent().observe(owner, ignored -> f.shareRouteLocation());
        viewModel12.getFinishEvent().observe(owner, ignored -> f.showRouteOptionsSheet());
        viewModel12.getResetEvent().observe(owner, ignored -> f.navigator.hideRoutes());
        viewModel12.getProgressEvent().observe(owner, i -> f.highlightSelected(i));
        navigator.getLocationSource().observe(owner, ignored -> f.updateTrafficEta());
    }

    @Override
    public void onRouteUpdated(Coordinate4326 origin, Coordinate4326 destination, String title,
                               boolean carPool, Float bearing) {
        // Unlike requestRoute, this keeps the shown route and search state.
        if (routeService == null) return;
        // Stops the queued route request and the near-route computation before the new request is
        // queued. Unlike requestRoute, no searching message is shown, so onError has none to
        // remove.
        routeService.cancel();
        cancelPendingRoute();
        if (navigator != null) {
            navigator.logEvent("belrotro_car_routing", null);
        }
        RouteRequest request = buildRouteRequest(origin, destination, title, carPool, bearing);
        routeService.enqueueCarRoute(request, new OnResultListener<RouteResponse>() {
            @Override
            public void onSuccess(RouteResponse response) {
                try {
                    // Route 0 of the response is built and selected; startRouting drops the result
                    // if mapFragment is not visible, and any exception from building or applying
                    // it is reported, not rethrown.
                    startRouting(origin, destination, buildRouteDetailsFor(response, 0), response);
                } catch (Exception e) {
                    reportError(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The throwable is converted to a RouteError, shown with its message and then
                // reported.
                RouteError error = toError(throwable);
                navigator.showError(context, error, errorMessage(error));
                reportError(throwable);
            }
        });
    }

    // Starts a fresh route search, clearing the previous result first.
    @Override
    public void requestRoute(Coordinate4326 origin, Coordinate4326 destination, String title,
                             boolean avoidToll, Float bearing) {
        if (routeService == null) return;
        cancelPendingRoute();
        // Stored so that later applyTollFlags calls use this choice instead of the origin's flag.
        avoidTolls = avoidToll;
        // The overlay tab fragment, the view-model selection and the stored route and response in
        // routeInfo are cleared before the new search begins.
        unlink(overlayFragment);
        viewModel12.clearSelection();
        routeInfo.clearRoute();
        routeInfo.clearRouteResponse();
        routeService.cancel();
        // Shown through dialogs, which initViewModel points at mapFragment; it is removed by
        // startRouting when mapFragment is visible, or by onError.
        dialogs.showMessage(context.getString(StringIds.searchingRoute));
        RouteRequest request = buildRouteRequest(origin, destination, title, avoidToll, bearing);
        if (navigator != null) {
            navigator.logEvent("belrotro_car_routing", null);
        }
        routeService.enqueueCarRoute(request, new OnResultListener<RouteResponse>() {
            @Override
            public void onSuccess(RouteResponse response) {
                try {
                    startRouting(origin, destination, buildRouteDetailsFor(response, 0), response);
                    applyTollFlags();
                } catch (Exception e) {
                    reportError(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The searching message is removed and the error is shown to the user.
                dialogs.removeMessageFragment();
                RouteError error = toError(throwable);
                navigator.showError(context, error, errorMessage(error));
                reportError(throwable);
            }
        });
    }

    public void restoreRoutes() {
        // Does nothing until a route exists; otherwise the selected route's card points go to the
        // marker controller before the redraw and the map state update.
        if (routeDetails == null) return;
        routeController.getMarkerController().setPoints(collectRoutePoints());
        drawRoutes();
        navigator.updateMapState();
    }

    @Override
    public void onMapReady() {
        if (routeDetails == null) return;
        drawRoutes();
    }

    public String getRouteText(int index) {
        // Alternative results use the duration title and others the distance text. A toll route
        // gets a second line: a cost of 12.7 is cut to 12 and formatted with tollCostFormat, while
        // a cost of 0.4 is cut to 0 and shows tollUnknown instead.
        String text = routeDetails.isAlternative() ? getSegmentTitle(index) : getRouteName(index);
        if (routeDetails.isToll(index)) {
            text += "\n";
            int cost = (int) routeDetails.getTollCost(index);
            if (cost > 0) {
                return text + String.format(context.getString(StringIds.tollCostFormat), cost);
            }
            return text + context.getString(StringIds.tollUnknown);
        }
        return text;
    }

    @Override
    public void resume() {
        super.resume();
        // The hint arrow is cleared before the routes are redrawn, so an arrow from an earlier
        // step selection is not kept.
        clearHintArrow();
        restoreRoutes();
        refreshRoutesIfReady();
    }

    public String getRouteTitle() {
        return getSegmentTitle(selectedIndex);
    }

    @Override
    public void onSegmentSelected(int index) {
        // The new index is copied to the presenter, routeInfo, mapFragment and the view model; the
        // near-route check is then restarted for the newly selected route after the redraw.
        selectedIndex = index;
        routeInfo.setSelectedIndex(index);
        mapFragment.selectRoute(selectedIndex);
        viewModel12.selectGroup(selectedIndex);
        cancelPendingRoute();
        drawRoutes();
        updateTrafficEta();
    }

    public RouteRequest buildRouteRequest(Coordinate4326 origin, Coordinate4326 destination,
                                          String title, boolean avoidToll, Float bearing) {
        // Location stays null when the navigator has no location source value; the dynamic-route
        // option is true only for Boolean.TRUE, so a null setting counts as false.
        Location location = null;
        if (navigator.getLocationSource() != null && navigator.getLocationSource().getValue() != null) {
            location = navigator.getLocationSource().getValue().getLocation();
        }
        // buildRouteInfoFull takes the options in the order toll, traffic zone, odd-even zone,
        // straight route, dynamic route.
        DriveSettings settings = getSettings();
        return buildRouteInfoFull(origin, destination, title, avoidToll, bearing,
                settings.isTollLimitZone(), settings.isTrafficLimitZone(), settings.isOodEvenLimitZone(),
                settings.isStraightRoute(), Boolean.TRUE.equals(settings.getDynamicRoute()), location, navigator.getTimestamp());
    }

    public DriveSettings getSettings() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    @Override
    public void onRangeChanged(int min, int max) {
        // A new RouteService is created on each call, because onReset sets the field to null.
        routeService = new RouteService(new RoutingApiBridge());
        showFragmentAt(mapFragment, min);
        modeId = max;
        navigator.prepareNavigation();

        // A route, index and response already held in routeInfo are reapplied; the overlay is
        // shown only if tryApplyRoute returns true, otherwise the preview is stopped.
        if (routeInfo.getRouteData().getValue() != null && routeInfo.getSelectedIndexData().getValue() != null
                && tryApplyRoute(routeInfo.getRouteData().getValue(), routeInfo.getSelectedIndexData().getValue(),
                routeInfo.getRouteResponseData().getValue())) {
            applyRouteSelection();
            showFragmentAt(overlayFragment, modeId);
        } else {
            navigator.stopPreview();
        }
        // Observers are registered last, after the fragment is shown and any stored route is
        // applied.
        observeViewModel();
    }

    public void shareRouteLocation() {
        RoutingParams info = routeInfo;
        // Opens only when routeInfo and both coordinates exist; if any part is missing the call
        // does nothing.
        if (info != null
                && info.getOrigin() != null && info.getOrigin().getCoordinate() != null
                && info.getDestination() != null && info.getDestination().getCoordinate() != null) {
            RouteIntents.open(context,
                    info.getOrigin().getCoordinate(),
                    info.getDestination().getCoordinate());
        }
    }

    public void cancelPendingRoute() {
        // Repeated calls after the field is null do nothing.
        if (routeSubscription != null) {
            routeSubscription.a();
            routeSubscription = null;
        }
    }

    public void onRouteVisible() {
        // The panel is dismissed only while mapFragment is visible.
        if (mapFragment != null && mapFragment.isVisible()) {
            navigator.dismissPanel();
        }
    }

    public void stopNavigation() {
        navigator.stop();
    }

    public void clearHintArrow() {
        routeController.getHintController().clearHintArrow();
    }

    public void showRouteOptionsSheet() {
        // Route and index are read from routeInfo rather than the presenter fields, and the sheet
        // is not shown if either is missing; dismissing the sheet stops navigation.
        RouteDetails route = routeInfo.getRouteData().getValue();
        Integer index = routeInfo.getSelectedIndexData().getValue();
        if (route == null || index == null) return;

        RouteTagState tagHelper = new RouteTagState(context, routeDetails, recalculating);
        ArrayList<StatusItem> statusItems = new ArrayList<>(
                StatusItemFactory.createSortedItems(context, route, index));
        RouteOptionsSheet sheet = RouteOptionsSheet.newInstance(statusItems, tagHelper.buildMarkerOptions());
        sheet.setOnDismissListener(this::stopNavigation);
        sheet.show(fragmentManager, RouteOptionsSheet.class.getName());
    }

    public boolean tryApplyRoute(RouteDetails route, int index, RouteResponse response) {
        // The fields are assigned before applyTollFlags, so if it throws, false is returned but
        // the new route, index and response stay assigned.
        boolean success = true;
        try {
            routeDetails = route;
            selectedIndex = index;
            this.route = response;
            applyTollFlags();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public void startRouting(Coordinate4326 origin, Coordinate4326 destination,
                             RouteDetails routeDetails, RouteResponse response) {
        // Results that arrive while mapFragment is not visible are dropped, and the searching
        // message stays shown.
        if (mapFragment != null && mapFragment.isVisible()) {
            this.route = response;
            this.routeDetails = routeDetails;
            // A fresh result always starts on route 0, and applyRouteSelection publishes it before
            // the overlay fragment appears.
            this.selectedIndex = 0;
            applyTollFlags();
            applyRouteSelection();
            dialogs.removeMessageFragment();
            showFragmentAt(overlayFragment, modeId);
            try {
                // The callback receives the first entries of getLengths and getSummaries; any
                // exception inside this block is printed and does not stop routing.
                if (routeDetails.getLengths() != null) {
                    routeCallback.onRouteFound(origin, destination,
                            routeDetails.getLengths()[0],
                            routeDetails.getSummaries()[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void applyRouteSelection() {
        // routeInfo is updated before restoreRoutes and the fragment and view-model updates, so
        // they all see the same route and index.
        refreshSegments();
        routeInfo.setRoute(routeDetails);
        routeInfo.setRouteResponse(route);
        routeInfo.setSelectedIndex(selectedIndex);

        restoreRoutes();
        mapFragment.setRouteData(routeDetails, selectedIndex);
        viewModel12.selectOption(routeDetails, selectedIndex);

        if (routeDetails.isAlternative()) {
            routeInfo.getTags().put(locationState.name(), getRouteTitle());
        }

        // With no alert on the selected route, alternative results fetch extra details, whose
        // success handler redraws; when an alert exists the routes are redrawn at once.
        if (routeDetails.findAlert(selectedIndex) == null) {
            if (routeDetails.isAlternative()) {
                fetchRouteDetails();
            }
        } else {
            refreshRoutesIfReady();
        }

        // Geometry for the selected route is requested only while the map is visible.
        if (mapVisible) {
            onRecalculate();
        }
    }

    public void fetchRouteDetails() {
        if (routeService == null || routeDetails == null) return;
        // The request is keyed by the route's version; on success the traffic colors are stored as
        // the route's distance texts and the routes are redrawn, while onError leaves state as it
        // is.
        routeService.enqueueRoute(routeDetails.getVersion(), getRequestOptions(),
                new OnResultListener<TrafficColorResponse>() {
                    @Override
                    public void onSuccess(TrafficColorResponse batch) {
                        routeDetails.setDistanceTexts(batch.getTrafficColors());
                        refreshRoutesIfReady();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    public void applyTollFlags() {
        // The traffic flag uses avoidTolls, or the origin's flag when avoidTolls is null; null or
        // false both give false. For example, avoidTolls null with an origin flag of true enables
        // traffic. The air-pollution flag follows the destination's flag, and a new near-route
        // check runs afterwards.
        Boolean avoidToll = avoidTolls;
        if (avoidToll == null && routeInfo != null && routeInfo.getOrigin() != null) {
            avoidToll = routeInfo.getOrigin().isAvoidTolls();
        }
        viewModel12.setTrafficEnabled(Boolean.TRUE.equals(avoidToll));
        boolean destAvoidToll = routeInfo != null
                && routeInfo.getDestination() != null
                && routeInfo.getDestination().isAvoidTolls();
        viewModel12.setAirPollutionEnabled(destAvoidToll);
        updateTrafficEta();
    }

    public void refreshRoutesIfReady() {
        if (routeDetails == null) return;
        drawRoutes();
    }

    @Override
    public void onRecalculate() {
        // Returns at once if a fetch is running, no service exists or no route is set.
        if (routeInProgress || routeService == null || routeDetails == null) return;
        routeInProgress = true;
        // The key comes from the selected route's segments; an empty key ends the call, and a key
        // already in routeStates is answered from the cache without a network call.
        String encoded = RouteKeys.keyFor(getSegments(selectedIndex));
        if (encoded.isEmpty()) {
            routeInProgress = false;
        } else if (routeStates.containsKey(encoded)) {
            viewModel12.onRouteSelected(routeStates.get(encoded));
            routeInProgress = false;
        } else {
            // A fetch still registered from an earlier call is cancelled before the new one
            // starts.
            if (pendingSubscription != null) {
                routeService.cancelSubscription(pendingSubscription);
            }
            viewModel12.onRouteLoading();
            CarRouteFragment2 fragment = this;
            routeService.fetchRouteGeometry(context, encoded)
                    .doOnSubscribe(subscription -> fragment.pendingSubscription = subscription)
                    .subscribe(new RoutingErrorObserver<GestureTrack>() {
                        @Override
                        public void handleError(RouteError error) {
                            viewModel12.setNetworkHelper(error);
                            routeInProgress = false;
                        }

                        @Override
                        public void handleValue(GestureTrack segment) {
                            // Geometry is cached by key, so selecting this route again is answered
                            // from routeStates.
                            routeStates.put(encoded, segment);
                            viewModel12.onRouteSelected(segment);
                            routeInProgress = false;
                        }
                    });
        }
    }

    @Override
    public void onReset() {
        if (mapFragment != null) {
            mapFragment.removeMessageFragment();
            unlink(mapFragment);
        }
        if (overlayFragment != null) {
            unlink(overlayFragment);
        }
        if (routeService != null) {
            routeService.cancel();
            routeService = null;
        }
        routeInProgress = false;
        if (viewModel12 != null) {
            viewModel12.clearSelection();
        }
        cancelPendingRoute();
    }

    public CarRouteFragment2 setRouteListener(RouteCallback listener) {
        // Returns this so the call can be chained after construction.
        this.routeCallback = listener;
        return this;
    }

    @Override
    public String getSegmentTitle(int i) {
        // Formats the total duration of route i's first instruction; index i must be within
        // getSteps.
        CarInstruction2 instruction = routeDetails.getSteps().get(i).get(0);
        return StringFormatUtil.formatDuration(context, instruction.getTotalDuration());
    }

    public List<Coordinate4326> collectRoutePoints() {
        // Expects routeDetails to be set, as restoreRoutes checks; the list is empty when the
        // selected route has no card.
        List<Coordinate4326> points = new ArrayList<>();
        if (routeDetails.hasRouteCard(selectedIndex)) {
            for (ClosedRoad road : routeDetails.getCard(selectedIndex).getSegments()) {
                points.add(road.getCoordinate());
            }
        }
        return points;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The view model is scoped to the activity context; dialogs is set to mapFragment, so
        // searching messages are shown and removed there.
        viewModel12 = new ViewModelProvider(context).get(MapOverlayViewModel.class);
        mapFragment = RouteDetailFragment.newInstance();
        overlayFragment = TabsFragment.newInstance();
        markerHelper = new MarkerHelper(config.getCoordinateMapper());
        dialogs = mapFragment;
    }

    /**
     * startRouting calls it with the first route's length, widened to double, and its first
     * summary value.
     */
    public interface RouteCallback {
        void onRouteFound(Coordinate4326 origin, Coordinate4326 destination,
                          double distance, int duration);
    }

    // Checks off the main thread whether the current location is close enough to the selected route.
    public void updateTrafficEta() {
        // The near flag is forced to false when route, navigator, location value or config is
        // missing, or when the snapshot's getFix() is null or invalid.
        if (viewModel12 == null) {
            return;
        }
        if (routeDetails == null || navigator == null || navigator.getLocationSource().getValue() == null || config == null) {
            viewModel12.setNearRoute(false);
            return;
        }
        LocationSnapshot snapshot = navigator.getLocationSource().getValue();
        if (snapshot.getFix() == null || !snapshot.getFix().isValid()) {
            viewModel12.setNearRoute(false);
            return;
        }
        // Location, segment index and threshold are read on the caller's thread, so the background
        // callable uses only these captured values.
        Coordinate4326 currentLocation = config.getCoordinateMapper().toCoordinate(snapshot.getFix());
        SegmentIndex segmentIndex = getRouteMarker(selectedIndex);
        float thresholdMeters = config.getZoomThreshold();
        if (routeSubscription != null) {
            routeSubscription.a();
        }
        // The distance runs on the yli.a() scheduler and the result is applied on the main thread.
        // With a threshold of 50, a distance of 32.5 gives true; no nearest point yields infinity
        // and therefore false, and an error also gives false.
        routeSubscription = Observable.fromCallable(() -> {
                    SnappedPointResult result = segmentIndex.nearestPoint(currentLocation, Double.MAX_VALUE);
                    if (result == null) {
                        return Double.POSITIVE_INFINITY;
                    }
                    return (double) currentLocation.distanceTo(result.getCoordinate());
                })
                .subscribeOn(yli.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        distanceMeters -> viewModel12.setNearRoute(distanceMeters < thresholdMeters),
                        throwable -> viewModel12.setNearRoute(false)
                );
    }

    // Segment indexes are cached per route and rebuilt when the route changes.
    public SegmentIndex getRouteMarker(int index) {
        // The comparison is by identity, so a new RouteDetails object clears the cache even if its
        // content is equal.
        if (route2 != routeDetails) {
            iconCache.clear();
            route2 = routeDetails;
        }
        SegmentIndex e = iconCache.get(index);
        if (e == null) {
            // endIndex stays 0 when getLengths is null or too short; for example, with lengths
            // {1200, 900}, index 1 gives 900 and index 2 gives 0.
            int endIndex = 0;
            if (routeDetails.getLengths() != null && routeDetails.getLengths().length > index) {
                endIndex = routeDetails.getLengths()[index];
            }
            e = config.getSegmentIndexFactory().create(getSegments(index), endIndex);
            iconCache.put(index, e);
        }
        return e;
    }

    @Override
    public boolean isEnabled() {
        // Returns true when either the traffic or the air-pollution flag is TRUE; null values
        // count as false.
        if (viewModel12 == null) {
            return false;
        }

        boolean isTrafficEnabled = Boolean.TRUE.equals(viewModel12.getTrafficEnabled().getValue());
        boolean isAirPollutionEnabled = Boolean.TRUE.equals(viewModel12.getAirPollutionEnabled().getValue());

        return isTrafficEnabled ||
                isAirPollutionEnabled;
    }

    public void highlightSelected(Integer index) {
        // Any existing arrow is cleared first, so a null index or a null helper result leaves no
        // arrow shown.
        clearHintArrow();
        if (index != null && routeDetails != null) {
            // The arrow is computed from the selected route's instructions at the given step index
            // and drawn with the fixed values 10 and 30.
            List<CarInstruction2> instructions = routeDetails.getSteps().get(selectedIndex);
            HintArrowResult calc = markerHelper.computeHintArrow(instructions, index);
            if (calc != null) {
                HintArrowInfo arrow = new HintArrowInfo(
                        calc.getLineCoordinates(), 10, calc.getMarkerCoordinate(),
                        calc.getMarkerBearing(), 30);
                routeController.getHintController().setHintArrow(arrow);
            }
        }
    }
}
