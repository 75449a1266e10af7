/*
 * Implements the MapStateHandler hooks that reshape MainActivity's screen as it moves between
 * search, place, route, bottom sheet and picture-in-picture states. It works by toggling views,
 * fragments, system bars, map padding and navigator callbacks through the activity's static
 * accessors. Hooks that take boolean flags skip most of their work unless a flag asks for it. Two
 * public helpers carry shared sequences: resetInfobox clears search state for several hooks, and
 * showPlace lays out the place view for updateLocation. Fragments that may be absent, such as the
 * infobox, search, bottom sheet, layers and navigation panel, are null-checked before use.
 */
package org.zenvevex.belrotro.ui.activity;

import android.view.View;

import java.util.Objects;

import java.util.Arrays;

import unnamed.AlterRouteData;
import unnamed.DeviceUtils;
import unnamed.DensityUtils;
import unnamed.FragmentRoutingUtil;
import unnamed.LatLng;
import unnamed.MapMode;
import unnamed.MapPaddingHelper;
import unnamed.MapStateHandler;
import unnamed.PanelEvent;
import unnamed.SearchResult;
import unnamed.ViewAnimations;

public class PanelStateListener extends MapStateHandler {
    private final MainActivity mainActivity;

    public PanelStateListener(MainActivity activity) {
        super();
        mainActivity = activity;
    }

    /**
     * Returns the screen to a bare map: keyboard, tooltip and map buttons are hidden, and padding
     * is reset. The activity's infobox-shown flag is cleared last.
     */
    @Override
    public void resetInfoboxLayout() {
        DeviceUtils.hideKeyboard(mainActivity);
        MainActivity.getSearchBarController(mainActivity).collapse();
        MainActivity.getTooltipController(mainActivity).dismiss();
        MainActivity.getMapButtons(mainActivity).setVisibility(View.GONE);
        MainActivity.resetMapPadding(mainActivity);
        MainActivity.setInfoboxShown(mainActivity, false);
    }

    /**
     * The expanded infobox is closed here only when it is the current fragment, then the shared
     * resetInfobox sequence runs.
     */
    @Override
    public void resetSearchLayout() {
        if (Objects.equals(MainActivity.getCurrentFragmentTag(mainActivity), "expandedInfoboxFragment"))
            MainActivity.closeExpandedInfobox(mainActivity);
        resetInfobox();
    }

    /**
     * Hides the infobox header and the overlay around the navigator's details callback.
     */
    @Override
    public void showInfoboxDetails() {
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
        mainActivity.getNavigator().onInfoboxDetailsShown();
        MainActivity.getOverlayController(mainActivity).hide();
    }

    /**
     * The search bar is collapsed before the navigator is told of the new mode.
     */
    @Override
    public void applyMapMode(MapMode mode) {
        MainActivity.getSearchBarController(mainActivity).collapse();
        mainActivity.getNavigator().onMapModeChanged(mode);
    }

    /**
     * Shows the infobox header again before the navigator is told the results are hidden.
     */
    @Override
    public void hideSearchResults() {
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.VISIBLE);
        mainActivity.getNavigator().onSearchResultsHidden();
    }

    /**
     * The search bar is expanded after the navigator callback, and the activity then updates the
     * search overlay.
     */
    @Override
    public void hideSearchOverlay() {
        mainActivity.getNavigator().onSearchOverlayHidden();
        MainActivity.getMapButtons(mainActivity).setVisibility(View.GONE);
        MainActivity.getSearchBarController(mainActivity).expand();
        MainActivity.updateSearchOverlay(mainActivity);
    }

    /**
     * Map buttons are hidden on every call. The navigator hears of the update only when at least
     * one flag is true, so (false, false) returns right after hiding them.
     */
    @Override
    public void updateSearchPanel(boolean showSearchResults, boolean clearResults) {
        MainActivity.getMapButtons(mainActivity).setVisibility(View.GONE);
        if (!(showSearchResults || clearResults))
            return;
        mainActivity.getNavigator().onSearchPanelUpdated();
    }

    @Override
    public void showBottomSheet() {
        MainActivity.showBottomSheet(mainActivity);
    }

    /**
     * Always clears the navigation-active flag and reapplies map padding from the bottom sheet
     * height and current search result. With either flag set, the location and report buttons fade
     * in and the toolbar is shown. With showSearchResults, the screen is then laid out for
     * results.
     */
    @Override
    public void updateMapPadding(boolean showSearchResults, boolean clearResults) {
        MainActivity.setNavigationActive(mainActivity, false);
        if (showSearchResults || clearResults) {
            ViewAnimations.fadeIn(Arrays.asList(MainActivity.getLocationButton(mainActivity), MainActivity.getReportButton(mainActivity)));
            MainActivity.getViewModel(mainActivity).setToolbarVisible(true);
            MainActivity.getToolbar(mainActivity).setVisibility(View.VISIBLE);
            MainActivity.updateMapControls(mainActivity);
        }
        MapPaddingHelper.applyPadding(mainActivity, MainActivity.getMapView(mainActivity), mainActivity.getDisplayMetrics2(),
                MainActivity.getBottomSheetHeight(mainActivity), MainActivity.getViewModel(mainActivity).getSearchResult().f());
        if (showSearchResults) {
            MainActivity.onSearchResultsShown(mainActivity);
            MainActivity.showMapControls(mainActivity);
            MainActivity.getFloatingButtons(mainActivity).setVisibility(View.VISIBLE);
            MainActivity.getMapButtons(mainActivity).setVisibility(View.VISIBLE);
            MainActivity.getSearchBarController(mainActivity).collapse();
            MainActivity.getSearchBarView(mainActivity).setVisibility(View.VISIBLE);
            if (MainActivity.getInfoboxFragment(mainActivity) != null) {
                MainActivity.getInfoboxFragment(mainActivity).setSelection(MainActivity.getViewModel(mainActivity).getSelection());
            }
            if (MainActivity.getSearchFragment(mainActivity) != null) {
                MainActivity.getSearchFragment(mainActivity).dismissSuggestions();
            }
            // The infobox selection is set, the scroll is reset, and the selection is set again,
            // so it holds after the scroll reset.
            if (MainActivity.getInfoboxFragment(mainActivity) != null) {
                MainActivity.getInfoboxFragment(mainActivity).resetScroll();
                MainActivity.getInfoboxFragment(mainActivity).setSelection(MainActivity.getViewModel(mainActivity).getSelection());
            }
            MainActivity.getFabController(mainActivity).hide();
            if (MainActivity.getNavigationPanel(mainActivity) != null) {
                MainActivity.getNavigationPanel(mainActivity).show();
            }
            MainActivity.updateCompass(mainActivity);
            DensityUtils.setLightSystemBars(mainActivity.getWindow());
            MainActivity.updateStatusBar(mainActivity);
            if (MainActivity.getLocationMarker(mainActivity) != null) {
                MainActivity.getLocationMarker(mainActivity).setVisible(true);
            }
            MainActivity.getMapView(mainActivity).setTilt(90, 0.4f);
            // These set the buttons faded in above, so in this branch the report button ends
            // hidden and the location button invisible.
            MainActivity.getReportButton(mainActivity).setVisibility(View.GONE);
            MainActivity.getLocationButton(mainActivity).setVisibility(View.INVISIBLE);
            // The camera position is saved as the search position last, after every other change
            // in this branch.
            MainActivity.saveSearchCameraPosition(mainActivity,
                    MainActivity.getMapView(mainActivity).getCameraPosition());
        }
    }

    /**
     * Results take priority. With showSearchResults, the search fragment shows results and route
     * is ignored. Otherwise a non-null route dispatches RouteShown, collapses the navigation
     * panel, hides the header and shows the alternative route; with neither, nothing happens.
     */
    @Override
    public void updatePlaceSummary(boolean showSearchResults, AlterRouteData route) {
        if (showSearchResults) {
            if (MainActivity.getSearchFragment(mainActivity) != null) {
                MainActivity.getSearchFragment(mainActivity).showResults();
            }
        } else if (route != null) {
            MainActivity.dispatchPanelEvent(mainActivity, new PanelEvent.RouteShown(true));
            mainActivity.getNavigator().onRouteShown();
            if (MainActivity.getNavigationPanel(mainActivity) != null) {
                MainActivity.getNavigationPanel(mainActivity).setExpanded(false);
            }
            MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
            MainActivity.showAlternativeRoute(mainActivity, route);
        }
    }

    /**
     * Hides the header and suggestions, and shows the navigation panel when one exists.
     */
    @Override
    public void hideSearchPanel() {
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
        if (MainActivity.getSearchFragment(mainActivity) != null) {
            MainActivity.getSearchFragment(mainActivity).dismissSuggestions();
        }
        if (MainActivity.getNavigationPanel(mainActivity) != null) {
            MainActivity.getNavigationPanel(mainActivity).show();
        }
    }

    /**
     * The picture-in-picture view is hidden only when the expanded infobox is current. Fragment
     * callbacks are dispatched after the SearchShown event.
     */
    @Override
    public void showSearchPanel() {
        if (Objects.equals(MainActivity.getCurrentFragmentTag(mainActivity), "expandedInfoboxFragment")) {
            MainActivity.getPipController(mainActivity).hide();
        }
        MainActivity.dispatchPanelEvent(mainActivity, new PanelEvent.SearchShown(true));
        MainActivity.getTooltipController(mainActivity).dismiss();
        DeviceUtils.dispatchFragmentCallbacks(mainActivity.getSupportFragmentManager());
    }

    /**
     * Toolbar visibility is changed in the view model and on the toolbar view together, here and
     * in every other hook that touches it.
     */
    @Override
    public void showPipPreview() {
        MainActivity.getPipController(mainActivity).show();
        DeviceUtils.dispatchFragmentCallbacks(mainActivity.getSupportFragmentManager());
        MainActivity.getViewModel(mainActivity).setToolbarVisible(false);
        MainActivity.getToolbar(mainActivity).setVisibility(View.GONE);
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
        if (MainActivity.getNavigationPanel(mainActivity) != null) {
            MainActivity.getNavigationPanel(mainActivity).setExpanded(false);
        }
        MainActivity.getOverlayController(mainActivity).show();
    }

    /**
     * Sends SearchShown(false), closes a current expanded infobox and resets the infobox, then
     * shows the picture-in-picture view at the end.
     */
    @Override
    public void hidePipPreview() {
        MainActivity.dispatchPanelEvent(mainActivity, new PanelEvent.SearchShown(false));
        if (Objects.equals(MainActivity.getCurrentFragmentTag(mainActivity), "expandedInfoboxFragment"))
            MainActivity.closeExpandedInfobox(mainActivity);
        resetInfobox();
        MainActivity.getPipController(mainActivity).show();
    }

    /**
     * Hides the picture-in-picture view only when the expanded infobox is current; the overlay is
     * hidden either way.
     */
    @Override
    public void showPipInfobox() {
        if (Objects.equals(MainActivity.getCurrentFragmentTag(mainActivity), "expandedInfoboxFragment"))
            MainActivity.getPipController(mainActivity).hide();
        MainActivity.getOverlayController(mainActivity).hide();
    }

    @Override
    public void enterPipMode() {
        MainActivity.getViewModel(mainActivity).setToolbarVisible(true);
        MainActivity.getToolbar(mainActivity).setVisibility(View.VISIBLE);
    }

    /**
     * showInfoboxHeader and showSearchHeader only toggle the infobox header, one to visible and
     * the other to gone.
     */
    @Override
    public void showInfoboxHeader() {
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchHeader() {
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
    }

    @Override
    public void showInfoboxCard() {
        mainActivity.getNavigator().updateState();
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchMarkers() {
        mainActivity.getNavigator().clearMarkers();
    }

    @Override
    public void showSearchTitle() {
        mainActivity.getNavigator().onSearchTitleShown();
        mainActivity.getNavigator().updateState();
    }

    @Override
    public void showPlaceQuery(String query) {
        mainActivity.getNavigator().showMarker(query);
        if (MainActivity.getNavigationPanel(mainActivity) != null) {
            MainActivity.getNavigationPanel(mainActivity).hide();
        }
    }

    /**
     * Returns early when the map controller has no map yet or both flags are false. Otherwise the
     * navigation panel and padding are reset and the search header is collapsed. Only
     * showSearchResults goes on to hide the search UI, buttons and location marker, then refresh
     * layout and controls.
     */
    @Override
    public void updateHeaderLayout(boolean showSearchResults, boolean hideSearchLayouts) {
        if (MainActivity.getMapController(mainActivity).getMap() == null || (!showSearchResults && !hideSearchLayouts))
            return;
        if (MainActivity.getNavigationPanel(mainActivity) != null) {
            MainActivity.getNavigationPanel(mainActivity).reset();
        }
        MainActivity.resetMapPadding(mainActivity);
        MainActivity.collapseSearchHeader(mainActivity);
        if (showSearchResults) {
            MainActivity.onHeaderShown(mainActivity);
            MainActivity.getPipController(mainActivity).show();
            MainActivity.getFabController(mainActivity).hide();
            MainActivity.getMapButtons(mainActivity).setVisibility(View.GONE);
            if (MainActivity.getBottomSheetFragment(mainActivity) != null) {
                MainActivity.getBottomSheetFragment(mainActivity).setDraggable(true);
            }
            MainActivity.getFabController(mainActivity).hide();
            MainActivity.getReportButton(mainActivity).setVisibility(View.GONE);
            MainActivity.getSearchBarView(mainActivity).setVisibility(View.GONE);
            MainActivity.getLocationButton(mainActivity).setVisibility(View.GONE);
            mainActivity.getNavigator().onHeaderUpdated();
            // System bars are reset here only in night mode.
            if (mainActivity.isNightMode()) {
                DensityUtils.resetSystemBars(mainActivity.getWindow());
            }
            if (MainActivity.getLocationMarker(mainActivity) != null) {
                MainActivity.getLocationMarker(mainActivity).setVisible(false);
            }
            MainActivity.updateStatusBar(mainActivity);
            MainActivity.refreshMapLayout(mainActivity);
            MainActivity.updateMapControls(mainActivity);
        }
    }

    /**
     * Lays out the map for a bottom sheet, then creates a new bottom sheet fragment for result and
     * swaps it in.
     */
    @Override
    public void applyBottomSheetState(SearchResult result) {
        MainActivity.setNavigationActive(mainActivity, false);
        // This acts on the fragment held before the swap, since the new one is created further
        // down.
        if (MainActivity.getBottomSheetFragment(mainActivity) != null) {
            MainActivity.getBottomSheetFragment(mainActivity).setDraggable(true);
        }
        // Bookmark refresh goes through runOnUiThread, which runs it at once on the UI thread and
        // posts it otherwise.
        mainActivity.runOnUiThread(mainActivity::refreshBookmarks);
        MainActivity.getFloatingButtons(mainActivity).setVisibility(View.VISIBLE);
        MainActivity.getViewModel(mainActivity).setToolbarVisible(true);
        MainActivity.getToolbar(mainActivity).setVisibility(View.VISIBLE);
        MainActivity.showMapControls(mainActivity);
        MainActivity.getMapButtons(mainActivity).setVisibility(View.GONE);
        if (MainActivity.getNavigationPanel(mainActivity) != null) {
            MainActivity.getNavigationPanel(mainActivity).hide();
        }
        ViewAnimations.fadeIn(Arrays.asList(MainActivity.getLocationButton(mainActivity), MainActivity.getReportButton(mainActivity)));
        MainActivity.getSearchBarController(mainActivity).collapse();
        MapPaddingHelper.applyPadding(mainActivity, MainActivity.getMapView(mainActivity), mainActivity.getDisplayMetrics2(),
                MainActivity.getBottomSheetHeight(mainActivity), MainActivity.getViewModel(mainActivity).getSearchResult().f());
        // resetInfobox also empties the search query, the adapter and the request state before the
        // fragment swap.
        resetInfobox();
        if (MainActivity.getSearchFragment(mainActivity) != null) {
            MainActivity.getSearchFragment(mainActivity).dismissSuggestions();
        }
        MainActivity.getTooltipController(mainActivity).dismiss();
        MainActivity.getLayerSettings(mainActivity).refresh();
        mainActivity.getNavigator().onBottomSheetShown();
        // The new fragment must be stored before the replace call, which reads its container id
        // back through the activity getter.
        MainActivity.setBottomSheetFragment(mainActivity, MainActivity.createBottomSheetFragment(mainActivity, result));
        FragmentRoutingUtil.replace(MainActivity.getBottomSheetTag(), mainActivity.getSupportFragmentManager(),
                MainActivity.getBottomSheetFragment(mainActivity).getContainerId(), true);
        MainActivity.getOverlayController(mainActivity).show();
        MainActivity.getFabController(mainActivity).hide();
        DensityUtils.resetSystemBars(mainActivity.getWindow());
        MainActivity.updateStatusBar(mainActivity);
        MainActivity.getMapView(mainActivity).setTilt(90, 0.4f);
        if (MainActivity.getLocationMarker(mainActivity) != null) {
            MainActivity.getLocationMarker(mainActivity).setVisible(true);
        }
        MainActivity.onBottomSheetShown(mainActivity);
        MainActivity.updateMapControls(mainActivity);
    }

    @Override
    public void hideAllLayers() {
        MainActivity.getReportButton(mainActivity).setVisibility(View.GONE);
    }

    /**
     * Shows the navigation panel before padding is recomputed from the current bottom sheet
     * height.
     */
    @Override
    public void showLoadingIndicator() {
        if (MainActivity.getNavigationPanel(mainActivity) != null) {
            MainActivity.getNavigationPanel(mainActivity).show();
        }
        MapPaddingHelper.applyPadding(mainActivity, MainActivity.getMapView(mainActivity), mainActivity.getDisplayMetrics2(),
                MainActivity.getBottomSheetHeight(mainActivity), MainActivity.getViewModel(mainActivity).getSearchResult().f());
    }

    /**
     * Padding is applied from the bottom sheet height and then reset by resetMapPadding a few
     * steps later; the infobox-shown flag is cleared last.
     */
    @Override
    public void showInfoboxPanel() {
        MainActivity.getReportButton(mainActivity).setVisibility(View.GONE);
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
        MainActivity.getOverlayController(mainActivity).hide();
        MapPaddingHelper.applyPadding(mainActivity, MainActivity.getMapView(mainActivity), mainActivity.getDisplayMetrics2(),
                MainActivity.getBottomSheetHeight(mainActivity), MainActivity.getViewModel(mainActivity).getSearchResult().f());
        mainActivity.getNavigator().clearMarkers();
        MainActivity.getTooltipController(mainActivity).dismiss();
        MainActivity.resetMapPadding(mainActivity);
        MainActivity.setInfoboxShown(mainActivity, false);
    }

    /**
     * Shared by resetSearchLayout, hidePipPreview, applyBottomSheetState and showPipPlaceholder.
     * The search request id is raised by one on each call, for example from 4 to 5, so it differs
     * from the id read just before. The query is set to the empty string, and the expanded infobox
     * is closed without checking the current fragment.
     */
    public final void resetInfobox() {
        MainActivity.setSearching(mainActivity, false);
        MainActivity.setSearchRequestId(mainActivity,
                MainActivity.getSearchRequestId(mainActivity) + 1);
        MainActivity.getSearchProgressView(mainActivity).setVisibility(View.GONE);
        MainActivity.getSearchAdapter(mainActivity).clear();
        MainActivity.getViewModel(mainActivity).setSearchQuery("");
        MainActivity.closeExpandedInfobox(mainActivity);
        MainActivity.getOverlayController(mainActivity).show();
        MainActivity.getTooltipController(mainActivity).dismiss();
    }

    @Override
    public void showPipPlaceholder() {
        resetInfobox();
    }

    /**
     * showReportButton hides the report button and showSearchLoading shows it; both then update
     * the navigator state.
     */
    @Override
    public void showReportButton() {
        MainActivity.getReportButton(mainActivity).setVisibility(View.GONE);
        mainActivity.getNavigator().updateState();
    }

    @Override
    public void showSearchLoading() {
        MainActivity.getReportButton(mainActivity).setVisibility(View.VISIBLE);
        mainActivity.getNavigator().updateState();
    }

    /**
     * showReportFooter and hideDetailPanel mirror each other. One shows the detail view and header
     * and hides the placeholder, and the other does the reverse.
     */
    @Override
    public void showReportFooter() {
        MainActivity.getDetailView(mainActivity).setVisibility(View.VISIBLE);
        MainActivity.getDetailHeaderView(mainActivity).setVisibility(View.VISIBLE);
        MainActivity.getDetailPlaceholderView(mainActivity).setVisibility(View.GONE);
    }

    @Override
    public void showReportSummary() {
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
    }

    @Override
    public void showSearchResultsHeader() {
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
    }

    /**
     * The header becomes visible after a 100 ms delay posted on the header view itself, while the
     * marker is shown at once.
     */
    @Override
    public void showMarkerLayer(String shortestPos) {
        mainActivity.getNavigator().updateState();
        MainActivity.getInfoboxHeader(mainActivity).postDelayed(() -> MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.VISIBLE), 100);
        mainActivity.getNavigator().showMarker(shortestPos);
    }

    @Override
    public void showMapSearchOverlay() {
        if (MainActivity.getNavigationPanel(mainActivity) != null) {
            MainActivity.getNavigationPanel(mainActivity).hide();
        }
    }

    /**
     * Stores the position, clears navigation-active and fades in the location and report buttons
     * on every call. Only with showSearchResults is the place laid out through showPlace and the
     * toolbar shown.
     */
    @Override
    public void updateLocation(boolean showSearchResults, boolean clearResults, LatLng position) {
        MainActivity.setSelectedLocation(mainActivity, position);
        MainActivity.setNavigationActive(mainActivity, false);
        ViewAnimations.fadeIn(Arrays.asList(MainActivity.getLocationButton(mainActivity), MainActivity.getReportButton(mainActivity)));
        if (showSearchResults) {
            showPlace(position);
            MainActivity.onBottomSheetShown(mainActivity);
            MainActivity.getViewModel(mainActivity).setToolbarVisible(true);
            MainActivity.getToolbar(mainActivity).setVisibility(View.VISIBLE);
            MainActivity.updateMapControls(mainActivity);
        }

    }

    /**
     * Moves the camera only when position is non-null. The location marker is hidden, the layout
     * refreshed, and the camera position saved as the place position last, after the move request.
     */
    public final void showPlace(LatLng position) {
        MainActivity.onPlaceShown(mainActivity);
        DeviceUtils.hideKeyboard(mainActivity);
        MainActivity.showMapControls(mainActivity);
        MainActivity.getMapButtons(mainActivity).setVisibility(View.GONE);
        MainActivity.getSearchBarController(mainActivity).collapse();
        MainActivity.getFabController(mainActivity).show();
        MainActivity.getSearchBarView(mainActivity).setVisibility(View.VISIBLE);
        MainActivity.getFloatingButtons(mainActivity).setVisibility(View.VISIBLE);
        if (MainActivity.getSearchFragment(mainActivity) != null) {
            MainActivity.getSearchFragment(mainActivity).dismissSuggestions();
        }
        MainActivity.updateCompass(mainActivity);
        if (mainActivity.isNightMode()) {
            DensityUtils.resetSystemBars(mainActivity.getWindow());
        }
        if (position != null) {
            MainActivity.getMapController(mainActivity).getCamera().moveTo(position);
        }
        if (MainActivity.getLocationMarker(mainActivity) != null) {
            MainActivity.getLocationMarker(mainActivity).setVisible(false);
        }
        MainActivity.refreshMapLayout(mainActivity);
        MainActivity.savePlaceCameraPosition(mainActivity,
                MainActivity.getMapView(mainActivity).getCameraPosition());
    }

    @Override
    public void showPipMarker() {
        MainActivity.getReportButton(mainActivity).setVisibility(View.GONE);
    }

    @Override
    public void showPipMarkerPreview() {
        if (MainActivity.getNavigationPanel(mainActivity) != null) {
            MainActivity.getNavigationPanel(mainActivity).hide();
        }
    }

    @Override
    public void hideDetailPanel() {
        MainActivity.getDetailView(mainActivity).setVisibility(View.GONE);
        MainActivity.getDetailHeaderView(mainActivity).setVisibility(View.GONE);
        MainActivity.getDetailPlaceholderView(mainActivity).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInfoboxPanel() {
        // The infobox is collapsed only when shouldCollapseInfobox allows it. It is shown on every
        // call when it exists.
        if (MainActivity.shouldCollapseInfobox(mainActivity) && MainActivity.getInfoboxFragment(mainActivity) != null) {
            MainActivity.getInfoboxFragment(mainActivity).collapse();
        }
        MainActivity.getMapButtons(mainActivity).setVisibility(View.VISIBLE);
        if (MainActivity.getInfoboxFragment(mainActivity) != null) {
            MainActivity.getInfoboxFragment(mainActivity).show();
        }
    }

    /**
     * Hides the header and keyboard, notifies the navigator, hides the layer panel and collapses
     * the search bar. The layers fragment is then dismissed only if it exists and is currently
     * added.
     */
    @Override
    public void hideMapLayers() {
        MainActivity.getInfoboxHeader(mainActivity).setVisibility(View.GONE);
        DeviceUtils.hideKeyboard(mainActivity);
        mainActivity.getNavigator().onLayersHidden();
        MainActivity.hideLayerPanel(mainActivity);
        MainActivity.getSearchBarController(mainActivity).collapse();
        if (MainActivity.getLayersFragment(mainActivity) != null && MainActivity.getLayersFragment(mainActivity).isAdded()) {
            MainActivity.getLayersFragment(mainActivity).dismiss();
        }
    }

    @Override
    public void resetState() {
        MainActivity.refreshMapLayout(mainActivity);
    }
}
