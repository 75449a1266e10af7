/*
 * Coordinates the search UI with the map. It owns the search page fragment and the map results
 * bottom sheet, both hosted in the search_container view, and keeps the map view model's state
 * flags in step with search progress. The constructor wires the views, the location controller
 * callback and the observers in bindViewModel. From then on, responses, events and status changes
 * from SearchViewModel2 drive camera moves, marker display, loading flags and toasts.
 * OnMapCallbacks and SearchResultCallbacks keep a reference to this controller and call its public
 * fields and methods directly. Map state is not edited in place: each change copies the current
 * SearchResult through its Builder, adds or removes string flags or sets a category, and writes
 * the built value back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.gamification.addComment.views.activites.AddCommentActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.belrotro.utils.UiUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.rallevia.core.MapPos;
import timber.log.Timber;

public class SearchMapController {

    /**
     * Zoom stored in defaultZoom and sent as ZOOM when a saved home or work place is opened.
     */
    private static final int DEFAULT_SEARCH_ZOOM = 16;
    /**
     * Values in dp, converted to pixels in computeInsetRect. Side padding becomes the right and
     * bottom insets.
     */
    private static final int INSET_SIDE_PADDING_DP = 32;
    /**
     * Added, after conversion, to the left inset in computeInsetRect.
     */
    private static final int INSET_HORIZONTAL_MARGIN_DP = 48;
    /**
     * Added, after conversion, to the top inset in computeInsetRect.
     */
    private static final int INSET_VERTICAL_MARGIN_DP = 8;

    /**
     * Main-looper handler for delayed UI work: showing the sheet 500 ms after an infobox flag is
     * cleared, and the delayed pan in SearchResultCallbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MainActivity activity;
    public final ViewModelFactory viewModelFactory;
    public final LocationController locationController;
    public MapViewModel2 mapViewModel;
    public SearchViewModel2 viewModel;
    /**
     * A new wrapper is made on each openSearchFragmentWith. It is null until the page first opens,
     * and the getters then report 0.
     */
    public SearchFragment searchFragment;
    /**
     * Created only when openOnMapFragment finds no sheet fragment. It stays set after
     * hideOnMapFragment removes the fragment.
     */
    public BottomSheetController bottomSheetController;
    /**
     * Found in setupViews during construction. It is made visible when either fragment opens and
     * hidden by hideSearchFragments.
     */
    public View searchContainer;
    /**
     * Set after construction through setListener. showDirections, openResult and
     * onResultSelected's caller check it for null, but startRoute and several callback paths use
     * it directly, so it must be set before those run.
     */
    public ControllerListener listener;
    /**
     * The latest subscription that delivers results to the location controller. It is disposed
     * before a new one starts and in cancelRouting and releaseLocation, so an older response never
     * replaces a newer one.
     */
    public Disposable pendingRequest;


    /**
     * Search types this controller acts on. States with any other type are ignored by the state
     * and response observers and by reselectRouteIfNeeded.
     */
    public final ArrayList<Integer> allowedStates = new ArrayList<>(
            Arrays.asList(0, 1, -1)
    );

    /**
     * Set when a detail or directions request reaches the listener. Cleared when the page opens or
     * the search resets. SearchResultCallbacks reads it to decide whether closing the page
     * switches the map mode.
     */
    public boolean detailOpen = false;
    public int defaultZoom;

    public int horizontalMargin;
    public int verticalMargin;
    /**
     * The last state seen with status 3, used to spot a repeated delivery. Any other status resets
     * it to null.
     */
    public SearchState currentResult = null;
    public int sidePadding = INSET_SIDE_PADDING_DP;

    public SearchMapController(
            MainActivity activity,
            MapViewModel2 mapViewModel,
            ViewModelFactory viewModelFactory,
            LocationController.Factory locationControllerFactory
    ) {

        defaultZoom = DEFAULT_SEARCH_ZOOM;
        horizontalMargin = INSET_HORIZONTAL_MARGIN_DP;
        verticalMargin = INSET_VERTICAL_MARGIN_DP;
        this.activity = activity;
        this.mapViewModel = mapViewModel;
        this.viewModelFactory = viewModelFactory;
        // setupViews must run first, because later calls such as the observers' paths to
        // openSearchFragment use searchContainer.
        setupViews();
        // The location controller is created before bindViewModel because the observers can call
        // showResultsFrom and cancelRouting, which use it.
        this.locationController = locationControllerFactory.create(activity.getLifecycleOwner());
        locationController.setCallback(this::onResultSelected);
        bindViewModel();
        // Registers openLoginIfRequested as the action handler, so the sheet opened by
        // openLoginDialog with action "login" leads to LoginActivity.
        ActionBlockedSheet.showWithCallback(activity.getSupportFragmentManager(), activity, this::openLoginIfRequested);
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }


    public final void openLoginIfRequested(String actionType) {
        // Any action type other than "login" is ignored.
        if ("login".equals(actionType)) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    public void refreshNavigation() {
        viewModel.resetMapCenterOnClose();
    }

    public void onSearchResult(MapMode mapMode) {
        // The map mode is mapped to a UI state, and only Clear, Query and Follow are handled. Any
        // other state returns with no effect.
        SearchUiState uiState = SearchUiStateMapper.toViewState(mapMode);
        if (uiState instanceof SearchUiState.Clear) {
            openSearchFragment();
            return;
        }
        if (uiState instanceof SearchUiState.Query) {
            InitialSearch search = ((SearchUiState.Query) uiState).getSearch();
            if (search.getCenter() != null) {
                // A query that carries a center first resets the view model's map center on close,
                // then opens the page with the query.
                refreshNavigation();
            }
            openSearchWithQuery(search);
            return;
        }
        if (uiState instanceof SearchUiState.Follow) {
            SearchUiState.Follow follow = (SearchUiState.Follow) uiState;
            MapMode.Info info = follow.getInfo();
            // Follow starts a search for the given term at once, without opening the page. It then
            // hides the page and marks the map as showing results and no longer following the
            // user.
            requestRoute(
                    info.getTerm(),
                    info.getLocation(),
                    follow.getOptions(),
                    info.getFloatValue(),
                    info.getOrigin()
            );
            hideSearchFragments();
            mapViewModel.setMapState(
                    new SearchResult.Builder(mapViewModel.getMapState().f())
                            .addFlag("search_result_on_map")
                            .addFlag("unfollow_user_in_map_mode")
                            .build()
            );
        }
    }

    public final void openSearchFragment() {
        openSearchFragmentWith(false, null);
    }

    public final void openSearchFragmentWith(boolean showOverlay, InitialSearch initialSearch) {
        Activity scope = activity;
        if (scope != null && scope.getWindow() != null) {
            // Resize mode lets the layout shrink above the keyboard while the page is open.
            // hideSearchFragments sets the mode back.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        this.detailOpen = false;
        // Opening the page leaves on-map result mode by clearing the search_result_on_map flag, if
        // it is set.
        clearSearchResultState();
        viewModel.updateBookmarkState(false);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(SearchFragment.TAG);
        boolean hasOnMap = manager.findFragmentByTag(BottomSheetController.TAG) != null;
        // The banner state resets only when neither fragment is present, that is, when search is
        // entered fresh rather than switched from the sheet.
        if (existing == null && !hasOnMap) {
            viewModel.resetBannerState();
        }
        // Coming from the on-map sheet with the overlay requested marks the view model as not
        // ready.
        if (hasOnMap && showOverlay) {
            viewModel.setReady(false);
        }

        // A new callbacks object is made on each open and bound to this activity's fragment
        // manager.
        SearchResultCallbacks callbacks = new SearchResultCallbacks(this, manager);
        // With no page fragment, a new one is created and the initial search is handed to the
        // wrapper before the transaction finishes. An existing page is re-wrapped, its shared
        // presenter is replaced so its callbacks reach this controller, and the search runs at
        // once.
        if (existing == null) {
            searchFragment = new SearchFragment(
                    mapViewModel.hasHomePlace(),
                    mapViewModel.hasWorkPlace(),
                    showOverlay,
                    callbacks,
                    getMapMode()
            );
            FragmentTransaction dialog = manager.s();
            dialog.z(4099);
            dialog.t(R.id.search_container, searchFragment.getFragment(), SearchFragment.TAG);
            // A null initial search or one with an empty term is skipped, so the page opens
            // without a query.
            if (initialSearch != null && !initialSearch.getTerm().isEmpty()) {
                searchFragment.setInitialSearch(initialSearch);
            }
            dialog.i();
        } else {
            SearchPageFragment.setSharedPresenter(callbacks);
            searchFragment = new SearchFragment((SearchPageFragment) existing);
            if (initialSearch != null && !initialSearch.getTerm().isEmpty()) {
                searchFragment.search(initialSearch);
            }
        }

        searchContainer.setVisibility(View.VISIBLE);
    }

    public void openSearchWithQuery(InitialSearch search) {
        openSearchFragmentWith(false, search);
    }

    public void openSearchWithText(String term) {
        // A null term means no initial search, not a search for an empty string.
        InitialSearch search = term == null ? null : new InitialSearch(term);
        openSearchFragmentWith(false, search);
    }

    public void openOnMapFragment() {
        // Bookmark state is true while the sheet is shown. openSearchFragmentWith sets it back to
        // false.
        viewModel.updateBookmarkState(true);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(BottomSheetController.TAG);
        boolean hasSearch = manager.findFragmentByTag(SearchFragment.TAG) != null;
        // The banner state resets only when neither the sheet nor the page is present.
        if (existing == null && !hasSearch) {
            viewModel.resetBannerState();
        }
        // An existing sheet fragment is reused as it is, and bottomSheetController keeps the
        // wrapper made when that fragment was created.
        if (existing == null) {
            bottomSheetController = new BottomSheetController(
                    Boolean.TRUE.equals(mapViewModel.isOffline()),
                    getMapMode(),
                    new OnMapCallbacks(this)
            );
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.z(4099);
            transaction.t(R.id.search_container, bottomSheetController.getFragment(), BottomSheetController.TAG);
            transaction.i();
        }
        searchContainer.setVisibility(View.VISIBLE);
    }

    public final void showResultsOnMap(boolean shouldFit) {
        // Frames the current results. One result gets a direct move to its own location and zoom,
        // and several get a fit of all their locations into the padded area. An empty list or a
        // missing map controller does nothing.
        MapController controller = activity.getMapController();
        if (controller == null) {
            return;
        }
        List<SearchResult2> results = getCurrentResults();
        boolean isMapMode = mapViewModel.getMapState().f().isMap();
        if (results.size() == 1) {
            SearchResult2 result = results.get(0);
            controller.setTiltAndBearing(90.0f, 0.0f);
            // The result zoom is truncated to int, so 15.8 becomes 15.
            controller.moveTo(result.getLocation(), (int) result.getZoom(), 0.0f);
            // In map mode the tilt is set to 0 after the move.
            if (isMapMode) {
                controller.setTilt(0.0f);
            }
            return;
        }
        if (results.isEmpty()) {
            return;
        }
        List<Coordinate4326> coordinates = new ArrayList<>();
        Iterator<SearchResult2> iterator = results.iterator();
        while (iterator.hasNext()) {
            SearchResult2 result = iterator.next();
            coordinates.add(result.getLocation());
        }
        controller.setTiltAndBearing(90.0f, 0.0f);
        // shouldFit true takes the insets from the search page's height and top. False takes them
        // from the bottom sheet's heights (see computeInsetRect).
        MapBounds bounds = getMapBounds(shouldFit);
        controller.fitBounds(coordinates, bounds, isMapMode, false, 0.5f);
    }

    public void showCurrentRoute() {
        Coordinate4326 destination = mapViewModel.getSelectedPoint().f();
        Coordinate4326 origin = mapViewModel.getMapCenter().f();
        SearchOptions options = activity.getSearchOptions();
        RouteStep routeStep = viewModel.state.f().getRouteStep();
        String query;
        // The query is the route step's title text when both exist, otherwise the stored query of
        // the search state.
        if (routeStep != null && routeStep.getTitle() != null) {
            query = routeStep.getTitle().getText();
        } else {
            query = viewModel.state.f().getQuery();
        }
        List<FilterSelection> filters = null;
        if (routeStep != null) {
            // Filters come from the route step's center pair and zoom. An empty list is sent as
            // null, the same as when there is no route step.
            filters = FilterFactory.create(routeStep.getCenter().getFirst(), routeStep.getCenter().getSecond(), routeStep.getZoom());
            if (filters.isEmpty()) {
                filters = null;
            }
        }
        Float zoom = mapViewModel.getScale().f();
        // The selected point is the destination and the map center the origin, with the current
        // scale as zoom.
        viewModel.searchFromQuery(
                0,
                query,
                filters,
                origin,
                destination,
                mapViewModel.isOffline(),
                options,
                zoom,
                Origin2.APP
        );
    }

    public void disableLocation() {
        locationController.setActive(false);
    }

    public void refreshLocation() {
        disableLocation();
    }

    public void enableLocation() {
        locationController.setActive(true);
    }

    public void onSearchCleared() {
        // The navigator's search component gets Dismiss only when an activity state exists. The
        // local reset below runs either way.
        AppContainer state = CoreService.navigatorController.getActivityState();
        if (state != null) {
            state.getSearchComponent().sendEvent(NavigatorEvent.Dismiss.INSTANCE);
        }
        resetSearchMode();
    }

    public void onLocationResumed() {
        enableLocation();
    }

    public void resetSearchMode() {
        viewModel.resetSearch();
        // detailOpen is cleared together with the search, so a later page close can switch the map
        // mode again.
        detailOpen = false;
    }

    public void dismissAndClear() {
        resetSearchMode();
        hideOnMapFragment();
    }

    public void handleBackNavigation() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
        // True when the page fragment is missing or is not visible, attached, added and laid out
        // with a view.
        boolean container = fragment == null
                || !fragment.isVisible()
                || fragment.isRemoving()
                || fragment.isDetached()
                || !fragment.isAdded()
                || fragment.getView() == null;
        // With the page showing, back is handled here. If the page reports itself inactive, the
        // search resets and the map mode switches. Otherwise this method does nothing further.
        if (!container
                && searchContainer.getVisibility() == View.VISIBLE
                && fragment instanceof SearchPageFragment
                && searchFragment != null) {
            boolean shouldReset = !searchFragment.isActive();
            if (shouldReset) {
                resetSearchMode();
                switchMapMode();
                return;
            }
            return;
        }
        SearchResult state = mapViewModel.getMapState().f();
        // With no visible page, back only clears on-map result mode, and only when that flag is
        // set.
        if (state.hasFlag("search_result_on_map")) {
            clearSearchResultState();
        }
    }

    public void showOnMapFragment() {
        openOnMapFragment();
    }

    public void resetAndClear() {
        resetSearchMode();
        hideOnMapFragment();
        hideSearchFragments();
    }

    public void closeResultSheet() {
        resetSearchMode();
    }

    public void switchMapMode() {
        viewModel.resetSearch();
        SearchResult state = mapViewModel.getMapState().f();
        SearchResult newState;
        // The checks run in this order, so a state for which several hold takes the first match.
        // Navigating gets SearchCategory, driving RouteCategory, routing ParkingCategory and map
        // FuelCategory. Any other state is written back unchanged.
        if (state.isNavigating()) {
            newState = new SearchResult.Builder(state).setCategory(new SearchCategory()).build();
        } else if (state.isDriving()) {
            newState = new SearchResult.Builder(state).setCategory(new RouteCategory()).build();
        } else if (state.isRouting()) {
            newState = new SearchResult.Builder(state).setCategory(new ParkingCategory()).build();
        } else if (state.isMap()) {
            newState = new SearchResult.Builder(state).setCategory(new FuelCategory()).build();
        } else {
            newState = state;
        }
        mapViewModel.setMapState(newState);
    }

    public void sendSearchQuery(String query) {
        // Dropped unless the page fragment exists with a view, so calls made before the page is
        // laid out have no effect.
        if (hasSearchFragment()) {
            searchFragment.search(new InitialSearch(query));
        }
    }

    public void updateLocation(LocationUpdate update) {
        if (hasSearchFragment()) {
            searchFragment.setLatitude(update.getLatitude());
            searchFragment.setLongitude(update.getLongitude());
        }
    }

    public void setLocationTracking(boolean isTracking) {
        if (hasOnMapFragment()) {
            // Sheet dragging follows location tracking. The last response is then shown again if
            // the current search type is allowed.
            bottomSheetController.setDraggable(isTracking);
        }
        reselectRouteIfNeeded();
    }

    /**
     * These heights feed computeInsetRect. Each is 0 when its wrapper was never created.
     */
    public final int getFragmentTop() {
        return searchFragment != null ? searchFragment.getTop() : 0;
    }

    public int getFragmentHeight() {
        return searchFragment != null ? searchFragment.getHeight() : 0;
    }

    public final int getOnMapWidth() {
        return bottomSheetController != null ? bottomSheetController.getHalfExpandedHeight() : 0;
    }

    public int getOnMapTop() {
        return bottomSheetController != null ? bottomSheetController.getCollapsedHeight() : 0;
    }

    public int getOnMapMargin() {
        return bottomSheetController != null ? bottomSheetController.getExpandedHeight() : 0;
    }

    public final void onResultSelected(String id) {
        // Callback from the location controller with a tapped marker id.
        SearchState state = viewModel.state.f();
        RouteStep routeStep = state == null ? null : state.getRouteStep();
        // Nothing happens without a route step holding items, or when the id matches no item shown
        // on the map.
        if (routeStep == null || routeStep.getItems() == null) {
            return;
        }
        int index = indexOfResult(routeStep.getItems(), id);
        if (index == -1) {
            return;
        }
        SearchResult2 searchResult = routeStep.getItems().get(index);
        SearchResult mapState = mapViewModel.getMapState().f();
        int zoom;
        // In map mode the sheet scrolls to the result on the UI thread. If an infobox is open, its
        // flag is cleared first and the sheet waits 500 ms, then checks again that it still
        // exists.
        if (mapState.isMap()) {
            activity.runOnUiThread(() -> {
                if (mapState.hasFlag("infobox")) {
                    mapViewModel.setMapState(
                            new SearchResult.Builder(mapState)
                                    .removeFlag("infobox")
                                    .build()
                    );
                    mainHandler.postDelayed(() -> {
                        if (hasOnMapFragment()) {
                            bottomSheetController.show(searchResult.getId(), searchResult.getIndex());
                        }
                    }, 500L);
                } else if (hasOnMapFragment()) {
                    bottomSheetController.show(searchResult.getId(), searchResult.getIndex());
                }
            });
        } else {
            // In other modes, a hidden marker goes to showDirections. Its rotation is the larger
            // of the camera zoom and the result zoom, truncated, so 14.2 and 16.0 give 16. The
            // location controller then stays active and queries the id.
            zoom = (int) Math.max(getCurrentZoom(), searchResult.getZoom());
            new MarkerOptionsBuilder()
                    .setPosition(searchResult.getLocation())
                    .setRotation(zoom)
                    .setLabel(searchResult.getPoiId())
                    .setFlat(false)
                    .setDescription(searchResult.getHubUri())
                    .setTitle(searchResult.getInfoBoxHandler())
                    .setVisible(false)
                    .dispatch(this::showDirections);
            locationController.setActive(true);
            locationController.setQuery(id);
        }
        Session contentSession = SessionFactory.create(searchResult, "SELECTED_ON_MAP", null);
        // Sharing is offered only when a session can be built for the result and the route step is
        // shareable.
        if (contentSession != null && routeStep.isShareable()) {
            ServiceHelper.shareTextWith(activity, contentSession.getName(), contentSession.getPayload());
        }
    }

    public void collapseOnMap() {
        if (hasOnMapFragment()) {
            bottomSheetController.hide();
        }
    }

    public void setupSearchService() {
        // The navigator's activity state is used here without a null check, so it must exist
        // before this runs. getSearchService must also return a value.
        AppContainer activityState = CoreService.navigatorController.getActivityState();
        activityState.getSearchComponent().sendEvent(NavigatorEvent.Start.INSTANCE);
        SearchViewModel searchService = getSearchService();
        searchService.addCallback(new SearchCallback() {
            @Override
            public void onResultsHidden() {
                // Hiding results moves the map to a PoiCategory with no query and leaves on-map
                // result mode.
                SearchResult.Builder builder = new SearchResult.Builder(mapViewModel.getMapState().f())
                        .setCategory(new PoiCategory())
                        .removeFlag("search_result_on_map");
                mapViewModel.setMapState(builder.build());
            }

            @Override
            public void onDismissed() {
                // The navigator dismissal and search reset run before the on-map flag is cleared.
                onSearchCleared();
                clearSearchResultState();
            }

            @Override
            public void onListRequested() {
                showCurrentRoute();
            }
        });
    }

    public void setOnMapZoom(float zoom) {
        if (hasOnMapFragment()) {
            // Ignored while the sheet fragment has no view.
            bottomSheetController.setHeight(zoom);
        }
    }

    public void setOnMapVisible(boolean visible) {
        // Only false collapses the sheet. True has no effect.
        if (hasOnMapFragment() && !visible) {
            bottomSheetController.collapse();
        }
    }

    public void hideOnMap(boolean shouldHide) {
        // The sheet expands only when shouldHide is false.
        if (hasOnMapFragment() && !shouldHide) {
            bottomSheetController.expand();
        }
    }

    public final void fitResultsToSearch() {
        // Uses the search page's insets.
        showResultsOnMap(true);
    }

    public void hideResults() {
        // Re-frames the results using the bottom sheet's insets and does not hide anything itself.
        showResultsOnMap(false);
    }

    // Picks the search category that matches the current map mode
    public SearchResult buildSearchState(SearchResult mapState, String query) {
        SearchResult.Builder builder = new SearchResult.Builder(mapState);
        MapCategory category = new DefaultCategory();
        int mode = mapState.getMode();
        // Mode 1 wraps the query in an app-origin MapMode.Text, mode 2 uses a
        // DrivingSearchCategory and mode 3 a PoiCategory. Any other mode keeps the plain
        // DefaultCategory and ignores the query.
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    category = new PoiCategory(query);
                }
            } else {
                category = new DrivingSearchCategory(query);
            }
        } else {
            category = new DefaultCategory(new MapMode.Text(query, Origin2.APP));
        }
        return builder.setCategory(category).build();
    }

    public final void setupViews() {
        ImageView icon = activity.findViewById(R.id.search_icon);
        // Tints the search icon black.
        icon.setColorFilter(Color.BLACK);
        searchContainer = activity.findViewById(R.id.search_container);
    }

    public final void hideOnMapFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(BottomSheetController.TAG);
        // Only the fragment is removed. bottomSheetController stays set, so hasOnMapFragment's
        // view check is what reports the sheet as gone.
        if (fragment != null) {
            manager.s().r(fragment).j();
        }
    }

    public final void hideSearchFragments() {
        Activity scope = activity;
        if (scope != null && scope.getWindow() != null) {
            // Puts back adjust-nothing input mode, undoing openSearchFragmentWith's resize mode.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(SearchFragment.TAG);
        if (fragment != null) {
            manager.s().r(fragment).j();
        }
        searchContainer.setVisibility(View.GONE);
    }

    public final boolean hasOnMapFragment() {
        // True only when the wrapper, its fragment and that fragment's view all exist, so it turns
        // false once the view is destroyed.
        return bottomSheetController != null
                && bottomSheetController.getFragment() != null
                && bottomSheetController.getFragment().getView() != null;
    }

    public final boolean hasSearchFragment() {
        return searchFragment != null
                && searchFragment.getFragment() != null
                && searchFragment.getFragment().getView() != null;
    }

    public final void clearSearchResultState() {
        SearchResult state = mapViewModel.getMapState().f();
        boolean hasSearchResult = state.hasFlag("search_result_on_map");
        // State is written back only when the flag is present, so observers see no update
        // otherwise.
        if (hasSearchResult) {
            SearchResult.Builder builder = new SearchResult.Builder(mapViewModel.getMapState().f())
                    .removeFlag("search_result_on_map");
            mapViewModel.setMapState(builder.build());
        }
    }

    public final CameraState getCameraState() {
        return BaseApplication.getInstance()
                .getAppComponent()
                .getCameraState();
    }

    public final InsetRect computeInsetRect(boolean showAtBottom) {
        // Builds pixel insets for camera fits. left is the blocking fragment's height plus the
        // horizontal margin. top is the page's top, or the sheet's expanded height, plus the
        // vertical margin. right and bottom are the side padding. For example, a sheet
        // half-expanded height of 400 and a horizontal margin converting to 96 give left = 496.
        int paddingSide = UiUtils.dpToPx(activity, sidePadding);
        int horizontalPadding = UiUtils.dpToPx(activity, horizontalMargin);
        int verticalPadding = UiUtils.dpToPx(activity, verticalMargin);
        float left = showAtBottom
                ? getFragmentHeight() + horizontalPadding
                : getOnMapWidth() + horizontalPadding;
        float right = paddingSide;
        int top = showAtBottom
                ? getFragmentTop() + verticalPadding
                : getOnMapMargin() + verticalPadding;
        float bottom = paddingSide;
        return new InsetRect(left, right, top, bottom);
    }

    public final MapBounds getMapBounds(boolean showAtBottom) {
        InsetRect rect = computeInsetRect(showAtBottom);
        // The inset values are copied into MapBounds in the order they are read.
        return new MapBounds(rect.getLeft(), rect.getRight(), rect.getTop(), rect.getBottom());
    }

    public final float getCurrentZoom() {
        MapController controller = activity.getMapController();
        // With no map controller this returns 0, so callers taking a maximum fall back to the
        // result's own zoom.
        if (controller == null) {
            return 0.0F;
        }
        return controller.getZoom();
    }

    public final List<SearchResult2> getCurrentResults() {
        SearchState state = viewModel.state.f();
        // Returns a new empty list when there is no state or route step, so callers can test size
        // without null checks.
        if (state == null) {
            return new ArrayList<>();
        }
        RouteStep step = state.getRouteStep();
        if (step == null) {
            return new ArrayList<>();
        }
        return step.getResults();
    }

    public final MapProjection getMapProjector() {
        return BaseApplication.getInstance()
                .getAppComponent()
                .getMapProjection();
    }

    public final MapPos getCenterPoint() {
        Coordinate4326 location = getCameraState().getLocation();
        // Falls back to DefaultMapCenter when the camera has no location. Otherwise it projects
        // the camera's coordinate into map space.
        if (location == null) {
            return DefaultMapCenter.DEFAULT_CENTER;
        }
        return getMapProjector().project(location);
    }

    public final Boolean getSearchRequestFlag() {
        // Requires the theme source to hold a current value, because its flag is read without a
        // null check.
        ConfigState state = BaseApplication.getInstance()
                .getAppComponent()
                .getThemeSource()
                .getThemeLive()
                .getValue();
        return state.getFlag();
    }

    public final void requestRoute(
            String query,
            RouteEndpoint location,
            SearchOptions options,
            Float zoom,
            Origin2 origin
    ) {
        MapViewModel2 viewModel = mapViewModel;
        // Returns early when there is no map view model.
        if (viewModel == null) {
            return;
        }
        Coordinate4326 center = mapViewModel.getMapCenter().f();
        // A null zoom falls back to the map view model's current scale.
        float floatValue = zoom == null ? mapViewModel.getScale().f() : zoom;
        Coordinate4326 target = location.getLocation();
        // The theme flag from getSearchRequestFlag goes in the argument where showCurrentRoute
        // passes the offline state.
        this.viewModel.searchFromQuery(
                0,
                query,
                null,
                center,
                target,
                getSearchRequestFlag(),
                options,
                floatValue,
                origin
        );
    }

    public final void startRoute(RouteRequest route) {
        Coordinate4326 destination = GeoUtils.toCoordinate(route.getLocation());
        // The map center is the origin and the request's location the destination. Travel is by
        // car, and the route id fills two of the fields.
        RoutingParams info = new RoutingParams(
                mapViewModel.getMapCenter().f(),
                Boolean.TRUE,
                destination,
                route.getName(),
                route.getId(),
                route.getCategory(),
                route.getSubtitle(),
                route.getId(),
                route.getType(),
                TravelMode.CAR
        );
        // Not null-checked: the listener must be set before a route is started.
        listener.onRouteRequested(info);
    }

    public final void showResultsFrom(SearchResponse response) {
        Disposable disposable = pendingRequest;
        // Disposes any earlier delivery first, so an older response cannot overwrite this one on
        // the map.
        if (disposable != null && !disposable.isDisposed()) {
            pendingRequest.dispose();
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(activity);
        SearchResult state = mapViewModel.getMapState().f();
        // One analytics event per map mode. Routing and other modes log nothing.
        if (state.isMap()) {
            tracker.trackEvent("belrotro_show_on_map_map_mode", null);
        } else if (state.isDriving()) {
            tracker.trackEvent("belrotro_show_on_map_driving_mode", null);
        } else if (state.isNavigating()) {
            tracker.trackEvent("belrotro_show_on_map_navigation_mode", null);
        }
        // Conversion runs on the io scheduler and the handoff on the main scheduler, after this
        // method has returned. The loading flag below is therefore cleared before the places reach
        // the map.
        pendingRequest = Observable.just(response)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.main())
                .subscribe(
                        result -> locationController.showResults(toPlaces(result), mapViewModel.isOffline()),
                        Timber::e
                );
        updateSearchLoading(false);
    }

    public final List<PlaceItem> toPlaces(SearchResponse response) {
        List<PlaceItem> items = new ArrayList<>();
        // A null response title becomes an empty string, and that same title is given to every
        // place.
        String title = response.getTitle() == null ? "" : response.getTitle();
        for (SearchItem item : response.getItems()) {
            // Items without an id or coordinate are skipped. A missing balloon info gives a null
            // title and icon and an empty details list.
            if (item.getId() != null && item.getCoordinate() != null) {
                SearchResultBalloonInfo info = item.getBalloonInfo();
                List<BalloonField> details = new ArrayList<>();
                if (info != null) {
                    for (SearchResultBalloonDetail detail : info.getDetails()) {
                        details.add(new BalloonField(detail.getKey(), detail.getValue()));
                    }
                }
                String icon = null;
                if (info != null) {
                    icon = info.getIcon();
                }
                items.add(new PlaceItem(
                        item.getId(),
                        item.getCoordinate(),
                        title,
                        info == null ? null : info.getTitle(),
                        icon,
                        details
                ));
            }
        }
        return items;
    }

    public final void updateSearchLoading(boolean isLoading) {
        SearchResult state = mapViewModel.getMapState().f();
        // Acts only while results are on the map. Driving mode toggles the search_loading flag and
        // writes the state back even if nothing changed. Navigating mode sets the navigator view
        // model's loading instead. Other modes do nothing.
        if (state.hasFlag("search_result_on_map")) {
            if (state.isDriving()) {
                SearchResult.Builder builder = new SearchResult.Builder(state);
                if (isLoading && !state.hasFlag("search_loading")) {
                    builder.addFlag("search_loading");
                } else if (!isLoading && state.hasFlag("search_loading")) {
                    builder.removeFlag("search_loading");
                }
                mapViewModel.setMapState(builder.build());
                return;
            }
            if (state.isNavigating()) {
                SearchViewModel searchService = getSearchService();
                if (searchService != null) {
                    searchService.setLoading(isLoading);
                }
            }
        }
    }

    public final SearchViewModel getSearchService() {
        // Returns null when the navigator has no activity state.
        AppContainer activityState = CoreService.navigatorController.getActivityState();
        if (activityState == null) {
            return null;
        }
        return activityState.getSearchComponent().getSearchViewModel();
    }

    public static int indexOfResult(List<SearchResult2> results, String id) {
        // Linear scan for the first non-null item that is shown on the map and has the id. A null
        // id or no match gives -1. For example, [a hidden, a shown] with id a gives 1.
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < results.size(); i++) {
            SearchResult2 item = results.get(i);
            if (item != null && item.isShownOnMap() && id.equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    public final void reselectRouteIfNeeded() {
        // Shows the last response again only if the current search type is allowed. The same check
        // is used in the response observer.
        SearchResponse response = viewModel.getUiStateLive().f();
        if (response != null) {
            SearchState state = viewModel.state.f();
            if (state != null && allowedStates.contains(state.getSearchType())) {
                showResultsFrom(response);
            }
        }
    }

    public final UiMode getMapMode() {
        SearchResult state = mapViewModel.getMapState().f();
        if (state == null) {
            return UiMode.MAP;
        }
        // Modes 2, 3 and 4 map to driving, navigation and routing. A null state and every other
        // mode give MAP.
        switch (state.getMode()) {
            default:
                return UiMode.MAP;
            case 2:
                return UiMode.DRIVING_MODE;
            case 4:
                return UiMode.ROUTING;
            case 3:
                return UiMode.NAVIGATION;
        }
    }

    public final void bindViewModel() {
        // The view model comes from an activity-scoped provider, and each of the three live
        // sources is given the activity and a handler.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(SearchViewModel2.class);
        viewModel.getUiStateLive().k(
                activity, response -> {
                    // Null responses are skipped. Others are shown only when the current state's
                    // search type is allowed.
                    if (response == null) {
                        return;
                    }
                    SearchState state = viewModel.state.f();
                    if (state != null && allowedStates.contains(state.getSearchType())) {
                        showResultsFrom(response);
                    }
                }
        );
        viewModel.getEventsLive().k(
                activity, event -> {
                    // Only Disabled events are handled, and their toast is suppressed while the
                    // map is routing.
                    if (event.getType() != SearchEventType.Disabled.INSTANCE) {
                        return;
                    }
                    event.handle(location -> {
                        if (!mapViewModel.getMapState().f().isRouting()) {
                            Toaster.show(
                                    activity,
                                    activity.getString(R.string.search_error),
                                    Toast.LENGTH_LONG,
                                    mapViewModel.isOffline()
                            );
                        }
                    });
                }
        );
        viewModel.getStateLive().k(
                activity, state -> {
                    // States of a search type outside allowedStates are ignored entirely, and
                    // currentResult is left as it was.
                    if (!allowedStates.contains(state.getSearchType())) {
                        return;
                    }
                    // currentResult tracks only status-3 states, so a repeat is detected only
                    // against the previous status-3 delivery.
                    if (state.getStatus() == 3) {
                        // The same result delivered again is not handled twice
                        if (StateUtils.isSame(currentResult, state)) {
                            currentResult = state;
                            return;
                        }
                        currentResult = state;
                    } else {
                        currentResult = null;
                    }

                    // Status 0 clears on-map and search state and stops the location work. 3
                    // clears loading. 5 stops, shows search_failed and clears loading. 2 stops
                    // only when the state is not loading, then sets loading. 4 stops and may show
                    // a toast when not routing, then clears loading. Other statuses do nothing.
                    switch (state.getStatus()) {
                        case 0:
                            clearSearchResultState();
                            onSearchCleared();
                            updateSearchLoading(false);
                            cancelRouting();
                            break;
                        case 3:
                            updateSearchLoading(false);
                            break;
                        case 5:
                            cancelRouting();
                            Toaster.show(
                                    activity,
                                    activity.getString(R.string.search_failed),
                                    Toast.LENGTH_LONG,
                                    mapViewModel.isOffline()
                            );
                            updateSearchLoading(false);
                            break;
                        case 2:
                            if (!state.isLoading()) {
                                cancelRouting();
                            }
                            updateSearchLoading(true);
                            break;
                        case 4:
                            if (!mapViewModel.getMapState().f().isRouting()) {
                                cancelRouting();
                                // The error toast is shown only for search type 0 with a non-empty
                                // route step.
                                if (state.getSearchType() == 0) {
                                    if (!RouteUtils.isEmpty(state.getRouteStep())) {
                                        Toaster.show(
                                                activity,
                                                activity.getString(R.string.search_error),
                                                Toast.LENGTH_LONG,
                                                mapViewModel.isOffline()
                                        );
                                    }
                                }
                            }
                            updateSearchLoading(false);
                            break;
                    }
                }
        );
    }

    public final void openLoginDialog() {
        // Shows the action-blocked sheet with action type "login". openLoginIfRequested,
        // registered in the constructor, then starts LoginActivity.
        ActionBlockedSheet.showWithText(
                activity.getSupportFragmentManager(),
                "login",
                R.drawable.login_banner,
                activity.getString(R.string.login_title),
                activity.getString(R.string.login_message),
                activity.getString(R.string.login_ok),
                activity.getString(R.string.login_cancel)
        );
    }

    public final void openAddCommentItem(ActionItem2 item) {
        activity.startActivity(new AddCommentActivity.Builder(activity)
                .setPoiHashId(item.getPoiHashId())
                .setName(item.getName())
                .setSource("search/history/item_menu:add_comment")
                .build());
    }

    // Runs the action only when the app is not offline and a user is logged in
    public final void runIfLoggedIn(Runnable action) {
        // Offline is checked first, so an offline user who is also logged out sees only the
        // offline toast.
        if (OfflineMode.isEnabled(activity)) {
            Context context = activity;
            Toaster.show(context, context.getString(R.string.offline_unavailable), Toast.LENGTH_LONG);
            return;
        }
        if (!LoginManager.getInstance().isSessionActive()) {
            openLoginDialog();
            return;
        }
        action.run();
    }

    public final void openResult(FlowSession.Trigger source, Bundle data, boolean isMapResult) {
        if (isMapResult) {
            // The mode switch happens even when no listener is set. detailOpen is set only when
            // the listener receives the request.
            switchMapMode();
        }
        ControllerListener listener = this.listener;
        if (listener != null) {
            detailOpen = true;
            listener.onDetailRequested(source, data);
        }
    }

    public final void showDirections(boolean show, boolean mapMode, ItemBuilder builder) {
        ControllerListener listener = this.listener;
        // detailOpen is set only when a listener exists. The mapMode argument is not read here.
        if (listener != null) {
            detailOpen = true;
            listener.onDirectionsRequested(show, builder);
        }
    }

    public void releaseLocation() {
        Disposable pending = pendingRequest;
        // The pending delivery is disposed before the location controller is released, so no late
        // result reaches it.
        if (pending != null && !pending.isDisposed()) {
            pendingRequest.dispose();
        }
        locationController.release();
    }

    public final void stopLocation() {
        locationController.stop();
    }

    public final void cancelRouting() {
        // Called from the status observer on clear, failure and error, and when a non-loading
        // search starts.
        Disposable pending = pendingRequest;
        if (pending != null && !pending.isDisposed()) {
            pendingRequest.dispose();
        }
        stopLocation();
    }

    /**
     * Implemented by the host screen and registered with setListener.
     */
    public interface ControllerListener {
        void onRouteRequested(RoutingParams info);

        void onDirectionsRequested(boolean isUnderCursor, ItemBuilder builder);

        void onDetailRequested(FlowSession.Trigger tag, Bundle args);

        void onSheetVisible(boolean visible);

        void onPanTo(PanRequest request);

        void onZoomChanged(int zoom);

        void onClose();
    }
}
