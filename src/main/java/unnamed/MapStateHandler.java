/*
 * Turns a SearchResult and the previous one into an ordered series of UI hook calls that
 * subclasses implement, covering open, located, picture-in-picture and reset states.
 * onStateChanged picks the first matching state kind and derives change flags by comparing with
 * the previous result. It then delegates to layout helpers that branch on tags such as infobox,
 * search_result_on_map, search_loading, report and pip. Lookup helpers pull typed values out of
 * the result for hooks that need them. The class has no fields, so each decision rests only on the
 * two results and the stateChanged flag.
 */
package unnamed;

public abstract class MapStateHandler {

    /**
     * Applies the correct bottom sheet visibility for the given result.
     */
    public final void applyBottomSheet(SearchResult result) {
        // Only the spoof_bottom_sheet tag decides. Every other result hides the detail panel
        // instead of showing the sheet.
        if (result.hasTag("spoof_bottom_sheet")) {
            showBottomSheet();
        } else {
            hideDetailPanel();
        }
    }

    /**
     * Applies the correct bottom sheet visibility for the given result.
     */
    public final void applyBottomSheetState(SearchResult result) {
        if (result.hasTag("spoof_bottom_sheet")) {
            showBottomSheet();
        } else {
            hideDetailPanel();
        }
    }

    /**
     * Extracts the place summary from the search result, if available.
     */
    public final AlterRouteData findPlaceSummary(SearchResult result) {
        LookupResult lookupResult = result.lookup(AlterRouteData.class);
        // Returns null both when the lookup misses and when it holds a null value.
        return (lookupResult != null) ? (AlterRouteData) lookupResult.getValue() : null;
    }

    /**
     * Extracts the detail map location from the search result, if available.
     */
    public final LatLng findLocation(SearchResult result) {
        LookupResult lookupResult = result.lookup(LocationProvider.class);
        // A missing lookup and a null provider both yield null, so updateLocation may receive a
        // null location.
        if (lookupResult != null) {
            LocationProvider provider = (LocationProvider) lookupResult.getValue();
            if (provider != null) {
                return provider.getCoordinate();
            }
        }
        return null;
    }

    /**
     * Extracts the map mode from the search result, if available.
     */
    public final MapMode findMapMode(SearchResult result) {
        LookupResult lookupResult = result.lookup(MapMode.class);
        // The default mode applies only when the lookup misses. A lookup holding null returns
        // null.
        return (lookupResult != null) ? (MapMode) lookupResult.getValue() : MapMode.Default.INSTANCE;
    }

    /**
     * Extracts a string from the search result, if available.
     */
    public final String findString(SearchResult result) {
        LookupResult lookupResult = result.lookup(String.class);
        return (lookupResult != null) ? (String) lookupResult.getValue() : null;
    }

    /**
     * Updates the map and UI layout for an open state outside of search.
     */
    public final void updateInfoboxLayout(SearchResult result, boolean mapChanged, boolean fullRefresh) {
        // Both branches update padding, hide the search panel and finish with the bottom sheet.
        // They differ only in whether the infobox layout or the search layout is reset, and the
        // search branch also hides the overlay.
        if (result.hasTag("infobox")) {
            updateMapPadding(mapChanged, fullRefresh);
            hideSearchPanel();
            resetInfoboxLayout();
            applyBottomSheet(result);
        } else {
            updateMapPadding(mapChanged, fullRefresh);
            hideSearchPanel();
            resetSearchLayout();
            hideSearchOverlay();
            applyBottomSheet(result);
        }
    }

    /**
     * Updates the map and UI layout when search results are shown.
     */
    public final void updateSearchLayout(SearchResult result, boolean locationChanged, boolean panelChanged, boolean mapChanged) {
        if (result.hasTag("infobox")) {
            // Every branch starts with padding and the search panel. In the untagged branch, the
            // mode from findMapMode, Default when absent, is applied before the bottom sheet.
            updateMapPadding(locationChanged, mapChanged);
            updateSearchPanel(locationChanged, panelChanged);
            resetInfoboxLayout();
            showInfoboxDetails();
            applyBottomSheet(result);
        } else if (result.hasTag("search_result_on_map")) {
            updateMapPadding(locationChanged, mapChanged);
            updateSearchPanel(locationChanged, panelChanged);
            resetSearchLayout();
            hideSearchResults();
            hideMapLayers();
            applyBottomSheet(result);
        } else {
            updateMapPadding(locationChanged, mapChanged);
            updateSearchPanel(locationChanged, panelChanged);
            resetSearchLayout();
            hideSearchResults();
            applyMapMode(findMapMode(result));
            applyBottomSheet(result);
        }
    }

    /**
     * Updates the map and UI layout for the picture-in-picture state.
     */
    public final void updatePipLayout(SearchResult result, boolean stateChanged, boolean isOpen, boolean modeChanged) {
        // The header is always updated first. The mode-specific block runs only when modeChanged
        // is true.
        updateHeaderLayout(isOpen, stateChanged);
        if (modeChanged) {
            // With the pip tag a preview is shown. Without it, pip mode is entered, followed by a
            // layout reset for search results and the infobox for infobox-tagged results.
            if (result.hasTag("pip")) {
                showPipPreview();
            } else {
                enterPipMode();
                if (result.isSearch()) {
                    resetPipLayout();
                }
                if (result.hasTag("infobox")) {
                    showPipInfobox();
                }
            }
        }

        // Content for pip-tagged results is handled entirely above. Otherwise the content depends
        // on isSearch, then isPlaceSelected, then neither, and within each case the infobox tag
        // adds an infobox card.
        if (!result.hasTag("pip")) {
            if (result.isSearch()) {
                if (result.hasTag("infobox")) {
                    showSearchTitle(findString(result));
                    showInfoboxHeader();
                    showInfoboxCard();
                } else {
                    showSearchTitle(findString(result));
                    showSearchHeader();
                }
            } else if (result.isPlaceSelected()) {
                if (result.hasTag("infobox")) {
                    updatePlaceSummary(stateChanged, findPlaceSummary(result));
                    showInfoboxCard();
                } else {
                    updatePlaceSummary(stateChanged, findPlaceSummary(result));
                    hidePipPreview();
                }
            } else {
                if (result.hasTag("search_result_on_map")) {
                    if (result.hasTag("infobox")) {
                        showSearchPanel();
                        showInfoboxCard();
                        showSearchMarkers();
                    } else {
                        showSearchPanel();
                        hidePipPreview();
                        hideInfoboxPanel();
                    }
                } else {
                    if (result.hasTag("infobox")) {
                        showSearchPanel();
                        showInfoboxCard();
                    } else {
                        showSearchPanel();
                        hidePipPreview();
                    }
                }
            }
        }
    }

    /**
     * Updates the map and UI layout when state changes.
     */
    public void onStateChanged(SearchResult result, SearchResult previousResult, boolean stateChanged) {
        // State kinds are tested in priority order: open, then location, then pip, then reset. The
        // first match wins, and a result matching none of them triggers no hooks.
        if (result.isOpen()) {
            // isOpenChanged is true when the previous result was also open, so modeChanged is true
            // on entry. A null previous result also gives modeChanged true.
            boolean isOpenChanged = (previousResult != null) && previousResult.isOpen();
            boolean modeChanged = !isOpenChanged;

            if (result.isSearch()) {
                // mapChanged is false only when the previous result was also a search. It goes
                // into the panelChanged slot of updateSearchLayout, while stateChanged goes into
                // its mapChanged slot.
                boolean mapChanged = !(previousResult != null && previousResult.isSearch());
                updateSearchLayout(result, modeChanged, mapChanged, stateChanged);
            } else {
                // modeChanged and stateChanged fill the mapChanged and fullRefresh parameters,
                // which both end up in updateMapPadding.
                updateInfoboxLayout(result, modeChanged, stateChanged);
            }

        } else if (result.hasLocation()) {
            // locationChanged is true only when a previous result exists and lacked a location. A
            // null previous gives false, and so does a previous result that also had a location.
            boolean hasLocationChanged = (previousResult != null) && previousResult.hasLocation();
            boolean locationChanged = (previousResult != null && !hasLocationChanged);
            LatLng mapLocation = findLocation(result);

            // Every sub-branch calls updateLocation first and then the branch-specific hooks. A
            // located result that is not a search, place detail or active route triggers no hooks.
            if (result.isSearch()) {
                if (result.hasTag("infobox")) {
                    updateLocation(locationChanged, stateChanged, mapLocation);
                    hideLoadingIndicator();
                    showInfoboxPanel();
                } else if (result.hasTag("search_loading")) {
                    updateLocation(locationChanged, stateChanged, mapLocation);
                    hideLoadingIndicator();
                    showSearchLoading();
                } else {
                    updateLocation(locationChanged, stateChanged, mapLocation);
                    hideLoadingIndicator();
                    showSearchLoading();
                    showTitle(findString(result));
                }

            } else if (result.isPlaceDetail()) {
                if (result.hasTag("infobox")) {
                    if (result.hasTag("search_result_on_map")) {
                        updateLocation(locationChanged, stateChanged, mapLocation);
                        showLoadingIndicator();
                        showMarkerLayer();
                        showInfoboxPanel();
                        showMapSearchOverlay();
                    } else {
                        updateLocation(locationChanged, stateChanged, mapLocation);
                        showLoadingIndicator();
                        showMarkerLayer();
                        showInfoboxPanel();
                    }
                } else if (result.hasTag("search_result_on_map")) {
                    // Within search_result_on_map, the report tag picks the footer and its absence
                    // picks the summary. search_loading adds the report button, while its absence
                    // adds the results header.
                    if (result.hasTag("search_loading")) {
                        if (result.hasTag("report")) {
                            updateLocation(locationChanged, stateChanged, mapLocation);
                            showLoadingIndicator();
                            showMarkerLayer();
                            showSearchLoading();
                            showReportButton();
                            showMapSearchOverlay();
                            showReportFooter();
                        } else {
                            updateLocation(locationChanged, stateChanged, mapLocation);
                            showLoadingIndicator();
                            showMarkerLayer();
                            showSearchLoading();
                            showReportButton();
                            showMapSearchOverlay();
                            showReportSummary();
                        }
                    } else if (result.hasTag("report")) {
                        updateLocation(locationChanged, stateChanged, mapLocation);
                        showLoadingIndicator();
                        showMarkerLayer();
                        showSearchLoading();
                        showSearchResultsHeader();
                        showMapSearchOverlay();
                        showReportFooter();
                    } else {
                        updateLocation(locationChanged, stateChanged, mapLocation);
                        showLoadingIndicator();
                        showMarkerLayer();
                        showSearchLoading();
                        showSearchResultsHeader();
                        showMapSearchOverlay();
                        showReportSummary();
                    }
                } else {
                    updateLocation(locationChanged, stateChanged, mapLocation);
                    showLoadingIndicator();
                    showMarkerLayer();
                    showSearchLoading();
                    showSearchResultsHeader();
                    hideAllLayers();
                }

            } else if (result.isRouteActive()) {
                // The route branches use the pip marker where the place-detail branches show the
                // loading indicator. Apart from that, they follow the same tag structure without
                // the report tag.
                if (result.hasTag("infobox")) {
                    if (result.hasTag("search_result_on_map")) {
                        updateLocation(locationChanged, stateChanged, mapLocation);
                        showPipMarker();
                        showMarkerLayer();
                        showInfoboxPanel();
                        showMapSearchOverlay();
                    } else {
                        updateLocation(locationChanged, stateChanged, mapLocation);
                        showPipMarker();
                        showMarkerLayer();
                        showInfoboxPanel();
                    }
                } else if (result.hasTag("search_result_on_map")) {
                    if (result.hasTag("search_loading")) {
                        updateLocation(locationChanged, stateChanged, mapLocation);
                        showPipMarker();
                        showMarkerLayer();
                        showSearchLoading();
                        showReportButton();
                        showMapSearchOverlay();
                        showReportSummary();
                    } else {
                        updateLocation(locationChanged, stateChanged, mapLocation);
                        showPipMarker();
                        showMarkerLayer();
                        showSearchLoading();
                        showSearchResultsHeader();
                        showMapSearchOverlay();
                        showReportSummary();
                    }
                } else {
                    updateLocation(locationChanged, stateChanged, mapLocation);
                    showPipMarker();
                    showMarkerLayer();
                    showSearchLoading();
                    showPipPlaceholder();
                    showSearchResultsHeader();
                }
            }

        } else if (result.isPip()) {
            // isPipChanged is true when there is no previous result or the previous one was not
            // pip. tagChanged is true only when a previous result exists and its pip tag differs.
            // For example, with no previous result, isPipChanged is true and tagChanged is false.
            boolean isPipChanged = (previousResult == null || !previousResult.isPip());
            boolean shouldUpdateLayout = result.isRefreshed() || stateChanged;
            boolean hasPipTag = result.hasTag("pip");
            boolean tagChanged = (previousResult != null) && (previousResult.hasTag("pip") != hasPipTag);

            // The flags map onto the parameters as shouldUpdateLayout to stateChanged,
            // isPipChanged to isOpen, and tagChanged to modeChanged.
            updatePipLayout(result, shouldUpdateLayout, isPipChanged, tagChanged);

        } else if (result.isReset()) {
            // The state is reset on entering the reset kind or when the result is refreshed. The
            // bottom sheet is applied on every reset result.
            if (previousResult == null || !previousResult.isReset() || result.isRefreshed()) {
                resetState(previousResult);
            }
            applyBottomSheetState(result);
        }
    }

    /**
     * UI hooks that subclasses implement. This class only decides which ones run and in what
     * order.
     */
    public abstract void hideAllLayers();

    public abstract void resetInfoboxLayout();

    public abstract void resetSearchLayout();

    public abstract void showInfoboxDetails();

    public abstract void applyMapMode(MapMode mode);

    public abstract void hideSearchResults();

    public abstract void hideSearchOverlay();

    public abstract void updateSearchPanel(boolean locationChanged, boolean panelChanged);

    public abstract void showBottomSheet();

    public abstract void updateMapPadding(boolean locationChanged, boolean mapChanged);

    public abstract void updatePlaceSummary(boolean stateChanged, AlterRouteData placeSummary);

    public abstract void hideSearchPanel();

    public abstract void showSearchPanel();

    public abstract void showPipPreview();

    public abstract void hidePipPreview();

    public abstract void showPipInfobox();

    public abstract void enterPipMode();

    public abstract void resetPipLayout();

    public abstract void showInfoboxHeader();

    public abstract void showSearchHeader();

    public abstract void showInfoboxCard();

    public abstract void showSearchMarkers();

    public abstract void showSearchTitle(String title);

    public abstract void updateHeaderLayout(boolean isOpen, boolean stateChanged);

    public abstract void resetState(SearchResult previousResult);

    public abstract void showLoadingIndicator();

    public abstract void showInfoboxPanel();

    public abstract void showReportButton();

    public abstract void showSearchLoading();

    public abstract void showReportFooter();

    public abstract void showReportSummary();

    public abstract void showSearchResultsHeader();

    public abstract void showMarkerLayer();

    public abstract void showMapSearchOverlay();

    public abstract void showTitle(String title);

    public abstract void hideLoadingIndicator();

    public abstract void updateLocation(boolean locationChanged, boolean stateChanged, LatLng mapLocation);

    public abstract void showPipPlaceholder();

    public abstract void showPipMarker();

    public abstract void hideDetailPanel();

    public abstract void hideInfoboxPanel();

    public abstract void hideMapLayers();
}
