/*
 * Presents bicycle routes. It requests a route for two endpoints and keeps the response, its
 * parsed details and the selected segment in presenter state and in the shared cache. It then
 * pushes them to a map fragment, a tabs fragment and a results view model. initViewModel must run
 * first to create those. onRangeChanged then creates the request service, restores the cached
 * route and wires the view-model events; until it does, onLocationResult and onRecalculate return
 * at once. Routes already fetched for the same endpoints are reused from a keyed map, and
 * per-segment results are kept in a second map keyed by the encoded segments.
 */
package unnamed;

import org.belrotro.routing.router.OnResultListener;
import vs.RouteResponse;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

public class CyclingRouteFragment extends BaseRoutePresenter {
    public DetailFragment mapViewModel;
    public CyclingRouteTabsFragment cyclingState;
    public int routeIndex;
    public RouteApiService routeRequester;
    public SearchResultsViewModel routeViewModel;
    /**
     * Guards onRecalculate against starting a second request while one is pending. Every exit path
     * of that method must set it back to false, or later recalculations stay blocked.
     */
    public boolean loading = false;

    public CyclingRouteFragment(AppCompatActivity activity, FragmentManager fragmentManager, boolean useSharedMap, RouteNavigator routeNavigator, RouteSettings routeSettings) {
        super(activity, fragmentManager, LocationState.BICYCLE, useSharedMap, routeNavigator, routeSettings);
    }

    /**
     * Nothing is drawn until a route exists.
     */
    @Override
    public void onMapReady() {
        if (routeSource == null) return;
        updateRouteOverlays();
    }

    @Override
    public void clearRoutes() {

    }

    @Override
    public void onDeactivated() {

    }

    /**
     * The result is looked up by the encoded segments of the selected index. An empty encoding
     * aborts. A result already stored in routeStates is shown without a request. Otherwise any
     * pending request is cancelled and the status cleared before fetching, and both callbacks
     * clear loading and the success path stores the result under the same key.
     */
    @Override
    public void onRecalculate() {
        if (loading || routeSource == null || routeRequester == null) return;
        loading = true;

        final String key = SegmentEncoder.encode(getSegments(selectedIndex));
        if (key.isEmpty()) {
            loading = false;
            return;
        }
        final boolean b = routeStates.containsKey(key);

        if (b) {
            routeViewModel.setStatus(routeStates.get(key));
            loading = false;
            return;
        }

        routeRequester.cancel();

        routeViewModel.clearStatus();

        routeRequester.fetchRouteGeometry(context, key).subscribe(new RoutingErrorObserver<GestureTrack>() {
            @Override
            public void handleError(RouteError routeError) {
                routeViewModel.setError(routeError);
                loading = false;
            }

            @Override
            public void handleValue(GestureTrack gestureTrack) {
                routeStates.put(key, gestureTrack);
                routeViewModel.setStatus(gestureTrack);
                loading = false;
            }
        });
    }

    /**
     * A route fetched before for the same endpoints is restored from zoomLevels without a request.
     * If that restore throws, it falls through to a fresh fetch. Before fetching, the cached route
     * and selection are cleared, any pending request is cancelled and a loading message is shown.
     */
    @Override
    public void onLocationResult(Coordinate4326 start, Coordinate4326 end, String startName, boolean destinationOnMap, Float bearing) {
        if (routeRequester == null) return;
        showFragment(cyclingState);
        routeViewModel.reset();

        // zoomLevel holds the endpoint key here. The cache lookup below and the callback's later
        // put both depend on it.
        zoomLevel = computeRouteKey(start, end);

        // a route already fetched for the same endpoints is restored instantly
        if (zoomLevels.containsKey(zoomLevel)) {
            CachedRoute route1 = (CachedRoute) zoomLevels.get(zoomLevel);

            if (route1 != null) {

                try {
                    routeSource = createRoute(route1.getRoute(), route1.getIndex());

                    selectedIndex = route1.getIndex();

                    route = route1.getRoute();

                    applyRouteState();

                    showFragmentAt(cyclingState, routeIndex);

                    dialogs.removeMessageFragment();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        cache.clearRoute();
        cache.clearSelection();

        routeRequester.cancel();

        dialogs.showLoadingMessage(context.getString(StringIds.loading_route));
        final RouteRequestParams params = buildRouteInfo(start, end, startName, destinationOnMap, bearing);

        final RouteNavigator nav = navigator;
        if (nav != null) {
            nav.trackEvent("belrotro_routing_cycling", null);
        }

        routeRequester.fetchBicycleRoute(params, new OnResultListener<RouteResponse>() {
            @Override
            public void onResult(RouteResponse result) {
                // A response that arrives after the map fragment is gone or hidden is dropped, and
                // no state is changed.
                if (mapViewModel == null || !mapViewModel.isVisible()) return;
                route = result;
                routeSource = createRoute(result, 0);

                // Only alternative route sources are stored for reuse by endpoint key.
                if (routeSource.isAlternative()) {
                    zoomLevels.put(zoomLevel, new CachedRoute(0, result));
                }

                // A new response always starts at its first segment.
                selectedIndex = 0;

                applyRouteState();

                dialogs.removeMessageFragment();

                showFragmentAt(cyclingState, routeIndex);
            }

            @Override
            public void onError(Throwable throwable) {
                showException(throwable);
            }
        });
    }

    /**
     * Pushes the new index to the cache, the map and the results list, then redraws the overlays.
     * For alternative routes, the cached entry for these endpoints is rewritten so a later restore
     * reopens this segment.
     */
    @Override
    public void onSegmentSelected(int position) {
        selectedIndex = position;

        cache.setSelectedIndex(selectedIndex);

        mapViewModel.setPosition(selectedIndex);

        routeViewModel.selectItem(selectedIndex);

        updateRouteOverlays();

        if (routeSource.isAlternative()) {
            zoomLevels.put(zoomLevel, new CachedRoute(selectedIndex, route));
        }
    }

    /**
     * Creates a new request service on each call. It then shows the map fragment at currentIndex
     * and remembers lastIndex as the tab fragment's position. The route is restored from the
     * cache; if details or index are missing, or restoring fails, the navigator is told the route
     * is missing. Events are wired last in both cases.
     */
    @Override
    public void onRangeChanged(int currentIndex, int lastIndex) {
        routeRequester = new RouteApiService(new RoutingApiBridge());

        showFragmentAt(mapViewModel, currentIndex);

        routeIndex = lastIndex;

        navigator.onRoutingStarted();

        final RouteDetails details = (RouteDetails) cache.getRouteDetails().getValue();
        final Integer index = (Integer) cache.getSelectedIndex().getValue();
        final RouteResponse response = (RouteResponse) cache.getRoute().getValue();
        if (details == null || index == null || !restoreRouteState(details, index, response)) {
            navigator.onRouteMissing();
        } else {
            applyRouteState();

            showFragmentAt(cyclingState, routeIndex);
        }

        observeRouteData();
    }

    /**
     * Cancels and drops the request service, so onLocationResult and onRecalculate return early
     * until onRangeChanged runs again. It also clears the loading flag so a later recalculation is
     * not blocked.
     */
    @Override
    public void onReset() {
        MessageDialogHost mapViewModel = this.mapViewModel;

        if (mapViewModel != null) {
            mapViewModel.removeMessageFragment();
            showFragment(this.mapViewModel);
        }

        CyclingRouteTabsFragment tabsFragment = this.cyclingState;
        if (tabsFragment != null) {
            showFragment(tabsFragment);
        }

        RouteApiService requester = this.routeRequester;

        if (requester != null) {
            requester.cancel();
            this.routeRequester = null;
        }

        this.loading = false;

        SearchResultsViewModel routeViewModel = this.routeViewModel;

        if (routeViewModel != null) {
            routeViewModel.reset();
        }
    }

    /**
     * Alternative routes are labelled with the segment title and carry no warning. Otherwise the
     * label is the step's total distance and the item carries the OFFLINE warning.
     */
    public final RouteItem createRouteMarker(int index, boolean selected) {
        return new RouteItem(String.valueOf(index), segmentNotifier.labelFor(index), routeSource.isAlternative() ? getSegmentTitle(index) : getStepInstruction(index), LocationState.BICYCLE, selected, recalculating, routeSource.isAlternative() ? null : RouteWarning.OFFLINE);
    }

    /**
     * The selected line is built with alwaysVisible true; the lines in the full list use false.
     */
    public final ThemedLineInfo createRouteLabel(int index, boolean alwaysVisible) {
        return new ThemedLineInfo(getSegments(index), 0.0F, Collections.EMPTY_LIST, 10.0F, LocationState.BICYCLE, recalculating, true, String.valueOf(index), false, alwaysVisible, false);
    }

    public void refreshRouteInfo() {

        if (routeSource == null) return;

        updateRouteOverlays();

        navigator.onRouteInfoChanged();
    }

    /**
     * Requires routeSource to be set. It builds one line and one list item per step and marks only
     * the selectedIndex item. The selected line is always updated, but the full line set and item
     * list are submitted only while routingActive.
     */
    public final void updateRouteOverlays() {
        int count = routeSource.getSteps().size();
        List<ThemedLineInfo> routeLabels = new ArrayList<>(count);

        List<RouteItem> list = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            routeLabels.add(createRouteLabel(i, false));

            boolean b = false;
            if (i == selectedIndex) {
                b = true;
            }

            list.add(createRouteMarker(i, b));
        }

        routeController.setSelectedLine(createRouteLabel(selectedIndex, true));

        if (routingActive) {
            routeController.getLineLayer().setLines(routeLabels);
            routeController.getItemList().submit(list);
        }
    }

    public final String getStepInstruction(int i) {
        // Reads the first instruction in step i's list. Each step is itself a list of
        // instructions.
        return ((CarInstruction2) ((List) routeSource.getSteps().get(i)).get(0)).getTotalDistance();
    }

    public String getCurrentInstruction() {
        return getSegmentTitle(selectedIndex);
    }

    // Combines both endpoints into the key of the route cache.
    public double computeRouteKey(Coordinate4326 coordinate4326, Coordinate4326 coordinate43262) {
        // Example: a start at lng 1, lat 2 and an end at lng 3, lat 4 give 21 + 8 + 3 + 8 = 40.
        return coordinate4326.getLng() * 21.0 + 0.0 + coordinate4326.getLat() * 4.0 + coordinate43262.getLng() + coordinate43262.getLat() * 2.0;
    }

    /**
     * The order matters. Segments are refreshed first, so the current instruction stored in the
     * cache comes from the new route. Then the map and the list are updated and the overlays
     * redrawn. A segment recalculation is started only while the map is visible. Both fragments
     * must exist, so initViewModel must have run.
     */
    public final void applyRouteState() {
        refreshSegments();
        cache.setRouteDetails(routeSource);
        cache.setRoute(route);
        cache.setSelectedIndex(selectedIndex);
        cache.getRouteTitles().put(request.name(), getCurrentInstruction());

        mapViewModel.showRoute(routeSource, selectedIndex);

        routeViewModel.setRoute(routeSource, selectedIndex);

        refreshRouteInfo();

        if (mapVisible) {
            onRecalculate();
        }
    }

    /**
     * Old observers for the map fragment are removed first. Otherwise each call to onRangeChanged
     * would add another set, and every event would reach the navigator several times.
     */
    public final void observeRouteData() {
        DetailFragment owner = this.mapViewModel;

        CyclingRouteFragment presenter = this;

        routeViewModel.getRefreshEvent().removeObservers(owner);
        routeViewModel.getResultsEvent().removeObservers(owner);
        routeViewModel.getOpenEvent().removeObservers(owner);
        routeViewModel.getCloseEvent().removeObservers(owner);
        routeViewModel.getBackEvent().removeObservers(owner);

        routeViewModel.getRefreshEvent().observe(owner, v1 -> presenter.navigator.onRefreshRequested());
        routeViewModel.getResultsEvent().observe(owner, list -> presenter.navigator.onResultsChanged(list));
        routeViewModel.getOpenEvent().observe(owner, details -> presenter.navigator.onRouteOpened(details));
        routeViewModel.getCloseEvent().observe(owner, v1 -> presenter.notifyStateVisible());
        routeViewModel.getBackEvent().observe(owner, v1 -> presenter.navigator.onBackRequested());
    }

    /**
     * A close event leads to a back request only while the tabs fragment is visible.
     */
    public void notifyStateVisible() {
        if (cyclingState != null && cyclingState.isVisible()) {
            navigator.onBackRequested();
        }
    }

    @Override
    public String getSegmentTitle(int i) {
        // A non-empty banner wins. Otherwise the title is the formatted total duration of the
        // step's first instruction.
        String banner = routeSource.getBanner(i);
        if (banner != null && !banner.isEmpty()) {
            return banner;
        }
        CarInstruction2 instruction = (CarInstruction2) ((List) routeSource.getSteps().get(i)).get(0);
        return StringFormatUtil.formatDuration(context, instruction.getTotalDuration());
    }

    /**
     * Recomputes the endpoint key from the cached origin and destination and adopts the given
     * details, index and response. Any exception returns false, which onRangeChanged reports as a
     * missing route.
     */
    public boolean restoreRouteState(RouteDetails details, int index, RouteResponse routeResponse) {
        try {
            zoomLevel = computeRouteKey(cache.getOrigin().getCoordinate(), cache.getDestination().getCoordinate());

            this.routeSource = details;
            selectedIndex = index;
            route = routeResponse;

            if (details.isAlternative()) {
                zoomLevels.put(zoomLevel, new CachedRoute(selectedIndex, route));
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void initViewModel() {
        super.initViewModel();

        this.routeViewModel = new androidx.lifecycle.ViewModelProvider(context).get(SearchResultsViewModel.class);

        // The same DetailFragment serves as both the message-dialog host and the map view.
        dialogs = mapViewModel = DetailFragment.newInstance();

        cyclingState = CyclingRouteTabsFragment.newInstance();
    }
}
