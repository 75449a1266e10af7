/*
 * Motorcycle routing presenter that requests routes, keeps the selected route and index, and
 * pushes them into a shared cache, two view models and the route controller. onLocationResult
 * clears earlier state and requests a new route, whose response becomes routeSource with index 0
 * and is spread out by applyRouteState. onRangeChanged makes a fresh RoutingService, restores
 * cached state when it is complete and rebinds observers. onRecalculate fetches a track for the
 * selected segment, stores it by segment key in routeStates, and uses fetchInProgress to keep
 * fetches from overlapping.
 */
package unnamed;

import org.belrotro.routing.model.TrafficColorResponse;
import org.belrotro.routing.router.OnResultListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;
import androidx.appcompat.app.AppCompatActivity;

public class MotorcycleRoutingFragment extends BaseRoutePresenter {
    public MapFragment mapFragment;
    public ItemDetailFragment routeViewModel;
    /**
     * Position from the end argument of onRangeChanged, used to show mapFragment after a route is
     * applied.
     */
    public int routeIndex;
    /**
     * Disposable of the latest fetchRoute subscription; it is cancelled before another fetch
     * starts.
     */
    public Disposable request;
    public RoutingService routingService;
    public ItemViewModel stateViewModel;
    /**
     * Set when onRecalculate starts a fetch and cleared on every exit from it, in both callbacks,
     * and in onReset.
     */
    public boolean fetchInProgress = false;

    public MotorcycleRoutingFragment(AppCompatActivity context, FragmentManager manager, boolean mapVisible, RouteConfig routeConfig, RouteStateStore routesCache) {
        super(context, manager, LocationState.MOTORCYCLE, mapVisible, routeConfig, routesCache);
    }


    private void observeRoute() {
        if (routingService == null || routeSource == null)
            return;

        // Fetches traffic colors for the current route version; on success they become the route's
        // alerts and the item lists are rebuilt.
        routingService.fetchItems(routeSource.getVersion(), getOptions(), new OnResultListener<TrafficColorResponse>() {
            @Override
            public void onSuccess(TrafficColorResponse batch) {
                routeSource.setAlerts(batch.getTrafficColors());
                showRouteOptionsIfReady();
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private RouteItem createRouteItem(int index, boolean activeState) {
        // The item id is the index as text; alternative routes get no warning, and all others are
        // marked OFFLINE.
        return new RouteItem(
                String.valueOf(index),
                AppComponent.formatIndex(index),
                getSegmentTitle(index),
                LocationState.MOTORCYCLE,
                activeState,
                recalculating, routeSource.isAlternative() ? null : RouteWarning.OFFLINE);

    }

    private List<LatLng> collectLegPoints() {
        List<LatLng> points = new ArrayList<>();
        // Only the selected card contributes closed-road locations; with no card at selectedIndex
        // the list is empty.
        if (routeSource.hasRouteCard(selectedIndex))
            for (ClosedRoad closedRoad : routeSource.getCard(selectedIndex).getClosedRoads())
                points.add(closedRoad.getLocation());

        return points;
    }

    private ThemedLineInfo createRouteOption(int routeIndex, boolean activeState) {
        Route route = getSegments(routeIndex);
        List<TrafficAlert> alerts = routeSource.getTrafficAlerts(routeIndex);
        boolean editable = true;
        float cost = 0.0F;
        // Every option gets cost 0, the fixed value 10.0F and editable true; only the route,
        // alerts, index and activeState differ between options.
        return new ThemedLineInfo(route, cost, alerts, 10.0F, LocationState.MOTORCYCLE, recalculating, editable,
                String.valueOf(routeIndex), false, activeState, isIdle());
    }

    public void refreshRoute() {
        if (routeSource == null)
            return;
        // Points and item lists are updated before navigator.refresh runs.
        routeController.getPointsHolder().setPoints(collectLegPoints());
        rebuildRouteItems();
        navigator.refresh();
    }

    private void rebuildRouteItems() {
        int routeIndex;
        int size = routeSource.getSteps().size();
        List<ThemedLineInfo> options = new ArrayList<>(size);
        List<RouteItem> routeItems = new ArrayList<>(size);
        // One option and one item per step, with only the item whose index equals selectedIndex
        // active; with 3 steps and selectedIndex 1 the flags are false, true, false.
        for (routeIndex = 0; routeIndex < size; routeIndex++) {
            options.add(createRouteOption(routeIndex, false));
            routeItems.add(createRouteItem(routeIndex, routeIndex == selectedIndex));

        }
        // The current option is always updated, but the full option and item lists are published
        // only while routing is active.
        routeController.setCurrentOption(createRouteOption(selectedIndex, true));
        if (!routingActive)
            return;
        routeController.getOptionsHolder().setOptions(options);
        routeController.getItemsHolder().setItems(routeItems);
    }



    private void applyRouteState() {
        // Segments are refreshed before the cache is filled. The cache stores the route details,
        // index and response, plus a title keyed by the location state name.
        refreshSegments();
        cache.setRouteDetails(routeSource);
        cache.setSelectedIndex(selectedIndex);
        cache.setRouteResponse(route);
        cache.getStates().put(locationState.name(), getSegmentTitleForSelection());

        routeViewModel.setDataAndPosition(routeSource, selectedIndex);
        stateViewModel.setRouteState(routeSource, selectedIndex);
        refreshRoute();
        // If the selected route already has an alert, items are rebuilt now; otherwise an
        // alternative route first fetches traffic colors through observeRoute.
        if (routeSource.findAlert(selectedIndex) != null)
            showRouteOptionsIfReady();
        else if (routeSource.isAlternative())
            observeRoute();

        if (mapVisible)
            onRecalculate();
    }

    private void observeViewModel() {
        // Called on each range change with the same fragment, so the earlier set is removed first.
        stateViewModel.getVisibleLive().removeObservers(routeViewModel);
        stateViewModel.getItemsLive().removeObservers(routeViewModel);
        stateViewModel.getDetailsLive().removeObservers(routeViewModel);
        stateViewModel.getRouteLive().removeObservers(routeViewModel);
        stateViewModel.getClearLive().removeObservers(routeViewModel);
        // Observers are bound to routeViewModel's lifecycle and relay each view model event to the
        // navigator.
        stateViewModel.getVisibleLive().observe(routeViewModel, item -> {
            navigator.showLoading();
        });

        stateViewModel.getItemsLive().observe(routeViewModel, item -> {
            navigator.showAlerts(item);
        });


        stateViewModel.getDetailsLive().observe(routeViewModel, details -> {
            navigator.showRouteDetails(details);
        });


        stateViewModel.getRouteLive().observe(routeViewModel, item -> {
            notifyRouteVisible();
        });

        stateViewModel.getClearLive().observe(routeViewModel, item -> {
            navigator.showMap();
        });
    }

    private void showRouteOptionsIfReady() {
        if (routeSource == null)
            return;
        rebuildRouteItems();
    }

    @Override
    public void onMapReady() {
        if (routeSource == null)
            return;
        rebuildRouteItems();
    }

    @Override
    public void clearRoutes() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onRecalculate() {
        // While a fetch is in progress, later calls return at once instead of starting a second
        // request.
        if (fetchInProgress)
            return;
        if (routeSource == null || routingService == null)
            return;
        fetchInProgress = true;
        Route segment = getSegments(selectedIndex);

        String key = SegmentKeys.keyOf(segment);
        // With an empty key nothing is requested and the flag is released.
        if (key.isEmpty()) {
            fetchInProgress = false;
            return;
        }

        // A track already stored for this key is handed to the view model without a network
        // request.
        if (routeStates.containsKey(key)) {
            stateViewModel.setCachedRoute(routeStates.get(key));
            fetchInProgress = false;
            return;
        }

        // Any still-pending earlier fetch is cancelled before the view model is reset and a new
        // fetch starts.
        if (request != null)
            routingService.cancel(request);
        stateViewModel.reset();
        routingService.fetchRoute(context, key)
                .doOnSubscribe(item -> this.request = item)
                .subscribe(new RoutingErrorObserver<GestureTrack>() {
                    @Override
                    public void handleValue(GestureTrack track) {
                        routeStates.put(key, track);
                        stateViewModel.setCachedRoute(track);
                        fetchInProgress = false;
                    }

                    @Override
                    public void handleError(RouteError error) {
                        stateViewModel.setError(error);
                        fetchInProgress = false;
                    }

                });
    }

    @Override
    public void onLocationResult(LatLng start, LatLng end, String startHint, boolean mapVisible, Float heading) {
        if (routingService == null)
            return;
        // Earlier routes, cached data and pending service calls are all cleared before the loading
        // message and the new request.
        showFragment(mapFragment);
        stateViewModel.clear();
        cache.clearRoutes();
        cache.clearCache();
        routingService.cancelAll();
        dialogs.showLoadingMessage(context.getString(R.string.route_loading_message));


        RouteRequestParams2 routeRequest = createRouteRequest(start, end, startHint, mapVisible, heading);
        navigator.trackEvent("belrotro_routing_motorcycle", null);
        routingService.calculateRoute(routeRequest, new OnResultListener<RouteResponse>() {
            @Override
            public void onSuccess(RouteResponse routeCard) {
                try {
                    // A response that arrives after routeViewModel is gone or hidden is dropped.
                    if (routeViewModel == null || !routeViewModel.isVisible())
                        return;

                    route = routeCard;
                    // The response becomes the route source with its first route selected;
                    // applyRouteState then spreads it out before the loading message is removed.
                    MotorcycleRoutingFragment.this.routeSource = createRoute(routeCard, 0);
                    MotorcycleRoutingFragment.this.selectedIndex = 0;

                    applyRouteState();
                    dialogs.removeMessageFragment();

                    showFragmentAt(mapFragment, routeIndex);
                } catch (Exception exception) {
                    showException(exception);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showException(throwable);
            }
        });
    }

    public final RouteRequestParams2 createRouteRequest(LatLng start, LatLng end, String startHint, boolean mapVisible, Float heading) {
        // Five boolean options are passed as false. The preference code is passed only when the
        // live preference and its value are both non-null; otherwise null is passed.
        return buildRouteRequest(start, end, startHint, mapVisible, heading, false, false, false, false, false,
                navigator.getPreferenceLive() != null && navigator.getPreferenceLive().getValue() != null
                        ? ((RoutingPreference) navigator.getPreferenceLive().getValue()).getCode() : null,
                navigator.getRouteOptions());
    }

    @Override
    public void onSegmentSelected(int index) {
        // The new index is pushed to the cache and both view models before the items are rebuilt,
        // so the item flags follow it.
        this.selectedIndex = index;
        cache.setSelectedIndex(selectedIndex);
        routeViewModel.setPosition(selectedIndex);
        stateViewModel.setSelectedIndex(selectedIndex);
        rebuildRouteItems();
    }

    @Override
    public void onRangeChanged(int start, int end) {
        // A new service is made on every range change, replacing any earlier one, including a
        // service that onReset set to null.
        routingService = new RoutingService(new RoutingApiBridge());
        showFragmentAt(routeViewModel, start);
        routeIndex = end;
        navigator.reset();
        // Cached state is restored only when details and index are both present and
        // restoreRouteState succeeds; otherwise no route is shown.
        if (cache.getRouteDetailsLive().getValue() != null &&
                cache.getIndexLive().getValue() != null &&
                restoreRouteState(
                        cache.getRouteDetailsLive().getValue(),
                        cache.getIndexLive().getValue(),
                        cache.getResponseLive().getValue())) {
            applyRouteState();
            showFragmentAt(mapFragment, routeIndex);
        } else navigator.showNoRoute();

        observeViewModel();

    }

    public boolean restoreRouteState(RouteDetails route, int selectedIndex, RouteResponse response) {
        try {
            // computeRouteScore runs before any field is set. A null origin or destination
            // therefore throws here, leaves routeSource, selectedIndex and route unchanged, and
            // the method returns false.
            zoomLevel = computeRouteScore(cache.getOrigin().getValue(), cache.getDestination().getValue());
            this.routeSource = route;
            this.selectedIndex = selectedIndex;
            this.route = response;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void onReset() {
        if (routeViewModel != null) {
            routeViewModel.removeMessageFragment();
            showFragment(routeViewModel);
        }

        if (mapFragment != null) {
            showFragment(mapFragment);
        }

        // Dropping the service makes observeRoute, onRecalculate and onLocationResult return early
        // until onRangeChanged creates a new one.
        if (routingService != null) {
            routingService.cancelAll();
            routingService = null;
        }
        fetchInProgress = false;
        if (stateViewModel != null)
            stateViewModel.clear();
    }

    public String getSegmentTitleForSelection() {
        return getSegmentTitle(selectedIndex);
    }

    public double computeRouteScore(LatLng origin, LatLng destination) {
        // Weighted sum of coordinates: origin (1, 2) and destination (3, 4) give 1*21 + 2*4 + 3 +
        // 4*2 = 40.
        return origin.getLatitude() * 21.0 + 0.0 + origin.getLongitude() * 4.0 + destination.getLatitude()
                + destination.getLongitude() * 2.0;
    }

    @Override
    public String getSegmentTitle(int index) {
        // Each step must be a non-empty list whose first element is a RouteLeg; that leg's summary
        // is formatted into the title.
        RouteLeg leg = (RouteLeg) ((List) routeSource.getSteps().get(index)).get(0);
        return LocaleFormatter.format(context, leg.getSummary());
    }

    public void notifyRouteVisible() {
        Fragment mapFragment = this.mapFragment;
        if (mapFragment != null && mapFragment.isVisible())
            navigator.showMap();
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The view model comes from a provider scoped to the hosting activity, so it is shared
        // with other users of that activity.
        stateViewModel = new ViewModelProvider(context).get(ItemViewModel.class);
        // One ItemDetailFragment serves as both dialogs and routeViewModel.
        dialogs = routeViewModel = ItemDetailFragment.newInstance();
        mapFragment = MapFragment.create();
    }


}
