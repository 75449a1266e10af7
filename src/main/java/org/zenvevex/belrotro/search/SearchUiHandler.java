/*
 * Connects the search screens to the map and to the app's UI mode. A LiveData observer on
 * SearchViewModel reacts to each search state: it draws result balloons into the search layer that
 * MainFunctions supplies, clears them, toggles loading markers and shows toasts. The full search
 * fragment and the search-on-map fragment call back through anonymous SearchAction and
 * SearchOnMapAction objects. Through these callbacks they fit the map to results, open bookmark,
 * share and dial screens, start routing, or hand a picked place to MainFunctions as a bundle. Most
 * state changes copy the current UiMode into a factory, change tags or the sub mode, and set the
 * result on MainActivityViewModel. setMapFunctions must run before any path that uses
 * mMainFunctions without a null check, such as routing, explore entry or header height updates.
 */
package org.zenvevex.belrotro.search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import account.UserAccount;

import unnamed.AnalyticsTracker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import bookmarkdialog.RemoveBookmarkDialog;
import bookmarkdialog.SaveBookmarkDialog;

import bookmarkicon.BookmarkIcon;

import bookmarktype.BookmarkSourceType;

import collection.CompactSet;

import com.rallevia.core.MapPos;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.MapView;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.VectorElementVector;
import com.vividsolutions.jts.geom.Coordinate;

import disposables.ResultDisposable;

import incognito.IncognitoChecker;

import infoboxrequest.InfoboxRequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.ErrorLogger;

import login.LoginLauncher;

import mapdefaults.MapDefaults;

import mapsearch.MapSearchListener;
import mapsearch.MapSearchSharedViewModel;

import navigation.NavigationComponent;

import navstate.NavigationSearchState;

import org.belrotro.infobox.model.requests.InfoboxRequestModelBuilder;
import org.belrotro.routing.state.base.model.RouteStateBundle;
import org.belrotro.utils.intent.OpenBrowserExtentionFunctionKt;
import org.zenvevex.belrotro.bookmark.views.activities.BookmarkActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.explore.ExploreEntranceViewEntity;
import org.zenvevex.belrotro.model.explore.ExploreMapMoveSuggestionMapCenterViewEntity;
import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.uimode.UiModeCoordinate4326;
import org.zenvevex.belrotro.model.uimode.submodes.SubMode;
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingFollowSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingSearchSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingUnfollowSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.map.MapMainPageSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.map.MapSearchData;
import org.zenvevex.belrotro.model.uimode.submodes.map.MapSearchSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationDefaultSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationSearchSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.routing.RoutingDefaultSubMode;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.search.balloon.SearchBalloonManagerImpl;
import org.zenvevex.belrotro.search.balloon.theme.DefaultSearchBalloonThemeColorProvider;
import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.BookmarkUpdateAction;
import org.zenvevex.belrotro.searchModule.ui.model.callback.SearchAction;
import org.zenvevex.belrotro.searchModule.ui.model.callback.SearchOnMapAction;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.BrowserMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.CallMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ExploreMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.RoutingMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.SaveMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ShareMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.LocationSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.view.fragment.MapSearchFragment;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModel;
import org.zenvevex.belrotro.searchModule.ui.viewModel.SearchViewModelFactory;
import org.zenvevex.belrotro.searchModule.ui.viewModel.state.SearchUIState;
import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchLogModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.utils.DimensionUtils;
import org.zenvevex.belrotro.utils.GeoUtils;
import org.zenvevex.belrotro.utils.MapFitUtils;
import org.zenvevex.belrotro.utils.MapPosUtils;
import org.zenvevex.belrotro.utils.MapUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import org.zenvevex.belrotro.utils.flow.Flow;

import personalpoint.HomeAndWorkPoints;
import personalpoint.PersonalPoint;

import reactive.StringFlowable;

import org.zenvevex.belrotro.routing.RoutingType;

import schedulers.AppSchedulers;

import screen.ScreenPadding;

import searchfilter.SearchFilterMapper;

import searchloading.SearchLoadingHandler;

import searchlog.SearchLogger;

import searchui.SearchFragmentHandler;
import searchui.SearchInMapFragmentHandler;

import share.ShareFragment;

import sources.BookmarkPageSource;
import sources.RemoveBookmarkSource;
import org.zenvevex.belrotro.searchModule.ui.model.SearchItemSource;

import unnamed.Toaster;

/**
 * Holds the balloon selection state, the handlers for the full search fragment and the
 * search-on-map fragment, and the wiring between them and the map. One instance is bound to one
 * MainActivity, one MapView and one MainActivityViewModel, all given to the constructor.
 */
public class SearchUiHandler {
    /**
     * getIndexByItemId returns this when no result item matches. onVectorElementClicked then
     * declines the tap by returning false, so the map can treat the tap as its own.
     */
    private static final int INVALID_INDEX = -1;
    /**
     * Subscription for the draw of the latest response. It is disposed before each new draw and in
     * removeSearchResult, so a pending draw of an older response is dropped instead of repainting
     * the layer.
     */
    private ResultDisposable disposable;
    /**
     * The observer in initViewModels ignores any search state whose source is not in this list.
     * Source 0 is also the only one that gets the no-result toast.
     */
    private final ArrayList<Integer> supportedSources = new ArrayList<>(Arrays.asList(0, 1, -1));
    /**
     * mSelectedBalloon is the highlighted balloon in the search layer, paired with mSelectedItem.
     * mSelectedItemSearchBalloonPopup is a balloon hidden while its infobox is open;
     * showSelectedItemBalloon makes it visible again.
     */
    private BalloonPopup mSelectedBalloon, mSelectedItemSearchBalloonPopup;
    private SearchResponse.Item mSelectedItem;
    private final Map<String, Bitmap> searchIconMap = new HashMap<>();
    private long lastTimeClickOnSearchBar;
    /**
     * Set when a result, suggestion, history entry, personal point or infobox request is handed to
     * MainFunctions. While set, hideSearch does not exit search and openShowOnMap stops early.
     * resetSearch and initSearchFragment clear it.
     */
    private boolean itemClicked = false;

    private final MapView mapView;
    private final MainActivity mainActivity;
    private final SearchBalloonManagerImpl searchBalloonManagerImpl;
    /**
     * Bound to the main looper, so every delayed task posted here runs on the UI thread: the
     * scroll after closing an infobox, the explore entrance and the queued initial query.
     */
    private final Handler mainThreadHandler;
    private View mSearchFrameLayout;
    private SearchFragmentHandler searchHandler;
    private SearchInMapFragmentHandler searchInMapHandler;
    private SearchViewModel searchViewModel;
    private MainActivityViewModel mainViewModel;
    private MainFunctions mMainFunctions;
    /**
     * Zoom written into the home and work bundles. The three padding values below are dp amounts
     * that measurePaddingScreen converts to pixels.
     */
    private int SELECTED_ZOOM = 16;
    private int PADDING_IN_BOUND_TOP = 48;
    private int PADDING_IN_BOUND_BOTTOM = 8;
    private int PADDING_IN_BOUND_HORIZONTAL = 32;

    /**
     * initComponents looks up the cancel icon and the search frame by id, so the activity's views
     * must already be inflated. The view model observer is registered before
     * searchBalloonManagerImpl is assigned.
     */
    public SearchUiHandler(MainActivity mainActivity, MapView mapView, MainActivityViewModel mainViewModel) {
        mainThreadHandler = new Handler(Looper.getMainLooper());
        this.mainActivity = mainActivity;
        this.mapView = mapView;
        this.mainViewModel = mainViewModel;
        initComponents();
        initViewModels();
        DefaultSearchBalloonThemeColorProvider searchBalloonThemeColorProvider = new DefaultSearchBalloonThemeColorProvider();
        searchBalloonManagerImpl = new SearchBalloonManagerImpl(mainActivity, searchBalloonThemeColorProvider);
    }

    /**
     * Removes every element in the search layer and forgets the selection. If MainFunctions is not
     * set yet, the layer step is skipped but the selection is still cleared.
     */
    private void clearSearchLayer() {
        if (getSearchLayerDataSource() != null) {
            getSearchLayerDataSource().clear();
        }
        mSelectedBalloon = null;
        mSelectedItem = null;
    }

    /**
     * Swaps the current highlight for its unselected form, built by the balloon manager with the
     * night flag. It does nothing when the layer, the old balloon or the item is missing, so a
     * first scroll with no earlier selection changes nothing. Callers pass mSelectedBalloon as
     * oldBalloon, and mSelectedBalloon is the element removed and replaced.
     */
    private void deselectBalloon(BalloonPopup oldBalloon, SearchResponse.Item searchItem) {
        if (getSearchLayerDataSource() != null && oldBalloon != null && searchItem != null) {
            // A NullPointerException from remove is logged, and the replacement balloon is still
            // added below.
            try {
                getSearchLayerDataSource().remove(mSelectedBalloon);
            } catch (NullPointerException e) {
                ErrorLogger.logError(e);
            }
            // mSelectedBalloon now points to the unselected balloon and stays set. mSelectedItem
            // is unchanged until selectBalloon or clearSearchLayer runs.
            mSelectedBalloon = searchBalloonManagerImpl.deselectBalloon(mSelectedBalloon, searchItem, mainViewModel.isNightValue());
            getSearchLayerDataSource().add(mSelectedBalloon);
        }
    }

    /**
     * Moves the camera onto the focusable results. With exactly one result it centres on that item
     * at the item's zoom. With several it fits all positions inside padding that leaves room for a
     * fragment's header and footer. With none the map is left alone. The flag picks the full
     * search fragment's heights (true) or the search-on-map fragment's (false).
     */
    private void fitResult(boolean isSearchResultItemMapResultMapView) {
        final List<SearchResponse.Item> searchResultItems = getResultFocusableItems();
        if (searchResultItems.size() == 1) {
            SearchResponse.Item onlyItem = searchResultItems.get(0);
            Coordinate itemLocation = onlyItem.getLocation();
            // The fractional zoom is truncated, so an item zoom of 15.7 is applied as 15.
            int zoom = (int) onlyItem.getZoom();
            MapPos mapPos = GeoUtils.toMapPos(itemLocation);
            mapView.tilt(90, 0);
            mapView.setFocusPos(mapPos, 0);
            mapView.setZoom(zoom, 0);
            // Rotation is reset to 0 only in map mode; other modes keep their current bearing.
            // getValue() must hold a UiMode here.
            if (mainViewModel.getUiMode().getValue().isInMapMode()) {
                mapView.setMapRotation(0, 0);
            }
        } else if (!searchResultItems.isEmpty()) {
            List<MapPos> items = new ArrayList<>();
            for (int i = 0; i < searchResultItems.size(); i++) {
                items.add(GeoUtils.toMapPos(searchResultItems.get(i).getLocation()));
            }
            ScreenPadding padding = measurePaddingScreen(isSearchResultItemMapResultMapView);
            // The current UiMode is passed along with the positions and padding.
            MapFitUtils.fitPositions(mapView, mainViewModel.getUiMode().getValue(), items, padding);
        }
    }

    /**
     * Called from the full search fragment's focus callback, so the padding uses that fragment's
     * header and footer heights.
     */
    private void fitResultInSearchFragment() {
        fitResult(true);
    }

    /**
     * Scans all response items in order, not only the focusable ones, and returns the position of
     * the first item whose id equals itemId. scrollToItem and SearchLogModel receive this index. A
     * null id, a missing response or no match gives INVALID_INDEX. The method assumes
     * searchStateLiveData already holds a state.
     */
    private int getIndexByItemId(String itemId) {
        SearchResponse searchResponse = searchViewModel.searchStateLiveData.getValue().getSearchResponse();
        if (itemId != null && searchResponse != null && searchResponse.getItems() != null) {
            for (int i = 0; i < searchResponse.getItems().size(); i++) {
                if (searchResponse.getItems().get(i).getId().equals(itemId)) {
                    return i;
                }
            }
        }
        return INVALID_INDEX;
    }

    /**
     * Reaches the shared view model through the static CoreService.coreViewModel, so that model
     * and its navigation component must exist when this is called.
     */
    private MapSearchSharedViewModel getMapSearchSharedViewModel() {
        return CoreService.coreViewModel.getNavigationComponent().getNavigationController().getMapSearchSharedViewModel();
    }

    /**
     * Always returns a list. It is a new empty list when there is no state or no response;
     * otherwise it is the response's focusable items, which is the set that fitResult frames.
     */
    private List<SearchResponse.Item> getResultFocusableItems() {
        SearchUIState searchUIState = searchViewModel.getSearchStateLiveData().getValue();
        if (searchUIState == null) {
            return new ArrayList<>();
        }
        SearchResponse searchResponse = searchUIState.getSearchResponse();
        if (searchResponse == null) {
            return new ArrayList<>();
        } else {
            return searchResponse.getFocusableItems();
        }
    }

    /**
     * Zero when the full search fragment was never created, so the padding falls back to the fixed
     * dp margins alone.
     */
    private int getSearchFooterHeight() {
        if (searchHandler != null) {
            return searchHandler.getFooterHeight();
        }
        return 0;
    }

    /**
     * Zero without a search-on-map handler; used for padding and for the header height sent to
     * MainFunctions.
     */
    private int getSearchInMapHeaderHeight() {
        if (searchInMapHandler != null) {
            return searchInMapHandler.getHeaderHeight();
        }
        return 0;
    }

    /**
     * Null until setMapFunctions is called. Each caller in this class checks for null before using
     * the layer.
     */
    private LocalVectorDataSource getSearchLayerDataSource() {
        if (mMainFunctions != null) {
            return mMainFunctions.getSearchLayerDataSource();
        }
        return null;
    }

    /**
     * Removes the search_result_on_map tag by building a copied UiMode. When the tag is absent,
     * setUiMode is not called, so observers of the mode see no update.
     */
    private void hideCancelSearch() {
        if (mainViewModel.getUiMode().getValue().hasTag("search_result_on_map")) {
            UiMode.Factory factory = new UiMode.Factory(mainViewModel.getUiMode().getValue())
                    .removeTag("search_result_on_map");
            mainViewModel.setUiMode(factory.build());
        }
    }

    /**
     * Sets the window back to not resizing for the keyboard, reversing initSearchFragment. It then
     * runs a transaction on the tagged search fragment if one exists and hides the frame. The
     * search-on-map fragment lives in the same frame, so it is hidden as well.
     */
    private void hideSearchFragment() {
        if (mainActivity != null && mainActivity.getWindow() != null) {
            mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(SearchFragmentHandler.TAG);
        if (fragment != null) {
            fragmentManager.s().r(fragment).j();
        }
        mSearchFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Runs the same transaction as hideSearchFragment, but on the search-on-map fragment, and
     * leaves the frame's visibility unchanged.
     */
    private void hideSearchInMapFragment() {
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        Fragment findFragment = fragmentManager.findFragmentByTag(SearchInMapFragmentHandler.TAG);
        if (findFragment != null) {
            fragmentManager.s().r(findFragment).j();
        }
    }

    /**
     * The cancel icon is tinted black once, at construction, whatever the theme.
     */
    private void initComponents() {
        mainActivity.<ImageView>findViewById(R.id.cancelSearchImageView).setColorFilter(Color.BLACK);
        mSearchFrameLayout = mainActivity.findViewById(R.id.searchFrameLayout);
    }

    /**
     * Opens the full search fragment with the onInfobox flag off and no initial query.
     */
    private void initSearchFragment() {
        initSearchFragment(false, null);
    }

    /**
     * The factory receives a bookmark lookup backed by MainActivityViewModel. The view model is
     * scoped to the activity, so another handler on the same activity gets the same instance and
     * its last state.
     */
    private void initViewModels() {
        searchViewModel = new ViewModelProvider(mainActivity, new SearchViewModelFactory(id -> mainViewModel.isBookmarks(id))).get(SearchViewModel.class);
        // Observed with the activity as lifecycle owner, so states arrive on the main thread and
        // only while the activity is active.
        searchViewModel.getSearchStateLiveData().observe(mainActivity, searchUIState -> {
            if (supportedSources.contains(searchUIState.getSource())) {
                switch (searchUIState.getStatus()) {
                    // Status 0: removes the result tag, leaves search on map, clears loading and
                    // wipes the layer. This order means loading is cleared while the tag is
                    // already gone, so setLoadingState changes nothing.
                    case 0:
                        hideCancelSearch();
                        stopSearchOnMap();
                        setLoadingState(false);
                        removeSearchResult();
                        break;
                    // Status 2: old balloons are removed first and loading is then marked, so
                    // earlier results do not stay on the map during the new request.
                    case 2:
                        removeSearchResult();
                        setLoadingState(true);
                        break;
                    // Status 3: draws the response read from the LiveData's current value and then
                    // clears loading.
                    case 3:
                        showResultSearch(searchViewModel.getSearchStateLiveData().getValue().getSearchResponse());
                        setLoadingState(false);
                        break;
                    // Status 4: in routing mode the layer keeps its balloons and no toast appears.
                    // In other modes results are cleared and only source 0 shows the no-result
                    // toast. Loading is cleared in every case.
                    case 4:
                        if (!mainViewModel.getUiMode().getValue().isInRoutingMode()) {
                            removeSearchResult();
                            if (searchUIState.getSource() == 0) {
                                Toaster.show(mainActivity, mainActivity.getString(R.string.no_search_result), Toast.LENGTH_LONG, mainViewModel.isNightValue());
                            }
                        }
                        setLoadingState(false);
                        break;
                    // Status 5: results are always cleared and a server error toast is shown, for
                    // any supported source. Statuses not listed here, such as 1, fall through with
                    // no action.
                    case 5:
                        removeSearchResult();
                        Toaster.show(mainActivity, mainActivity.getString(R.string.server_error_message), Toast.LENGTH_LONG, mainViewModel.isNightValue());
                        setLoadingState(false);
                        break;
                }
            }
        });
    }

    /**
     * True only when the full search fragment exists and has a view. Callers use it so they never
     * push data into a handler whose fragment has no view.
     */
    private boolean isExistSearch() {
        return searchHandler != null && searchHandler.getFragment() != null && searchHandler.getFragment().getView() != null;
    }

    /**
     * Same test for the search-on-map fragment; it guards scrolling, theme changes and map move
     * notices.
     */
    private boolean isExistSearchInMap() {
        return searchInMapHandler != null && searchInMapHandler.getFragment() != null && searchInMapHandler.getFragment().getView() != null;
    }

    /**
     * A missing UiMode counts as map mode, so searches made before any mode is set are sent as
     * map-mode searches.
     */
    private boolean isInMapMode() {
        UiMode value = mainViewModel.getUiMode().getValue();
        return value == null || value.isInMapMode();
    }

    /**
     * Reads the dark state from the app theme manager, not the night flag of
     * MainActivityViewModel. The centred and bounded searches use this value, while
     * searchWithKeyWord and updateSearchArea use isNightValue.
     */
    private Boolean isThemeDark() {
        return BaseApplication.getInstance().getAppComponent().getThemeManager().getThemeState().getValue().isDark();
    }

    /**
     * When exitSearch is true, the UI mode is reset to the main mode's default before the bundle
     * is handed on. itemClicked is raised only if MainFunctions is set, so without it the pick is
     * dropped silently.
     */
    private void longPressFromBundle(Flow.Source source, Bundle bundle, boolean exitSearch) {
        if (exitSearch) {
            exitSearch();
        }
        if (mMainFunctions != null) {
            itemClicked = true;
            mMainFunctions.longPressFromBundle(source, bundle);
        }
    }

    /**
     * Receives the three values from InfoboxRequestCreator.submit. It marks that an item was
     * clicked and forwards only the loading flag and the request builder.
     */
    private void mapLongPressed(boolean isInfoboxLoading, boolean reloadInfobox, InfoboxRequestModelBuilder requestBuilder) {
        if (mMainFunctions != null) {
            itemClicked = true;
            mMainFunctions.mapLongPressed(isInfoboxLoading, requestBuilder);
        }
    }

    /**
     * Builds the fitting padding from fixed margins plus the live header and footer heights of the
     * chosen fragment. For example, where dpToPx doubles values, with a 200 px search-on-map
     * header and a 300 px footer: top 96+200=296, left and right 64, bottom 16+300=316.
     */
    private ScreenPadding measurePaddingScreen(boolean withSearchFragment) {
        int paddingLeft = DimensionUtils.dpToPx(mainActivity, PADDING_IN_BOUND_HORIZONTAL);
        int paddingTop = DimensionUtils.dpToPx(mainActivity, PADDING_IN_BOUND_TOP);
        int paddingRight = paddingLeft;
        int paddingBottom = DimensionUtils.dpToPx(mainActivity, PADDING_IN_BOUND_BOTTOM);
        int paddingHeaderHeight = withSearchFragment ? getSearchHeaderHeight() : getSearchInMapHeaderHeight();
        int paddingFooterHeight = withSearchFragment ? getSearchFooterHeight() : getSearchInMapFooterHeight();
        // ScreenPadding receives top, left, bottom, right in that order.
        return new ScreenPadding(paddingTop + paddingHeaderHeight, paddingLeft, paddingBottom + paddingFooterHeight, paddingRight);
    }

    /**
     * Cancels a draw still waiting for the foreground scheduler before clearing, so a response
     * delivered later cannot put balloons back on the emptied layer.
     */
    private void removeSearchResult() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        clearSearchLayer();
    }

    /**
     * Starts a search limited to the given bound, with source 0 and no categories. A missing user
     * position becomes MapPos(-1, -1), and a null zoom becomes the current map zoom. The centre is
     * built as Coordinate(lng, lat) because Coordinate takes x first.
     */
    private void searchWithBoundary(String query, UiModeCoordinate4326 uiModeCoordinate, BoundModel bound, Float zoomLevel) {
        if (mainViewModel == null) return;
        Coordinate location = GeoUtils.toCoordinate(mainViewModel.getCurrentMapPos().getValue());
        if (location == null) {
            location = GeoUtils.toCoordinate(new MapPos(-1, -1));
        }
        if (zoomLevel == null) {
            zoomLevel = mainViewModel.getMapZoom().getValue();
        }
        Float finalZoomLevel = zoomLevel;
        Coordinate center = new Coordinate(uiModeCoordinate.getLng(), uiModeCoordinate.getLat());
        searchViewModel.searchInBound(0, query, null, location, center, isThemeDark(), bound, finalZoomLevel);
    }

    /**
     * Keyword search with source 0, centred on the current map centre and bounded by the visible
     * map area. It uses the same MapPos(-1, -1) fallback for an unknown user position and also
     * tells the view model whether the UI is in map mode.
     */
    private void searchWithKeyWord(String text) {
        if (mainViewModel == null) return;
        Coordinate center = GeoUtils.toCoordinate(mainViewModel.getMapCenter().getValue());
        Coordinate location = GeoUtils.toCoordinate(mainViewModel.getCurrentMapPos().getValue());
        if (location == null) {
            location = GeoUtils.toCoordinate(new MapPos(-1, -1));
        }
        searchViewModel.search(0, text, null, location, center, mainViewModel.isNightValue(), MapUtils.getBound(mapView), mainViewModel.getMapZoom().getValue(), isInMapMode());
    }

    /**
     * Takes the same inputs as searchWithBoundary but calls search instead of searchInBound, and
     * also passes whether the UI is in map mode.
     */
    private void searchWithKeyWordAndCenter(String query, UiModeCoordinate4326 uiModeCoordinate, BoundModel bound, Float zoomLevel) {
        if (mainViewModel == null) return;
        Coordinate location = GeoUtils.toCoordinate(mainViewModel.getCurrentMapPos().getValue());
        if (location == null) {
            location = GeoUtils.toCoordinate(new MapPos(-1, -1));
        }
        if (zoomLevel == null) {
            zoomLevel = mainViewModel.getMapZoom().getValue();
        }
        Float finalZoomLevel = zoomLevel;
        Coordinate center = new Coordinate(uiModeCoordinate.getLng(), uiModeCoordinate.getLat());
        searchViewModel.search(0, query, null, location, center, isThemeDark(), bound, finalZoomLevel, isInMapMode());
    }

    /**
     * Replaces the given unselected balloon with its selected form and records it and the item as
     * the selection. oldBalloon must be the element currently in the layer, because that is what
     * gets removed. Without a layer nothing changes, including the selection fields.
     */
    private void selectBalloon(BalloonPopup oldBalloon, SearchResponse.Item selectedItem) {
        if (getSearchLayerDataSource() != null) {
            try {
                getSearchLayerDataSource().remove(oldBalloon);
            } catch (NullPointerException e) {
                ErrorLogger.logError(e);
            }
            BalloonPopup balloonPopup = searchBalloonManagerImpl.selectBalloon(oldBalloon, selectedItem, mainViewModel.isNightValue());
            getSearchLayerDataSource().add(balloonPopup);
            mSelectedBalloon = balloonPopup;
            mSelectedItem = selectedItem;
        }
    }

    /**
     * Loading is shown only while results are tagged as shown on the map. In driving mode it uses
     * the search_loading tag; in navigation mode it uses the shared map search view model. Map
     * mode, routing mode and untagged modes ignore the call.
     */
    private void setLoadingState(boolean loading) {
        UiMode uiMode = mainViewModel.getUiMode().getValue();
        if (uiMode.hasTag("search_result_on_map")) {
            if (uiMode.isInDrivingMode()) {
                UiMode.Factory factory = new UiMode.Factory(uiMode);
                if (loading && !uiMode.hasTag("search_loading")) {
                    factory.addTag("search_loading");
                } else if (!loading && uiMode.hasTag("search_loading")) {
                    factory.removeTag("search_loading");
                }
                // A new UiMode is set in driving mode even when neither branch changed a tag, for
                // example loading=true with search_loading already present.
                mainViewModel.setUiMode(factory.build());
            } else if (uiMode.isInNavigationMode()) {
                SearchLoadingHandler mapSearchSharedViewModel = getMapSearchSharedViewModel();
                if (mapSearchSharedViewModel != null) {
                    mapSearchSharedViewModel.setLoading(loading);
                }
            }
        }
    }

    /**
     * Draws a response as balloons. The previous draw is cancelled, a mode-specific analytics
     * event is sent, and the response is emitted on AppSchedulers.background(). The drawing lambda
     * itself runs on AppSchedulers.foreground(). Errors in the stream are only logged.
     */
    private void showResultSearch(final SearchResponse searchResponse) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // --- ANALYTICS EVENT ---
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(mainActivity);
        UiMode uiMode = mainViewModel.getUiMode().getValue();
        // Only the first matching mode sends an event; routing mode sends none.
        if (uiMode.isInMapMode()) {
            tracker.trackEvent("belrotro_show_on_map_map_mode", null);
        } else if (uiMode.isInDrivingMode()) {
            tracker.trackEvent("belrotro_show_on_map_driving_mode", null);
        } else if (uiMode.isInNavigationMode()) {
            tracker.trackEvent("belrotro_show_on_map_navigation_mode", null);
        }

        // The drawing lambda runs after the scheduler hop, so it can run after this method and the
        // setLoadingState call below have returned.
        disposable = StringFlowable.just(searchResponse)
            .subscribeOn(AppSchedulers.background())
            .observeOn(AppSchedulers.foreground())
            .subscribe(response -> {
                // Clearing inside the lambda, not before subscribing, keeps the old balloons on
                // screen until the new set is being added.
                clearSearchLayer();
                final VectorElementVector vectorElementVector = new VectorElementVector();
                final String baseUrl = response.getIconBaseUrl();
                final boolean isNight = mainViewModel.isNightValue();
                // Ids already drawn. A repeated id in the response gives one balloon, and items
                // with isShowOnMap false are skipped entirely.
                final CompactSet<String> addedIds = new CompactSet<>();

                for (int i = 0; i < response.getItems().size(); i++) {
                    final SearchResponse.Item item = response.getItems().get(i);
                    if (item.isShowOnMap() && !addedIds.contains(item.getId())) {
                        addedIds.add(item.getId());
                        try {
                            vectorElementVector.add(searchBalloonManagerImpl.createBaseBalloon(response, item, baseUrl, isNight));

                            // Flushes when the item's position in the full item list is a multiple
                            // of five. With twelve drawable items the layer gets 1 balloon at i=0,
                            // 5 at i=5, 5 at i=10 and the last 2 after the loop. If the item at
                            // such a position is skipped, repeated or fails, that flush waits for
                            // a later one.
                            if (i % 5 == 0) {
                                // Add markers to the layer in chunks of five
                                final LocalVectorDataSource localVectorDataSource = getSearchLayerDataSource();
                                // Without a layer the vector keeps growing, and everything is
                                // tried again after the loop.
                                if (localVectorDataSource != null) {
                                    localVectorDataSource.addAll(vectorElementVector);
                                    vectorElementVector.clear();
                                }
                            }
                        } catch (Exception e) {
                            // A balloon that fails to build is logged with its item id and
                            // skipped; the loop goes on with the rest.
                            ErrorLogger.logErrorFormat(e, "Failed to create balloon for item %s", item.getId());
                        }
                    }
                }
                // Adds whatever remains since the last flush. The vector is cleared whether or not
                // a layer exists.
                final LocalVectorDataSource localVectorDataSource = getSearchLayerDataSource();
                if (localVectorDataSource != null) {
                    localVectorDataSource.addAll(vectorElementVector);
                }
                vectorElementVector.clear();

            }, e -> ErrorLogger.logError(e));
        // Runs right after subscribing, before the balloons reach the layer.
        setLoadingState(false);
    }

    /**
     * Builds a car route from the user's current position to the result's location. The crowd id
     * fills two slots of RouteStateBundle. mMainFunctions is used without a null check, so it must
     * be set first.
     */
    private void startRouting(RoutingMetaData routingMetaData) {
        MapPos targetLocationMapPos = GeoUtils.toMapPos(routingMetaData.getLocation());
        RouteStateBundle routingBundle = new RouteStateBundle(
                mainViewModel.getCurrentMapPos().getValue(),
                true, targetLocationMapPos, routingMetaData.getZoom(),
                routingMetaData.getCrowdId(), routingMetaData.getInfoBoxHandler(),
                routingMetaData.getUri(), routingMetaData.getCrowdId(),
                routingMetaData.getTitle(), RoutingType.CAR);
        mMainFunctions.openRouting(routingBundle);
    }

    /**
     * Runs the action only for a logged-in user outside incognito. Incognito shows a toast and
     * takes priority over login state. A logged-out user is sent to login, and the action is not
     * kept for later.
     */
    private void userAllowedToUseBookmark(Runnable action) {
        if (IncognitoChecker.isIncognito(mainActivity)) {
            Toaster.show(mainActivity, mainActivity.getString(org.zenvevex.belrotro.explore.R.string.common_module_disabled_in_anonymous_mode), Toast.LENGTH_LONG);
        } else if (UserAccount.getInstance().isLoggedIn()) {
            action.run();
        } else {
            LoginLauncher.open(mainActivity);
        }
    }

    /**
     * Resets the search view model, then returns the main mode to its default sub mode: navigation
     * default, driving follow, routing default or the map main page. Any other mode is set again
     * unchanged, so observers still get an update.
     */
    public void exitSearch() {
        searchViewModel.reset();
        UiMode currentUiMode = mainViewModel.getUiMode().getValue();
        UiMode newUiMode;
        if (currentUiMode.isInNavigationMode()) {
            newUiMode = new UiMode.Factory(currentUiMode)
                    .setSubMode(new NavigationDefaultSubMode())
                    .build();
        } else if (currentUiMode.isInDrivingMode()) {
            newUiMode = new UiMode.Factory(currentUiMode)
                    .setSubMode(new DrivingFollowSubMode())
                    .build();
        } else if (currentUiMode.isInRoutingMode()) {
            newUiMode = new UiMode.Factory(currentUiMode)
                    .setSubMode(new RoutingDefaultSubMode())
                    .build();
        } else if (currentUiMode.isInMapMode()) {
            newUiMode = new UiMode.Factory(currentUiMode)
                    .setSubMode(new MapMainPageSubMode())
                    .build();
        } else {
            newUiMode = currentUiMode;
        }
        mainViewModel.setUiMode(newUiMode);
    }

    /**
     * Used by the search-on-map fragment and by openShowOnMap, so the padding uses the
     * search-on-map header and footer.
     */
    public void fitResultInSearchOnMapFragment() {
        fitResult(false);
    }

    /**
     * Used by measurePaddingScreen when fitting for the full search fragment; zero without a
     * handler.
     */
    public int getSearchHeaderHeight() {
        if (searchHandler != null) {
            return searchHandler.getHeaderHeight();
        }
        return 0;
    }

    /**
     * Zero when no search-on-map handler exists.
     */
    public int getSearchInMapBottomSheetHeight() {
        if (searchInMapHandler != null) {
            return searchInMapHandler.getBottomSheetHeight();
        }
        return 0;
    }

    public int getSearchInMapFooterHeight() {
        if (searchInMapHandler != null) {
            return searchInMapHandler.getFooterHeight();
        }
        return 0;
    }

    /**
     * Returns a copy of the mode with a search sub mode that carries the term. Main mode 2 gets
     * DrivingSearchSubMode, 3 gets NavigationSearchSubMode, and 1 gets MapSearchSubMode with a
     * Query. Any other main mode gets a MapSearchSubMode without a query, so the term is dropped.
     */
    public UiMode getSearchSubMode(UiMode uiMode, String term) {
        UiMode.Factory factory = new UiMode.Factory(uiMode);
        SubMode subMode = new MapSearchSubMode();
        switch (uiMode.getMainMode()) {
            case 2:
                subMode = new DrivingSearchSubMode(term);
                break;
            case 3:
                subMode = new NavigationSearchSubMode(term);
                break;
            case 1:
                subMode = new MapSearchSubMode(new MapSearchData.Query(term));
                break;
        }
        return factory
                .setSubMode(subMode)
                .build();
    }

    /**
     * Only hides the balloon. The reference is kept so showSelectedItemBalloon can restore it.
     */
    public void hideSelectedItemBalloon() {
        if (mSelectedItemSearchBalloonPopup != null) {
            mSelectedItemSearchBalloonPopup.setVisible(false);
        }
    }

    /**
     * Creates the search-on-map handler and puts its fragment in the search frame only when no
     * fragment with its tag exists; otherwise the existing searchInMapHandler field is kept.
     * Bookmark state is refreshed with true first, and the frame is made visible either way.
     */
    public void initSearchOnMapFragment() {
        searchViewModel.updateBookmarkState(true);
        if (mainActivity.getSupportFragmentManager().findFragmentByTag(SearchInMapFragmentHandler.TAG) == null) {
            // The night flag is compared with Boolean.TRUE, so a null value counts as day.
            searchInMapHandler = new SearchInMapFragmentHandler(
                    Boolean.TRUE.equals(mainViewModel.isNightValue()),
                    new SearchOnMapAction() {
                        @Override
                        public void closeSearch() {
                            exitSearch();
                        }

                        @Override
                        public void focusOnResultOnMap() {
                            fitResultInSearchOnMapFragment();
                        }

                        @Override
                        public MapPos getCenter() {
                            return mainViewModel.getMapCenter().getValue();
                        }

                        @Override
                        public BoundModel getBound() {
                            return MapUtils.getBound(mapView);
                        }

                        @Override
                        public Float getZoom() {
                            return mainViewModel.getMapZoom().getValue();
                        }

                        @Override
                        public MapPos getLocation() {
                            return mainViewModel.getCurrentMapPos().getValue();
                        }

                        @Override
                        public boolean isBookmark(String crowdId) {
                            return mainViewModel.isBookmarks(crowdId);
                        }

                        @Override
                        public void openBrowser(BrowserMetaData browserMetaData) {
                            OpenBrowserExtentionFunctionKt.openInBrowserOrToast(mainActivity, Uri.parse(browserMetaData.getUri()));
                        }

                        // ACTION_DIAL only fills in the dialler, so no call permission is needed.
                        // A device with no dialler logs the ActivityNotFoundException instead of
                        // crashing.
                        @Override
                        public void openCall(CallMetaData callMetaData) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + callMetaData.getPhone()));
                                mainActivity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                ErrorLogger.logError(e);
                            }
                        }

                        @Override
                        public void openRouting(RoutingMetaData routingMetaData) {
                            startRouting(routingMetaData);
                        }

                        @Override
                        public void openShare(ShareMetaData shareMetaData) {
                            try {
                                // The share fragment is added under its simple class name. The
                                // catch handles only ActivityNotFoundException, so any other
                                // exception propagates to the caller.
                                MapPos position = GeoUtils.toMapPos(shareMetaData.getLocation());
                                ShareFragment shareFragment = ShareFragment.newInstance(mainViewModel.isNightValue(),
                                        position,
                                        shareMetaData.getTitle(),
                                        null,
                                        shareMetaData.getCrowdId(),
                                        shareMetaData.getZoom(),
                                        "search_result_item");
                                mainActivity.getSupportFragmentManager().beginTransaction()
                                        .add(shareFragment, shareFragment.getClass().getSimpleName())
                                        .g(shareFragment.getClass().getSimpleName())
                                        .i();
                            } catch (ActivityNotFoundException e) {
                                ErrorLogger.logError(e);
                            }
                        }

                        @Override
                        public void openRemoveBookmark(SaveMetaData saveMetaData,
                                                       BookmarkUpdateAction bookmarkUpdateAction) {
                            userAllowedToUseBookmark(() -> {
                                // The removal is tagged SEARCH_ON_MAP_RESULT_ITEM. After removal,
                                // bookmarkUpdateAction gets the crowd id so the list can update
                                // that item.
                                RemoveBookmarkDialog removeDialog = RemoveBookmarkDialog.Companion.newInstance(saveMetaData.getCrowdId(), RemoveBookmarkSource.SEARCH_ON_MAP_RESULT_ITEM);
                                removeDialog.setOnRemovedListener(() -> bookmarkUpdateAction.update(saveMetaData.getCrowdId()));
                                removeDialog.show(mainActivity.getSupportFragmentManager().beginTransaction(), RemoveBookmarkDialog.class.getName());
                            });
                        }

                        @Override
                        public void openAddBookmark(SaveMetaData saveMeta,
                                                    BookmarkUpdateAction bookmarkUpdateAction) {
                            userAllowedToUseBookmark(() -> {
                                MapPos position = GeoUtils.toMapPos(saveMeta.getLocation());
                                // Saved with the PIN1 icon and source
                                // SEARCH_RESULT_ON_MAP_ITEM_SAVE. The build callback ignores its
                                // two arguments and returns null to satisfy its return type.
                                SaveBookmarkDialog saveBookmarkDialog = new SaveBookmarkDialog.Builder()
                                        .setTitle(saveMeta.getTitle())
                                        .setIcon(BookmarkIcon.PIN1)
                                        .setLocation(position)
                                        .setCrowdId(saveMeta.getCrowdId())
                                        .setSource(SearchItemSource.SEARCH_RESULT_ON_MAP_ITEM_SAVE)
                                        .build((x, y) -> {
                                            bookmarkUpdateAction.update(saveMeta.getCrowdId());
                                            return null;
                                        });
                                saveBookmarkDialog.show(mainActivity.getSupportFragmentManager().beginTransaction(), SaveBookmarkDialog.class.getName());
                            });
                        }

                        // Requests an infobox for a tapped list item, marked as coming from search
                        // on map. The submit callback goes through mapLongPressed, which also sets
                        // itemClicked.
                        @Override
                        public void onClickOnItem(SearchResponse.Item item) {
                            float zoom = item.getZoom();
                            MapPos mapPos = GeoUtils.toMapPos(item.getLocation());
                            // The position is split into x and y and rebuilt below as a new
                            // two-value MapPos.
                            double x = mapPos.getX();
                            double y = mapPos.getY();
                            String crowdId = item.getCrowdId();
                            String uri = item.getUri();
                            String title = item.getTitle();
                            String infoboxHandler = item.getInfoBoxHandler();
                            // Never zooms out: with map zoom 14.2 and item zoom 16 the request
                            // uses 16; with map zoom 17.5 it keeps 17.5.
                            final float afterClickZoomLevel = Math.max(mapView.getZoom(), zoom);
                            new InfoboxRequestCreator()
                                    .setLocation(new MapPos(x, y))
                                    .setZoom(afterClickZoomLevel)
                                    .setCrowdId(crowdId)
                                    .setPersonalPoint(false)
                                    .setUri(uri)
                                    .setTitle(title)
                                    .setInfoBoxHandler(infoboxHandler)
                                    .setFromSearchOnMap(true)
                                    .submit((x1, y1, z) -> mapLongPressed(x1, y1, z));
                        }

                        // Keeps the map on the item the list has scrolled to. Following stops, and
                        // the map pans only if the item is outside the padded visible area. The
                        // highlight then moves from the old balloon to the balloon whose
                        // resultItemId matches the item.
                        @Override
                        public void scrollOnItem(SearchResponse.Item item) {
                            if (mMainFunctions != null) {
                                mMainFunctions.followUser(false);
                            }
                            MapPos mapPos = GeoUtils.toMapPos(item.getLocation());
                            ScreenPadding padding = measurePaddingScreen(false);
                            // Visibility is tested against the search-on-map padding, so an item
                            // hidden under the header or footer also triggers a pan.
                            if (!MapFitUtils.isPositionVisible(mapView, mapPos, padding)) {
                                mapView.setFocusPos(mapPos, 0.5f);
                            }

                            deselectBalloon(mSelectedBalloon, mSelectedItem);
                            if (getSearchLayerDataSource() != null) {
                                VectorElementVector elementVector = getSearchLayerDataSource().getAll();
                                // Each element in the layer is expected to carry a resultItemId
                                // string. The first match is selected, and the loop stops there.
                                for (int i = 0; i < elementVector.size(); i++) {
                                    if (elementVector.get(i).getMetaDataElement("resultItemId").getString()
                                            .equals(item.getId())) {
                                        BalloonPopup popup = (BalloonPopup) elementVector.get(i);
                                        selectBalloon(popup, item);
                                        break;
                                    }
                                }
                            }
                        }

                        // Replaces the whole UiMode with a new one of main mode 1 and a bare
                        // MapSearchSubMode, so all tags of the current mode are dropped.
                        @Override
                        public void showList() {
                            mainViewModel.setUiMode(
                                    new UiMode.Factory(1, new MapSearchSubMode())
                                            .build()
                            );
                        }

                        // mMainFunctions must be set here. The height passed is the search-on-map
                        // header height.
                        @Override
                        public void updatedHeaderHeight() {
                            mMainFunctions.updateHeightHeader(getSearchInMapHeaderHeight());
                        }

                        @Override
                        public void updatedFooterHeight() {
                            mMainFunctions.updateHeightFooter();
                        }

                        // Opens the full search fragment, passing isMapMode as its onInfobox flag,
                        // with no query.
                        @Override
                        public void showSearchFragment(boolean isMapMode) {
                            initSearchFragment(isMapMode, null);
                        }
                    }
            );
            FragmentTransaction fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.z(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .t(R.id.searchFrameLayout, searchInMapHandler.getFragment(), SearchInMapFragmentHandler.TAG);
            fragmentTransaction.i();
        }

        mSearchFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets search state and drops the search-on-map fragment. The full search fragment and the
     * frame's visibility are left as they are.
     */
    public void mapDefaultTasks() {
        resetSearch();
        hideSearchInMapFragment();
    }

    /**
     * The on-map fragment hears of a map move only when it has a view and the caller's flag is
     * false.
     */
    public void mapMoved(boolean notifyUserAboutReturnToMyLocation) {
        if (isExistSearchInMap() && !notifyUserAboutReturnToMyLocation) {
            searchInMapHandler.onMapMoved();
        }
    }

    public void mapSearchInfoboxTasks() {
        hideSelectedItemBalloon();
    }

    /**
     * Opens the full search fragment for the data carried by the map search sub mode. Default
     * opens it empty. Query starts a keyword search first. AdvancedQuery starts a centred or
     * bounded search depending on its type, and other types only open the fragment. Any other
     * MapSearchData subclass does nothing.
     */
    public void mapSearchNoInfoboxNoOnMapTasks(MapSearchData mapSearchData) {
        if (mapSearchData instanceof MapSearchData.Default) {
            initSearchFragment();
        } else if (mapSearchData instanceof MapSearchData.Query) {
            searchWithKeyWord(((MapSearchData.Query) mapSearchData).getText());
            initSearchFragment();
        } else if (mapSearchData instanceof MapSearchData.AdvancedQuery) {
            MapSearchData.AdvancedQuery advancedQuery = (MapSearchData.AdvancedQuery) mapSearchData;
            switch (advancedQuery.getSearchType()) {
                case WITH_CENTER: {
                    searchWithKeyWordAndCenter(advancedQuery.getQuery(), advancedQuery.getCenterCoordinate(), advancedQuery.getBound(), advancedQuery.getZoomLevel());
                    break;
                }
                case IN_BOUND: {
                    searchWithBoundary(advancedQuery.getQuery(), advancedQuery.getCenterCoordinate(), advancedQuery.getBound(), advancedQuery.getZoomLevel());
                    break;
                }
                default:
                    break;
            }
            initSearchFragment();
        }
    }

    public void mapSearchNoInfoboxTasks() {
        showSelectedItemBalloon();
    }

    public void mapSearchSearchOnMapTasks() {
        initSearchOnMapFragment();
    }

    public void notifyUserMovedMapToUserCoordinates() {
        if (isExistSearchInMap()) {
            searchInMapHandler.onUserMovedMapToUserCoordinates();
        }
    }

    /**
     * Passes back presses to the full search fragment only when it is added, visible, not removing
     * or detached, has a view, and sits in a visible frame. If its handler does not consume the
     * press, search is reset and exited. Otherwise, or for a fragment that is not a
     * MapSearchFragment, the press only removes the search_result_on_map tag. The caller gets no
     * result saying whether anything was consumed.
     */
    public void onBackPressed() {
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        Fragment searchFragment = fragmentManager.findFragmentByTag(SearchFragmentHandler.TAG);
        if (searchFragment != null && searchFragment.isVisible() && !searchFragment.isRemoving() && !searchFragment.isDetached() && searchFragment.isAdded() && searchFragment.getView() != null && mSearchFrameLayout.getVisibility() == View.VISIBLE) {
            if (searchFragment instanceof MapSearchFragment && searchHandler != null) {
                if (!searchHandler.onBackPressed()) {
                    resetSearch();
                    exitSearch();
                }
                // Returns whether or not the handler consumed the press, so the tag removal below
                // is skipped in both cases.
                return;
            }
        }
        if (mainViewModel.getUiMode().getValue().hasTag("search_result_on_map")) {
            hideCancelSearch();
        }
    }

    public void onEnterMapSearch() {
        searchViewModel.onEnterMapSearch();
    }

    /**
     * Handles single and double taps on search balloons. It returns true only when the balloon's
     * resultItemId maps to an item in the current response. In map mode the on-map list scrolls to
     * that item; in other modes an infobox is requested and the balloon is hidden under it. Each
     * handled tap is logged with the item's position and the time since the search.
     */
    public boolean onVectorElementClicked(VectorElementClickInfo info) {
        if (info.getClickType() != ClickType.CLICK_TYPE_SINGLE && info.getClickType() != ClickType.CLICK_TYPE_DOUBLE) {
            return false;
        }

        if (!(info.getVectorElement() instanceof BalloonPopup)) {
            return false;
        }

        BalloonPopup selectedBalloon = (BalloonPopup) info.getVectorElement();
        // Every value is read from metadata keys set on the balloon when it was drawn.
        double lat = selectedBalloon.getMetaDataElement("lat").getDouble();
        double lng = selectedBalloon.getMetaDataElement("lng").getDouble();
        String crowdId = selectedBalloon.getMetaDataElement("id").getString();
        String infoboxHandler = selectedBalloon.getMetaDataElement("infoBoxHandler").getString();
        String uri = selectedBalloon.getMetaDataElement("hubUri").getString();
        double zoom = selectedBalloon.getMetaDataElement("zoom").getDouble();
        String searchID = selectedBalloon.getMetaDataElement("searchId").getString();
        String itemId = selectedBalloon.getMetaDataElement("resultItemId").getString();
        String itemCrowdId = selectedBalloon.getMetaDataElement("crowdId").getString();
        String searchTime = selectedBalloon.getMetaDataElement("searchTime").getString();
        boolean searchIsAd = selectedBalloon.getMetaDataElement("searchIsAd").getBool();

        // The zoom never drops below the map zoom, and the map zoom is truncated: balloon zoom 15
        // at map zoom 17.6 becomes 17.
        if (mapView.getZoom() > zoom) {
            zoom = (int) mapView.getZoom();
        }
        int index = getIndexByItemId(itemId);
        if (index == INVALID_INDEX) return false;

        UiMode uiMode = mainViewModel.getUiMode().getValue();
        // The lambda below checks the UiMode read here, before the post, not a value read when it
        // runs.
        if (uiMode.isInMapMode()) {
            SearchUiHandler finalThis = this;
            mainActivity.runOnUiThread(() -> {
                // With an infobox open, its tag is removed first and the scroll is posted 500 ms
                // later on the main handler. Without one, the scroll happens at once. Both paths
                // skip the scroll if the on-map fragment has no view by then.
                if (uiMode.hasTag("infobox")) {
                    mainViewModel.setUiMode(new UiMode.Factory(uiMode)
                            .removeTag("infobox").build());
                    mainThreadHandler.postDelayed(() -> {
                        if (finalThis.isExistSearchInMap()) {
                            finalThis.searchInMapHandler.scrollToItem(index);
                        }
                    }, 500);
                } else {
                    if (finalThis.isExistSearchInMap()) {
                        finalThis.searchInMapHandler.scrollToItem(index);
                    }
                }
            });
        } else {
            // Built with MapPos(lat, lng) and an integer zoom. The balloon's id metadata becomes
            // the crowd id.
            new InfoboxRequestCreator()
                    .setLocation(new MapPos(lat, lng))
                    .setZoom((int) zoom)
                    .setCrowdId(crowdId)
                    .setPersonalPoint(false)
                    .setUri(uri)
                    .setInfoBoxHandler(infoboxHandler)
                    .setFromSearchOnMap(false)
                    .submit((x, y, z) -> mapLongPressed(x, y, z));
            // Restores any balloon hidden earlier before hiding this one, so at most one balloon
            // is hidden at a time.
            showSelectedItemBalloon();
            mSelectedItemSearchBalloonPopup = selectedBalloon;
            selectedBalloon.setVisible(false);

        }
        // searchTime is parsed as a long and subtracted from the current time: a search stamped
        // 1000 and tapped at 4500 logs 3500. A non-numeric value throws NumberFormatException
        // after the UI work has run.
        SearchLogModel searchLogModel = new SearchLogModel(index, itemCrowdId, System.currentTimeMillis() - Long.parseLong(searchTime), "SELECTED_ON_MAP", searchIsAd, null);
        SearchLogger.log(mainActivity, searchID, searchLogModel);
        return true;
    }

    /**
     * Clears the view model state and the item-clicked flag. The UI mode and the fragments are
     * untouched.
     */
    public void resetSearch() {
        searchViewModel.reset();
        itemClicked = false;
    }

    /**
     * Clears search completely before routing: the state, the search-on-map fragment, and the full
     * fragment together with its frame.
     */
    public void routingTask() {
        resetSearch();
        hideSearchInMapFragment();
        hideSearchFragment();
    }

    /**
     * Ignored when the full search fragment has no view. In that case the fragment only learns
     * home and work through the flags given when it is created.
     */
    public void setHomeAndWorkPoint(HomeAndWorkPoints homeWorkPoint) {
        if (isExistSearch()) {
            searchHandler.setHome(homeWorkPoint.getHome());
            searchHandler.setWork(homeWorkPoint.getWork());
        }
    }

    public void setMapFunctions(MainFunctions mainFunctions) {
        mMainFunctions = mainFunctions;
    }

    /**
     * Each fragment is themed only if its view exists; a fragment created later takes the night
     * flag at creation.
     */
    public void setTheme(boolean darkMode) {
        if (isExistSearch()) {
            searchHandler.setTheme(darkMode);
        }
        if (isExistSearchInMap()) {
            searchInMapHandler.setTheme(darkMode);
        }
    }

    /**
     * Makes the hidden balloon visible again and forgets it, so a second call does nothing.
     */
    public void showSelectedItemBalloon() {
        if (mSelectedItemSearchBalloonPopup != null) {
            mSelectedItemSearchBalloonPopup.setVisible(true);
            mSelectedItemSearchBalloonPopup = null;
        }
    }

    /**
     * Switches the navigation controller to the search-on-map state and sets a listener on the
     * shared map search view model. Refresh runs the search again over the visible area. Cancel
     * leaves search on map and drops the result tag. Back to search returns to the navigation
     * search sub mode without the tag.
     */
    public void startSearchOnMap() {
        CoreService.coreViewModel.getNavigationComponent().getNavigationController().setSearchState(NavigationSearchState.SearchOnMap.INSTANCE);

        getMapSearchSharedViewModel().setMapSearchListener(new MapSearchListener() {
            @Override
            public void onRefreshSearch() {
                updateSearchArea();
            }

            @Override
            public void onCancelSearch() {
                stopSearchOnMap();
                hideCancelSearch();
            }

            @Override
            public void onBackToSearch() {
                UiMode.Factory uiModeFactory = new UiMode.Factory(mainViewModel.getUiMode().getValue())
                        .setSubMode(new NavigationSearchSubMode())
                        .removeTag("search_result_on_map");
                mainViewModel.setUiMode(uiModeFactory.build());
            }
        });
    }

    /**
     * Ignored when the full search fragment has no view.
     */
    public void startSearchingWithVoicePrompt(String query) {
        if (isExistSearch()) {
            searchHandler.search(query);
        }
    }

    /**
     * Skips the state change when no navigation component exists, but still resets search.
     */
    public void stopSearchOnMap() {
        NavigationComponent navigationComponent = CoreService.coreViewModel.getNavigationComponent();
        if (navigationComponent != null) {
            navigationComponent.getNavigationController().setSearchState(NavigationSearchState.NoSearchOnMap.INSTANCE);
        }
        resetSearch();
    }

    /**
     * Repeats the last search over the map area now visible, with source 0. The query is the smart
     * search term when the response has one, else the state's raw query; a state with query "cafe"
     * and smart term "coffee shop" searches "coffee shop". The response's filters, if any, are
     * carried over as a category map, otherwise null.
     */
    public void updateSearchArea() {
        Coordinate mapCenter = GeoUtils.toCoordinate(mainViewModel.getMapCenter().getValue());
        Coordinate location = GeoUtils.toCoordinate(mainViewModel.getCurrentMapPos().getValue());
        if (location == null) {
            location = GeoUtils.toCoordinate(new MapPos(-1, -1));
        }
        BoundModel boundModel = MapUtils.getBound(mapView);
        // getValue() is dereferenced directly, so a search state must already exist.
        SearchResponse response = searchViewModel.getSearchStateLiveData().getValue().getSearchResponse();
        String query = response != null && response.getSmartSearch() != null
                ? response.getSmartSearch().getTerm() : searchViewModel.getSearchStateLiveData().getValue().getQuery();
        Map<String, List<String>> categories = response != null && response.getFilter() != null ?
                SearchFilterMapper.toMap(SearchFilter.getSearchFilters(response.getFilter())) : null;
        searchViewModel.searchInBound(0, query, categories, location, mapCenter, mainViewModel.isNightValue(), boundModel, mainViewModel.getMapZoom().getValue());
    }

    /**
     * Opens the full search fragment with the onInfobox flag off and, when the fragment is newly
     * created, searches the given query.
     */
    public void initSearchFragment(String query) {
        initSearchFragment(false, query);
    }

    /**
     * Shows the full search fragment. It creates the fragment with a new SearchAction when none is
     * tagged, or rebinds the existing one. Resize mode, itemClicked, the result tag and the
     * bookmark state are reset first, so each opening starts from the search screen and not from a
     * previous pick.
     */
    private void initSearchFragment(boolean onInfobox, String query) {
        if (mainActivity != null && mainActivity.getWindow() != null) {
            // Resize mode lets the window shrink above the keyboard while typing;
            // hideSearchFragment sets it back.
            mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        itemClicked = false;
        hideCancelSearch();
        searchViewModel.updateBookmarkState(false);
        final FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(SearchFragmentHandler.TAG);
        SearchAction searchMapAction = new SearchAction() {

            @Override
            public MapPos getLocation() {
                return mainViewModel.getCurrentMapPos().getValue();
            }

            @Override
            public MapPos getCenter() {
                return mainViewModel.getMapCenter().getValue();
            }

            @Override
            public BoundModel getBound() {
                return MapUtils.getBound(mapView);
            }

            @Override
            public boolean isMapMode() {
                return isInMapMode();
            }

            @Override
            public Float getZoom() {
                return mainViewModel.getMapZoom().getValue();
            }

            @Override
            public void captureException(Throwable e) {
                ErrorLogger.logError(e);
            }

            // Calls mMainFunctions without a null check, so it must be set.
            @Override
            public void setFollowUserLocation(boolean shouldFollow) {
                mMainFunctions.followUser(shouldFollow);
            }

            // Opens the map picker at the current map centre, or at MapDefaults.DEFAULT_MAP_POS
            // when MapPosUtils has none. The request code is 1012, separate from the home and work
            // pickers.
            @Override
            public void choiceOnMapResultFabClickListener(View v) {
                MapPos centerMap = MapPosUtils.getMapCenter();
                if (centerMap == null) {
                    centerMap = MapDefaults.DEFAULT_MAP_POS;
                }
                Intent intent = new Intent(mainActivity, ChooseFromMapActivity.class);
                intent.putExtra("mapPosX", centerMap.getX());
                intent.putExtra("mapPosY", centerMap.getY());
                mainActivity.startActivityForResult(intent, 1012);
            }

            // Does nothing if no home point is bookmarked, even though this is the callback for an
            // existing home.
            @Override
            public void homeExistClickListener(View v) {
                if (!mainViewModel.isHomeBookmarked()) return;
                PersonalPoint homeLocation = mainViewModel.getHomeBookmark();
                MapPosUtils.closeKeyboard(mainActivity);

                // The bundle describes the personal point for MainFunctions.longPressFromBundle:
                // coordinates, no POI id, the fixed zoom of 16, name, type name and bookmark id.
                // exitSearch is true, so the UI mode resets first.
                Bundle bundle = new Bundle();
                bundle.putDouble("X", homeLocation.getX());
                bundle.putDouble("Y", homeLocation.getY());
                bundle.putString("POI_ID", null);
                bundle.putInt("ZOOM", SELECTED_ZOOM);
                bundle.putString("NAME", homeLocation.getName());
                bundle.putString("TYPE", homeLocation.getType().name());
                bundle.putBoolean("PERSONAL_POINT", true);
                bundle.putBoolean("SHOW_ALL_BALLOON", false);
                bundle.putLong("BOOKMARK_ID", homeLocation.getId());
                longPressFromBundle(Flow.Source.personalPoint(), bundle, true);
            }

            @Override
            public void homeNotExistClickListener(View v) {
                MapPosUtils.closeKeyboard(mainActivity);
                // A logged-in user picks a home place on the map, with request code 1013 and the
                // SEARCH_HOME_NOT_EXIST source name. Anyone else is sent to login.
                if (UserAccount.getInstance().isLoggedIn()) {
                    MapPos centerMap = MapPosUtils.getMapCenter();
                    if (centerMap == null) {
                        centerMap = MapDefaults.DEFAULT_MAP_POS;
                    }
                    Intent intent = new Intent(mainActivity, ChooseFromMapActivity.class);
                    intent.putExtra("mapPosX", centerMap.getX());
                    intent.putExtra("mapPosY", centerMap.getY());
                    intent.putExtra("SOURCE", SearchItemSource.SEARCH_HOME_NOT_EXIST.name());
                    mainActivity.startActivityForResult(intent, 1013);
                } else {
                    LoginLauncher.open(mainActivity);
                }
            }

            // The explore zoom is truncated to an int, and a centre is passed only when the
            // metadata has one.
            @Override
            public void openExplore(ExploreMetaData exploreMetaData) {
                final ExploreEntranceViewEntity exploreEntranceViewEntity = new ExploreEntranceViewEntity(
                        exploreMetaData.getAreaId(),
                        (int) exploreMetaData.getZoomLevel(),
                        exploreMetaData.getCenter() == null ? null : new ExploreMapMoveSuggestionMapCenterViewEntity(
                                exploreMetaData.getCenter().x,
                                exploreMetaData.getCenter().y
                        ),
                        exploreMetaData.getTitle(),
                        1
                );
                // The explore entrance is posted 700 ms later while exitSearch runs at once, so
                // the mode reset happens before explore opens. mMainFunctions must be set when the
                // post runs.
                mainThreadHandler.postDelayed(() -> mMainFunctions.exploreEntranceClicked(exploreEntranceViewEntity), 700);
                exitSearch();
            }

            // Turns the list into an on-map view of the results. It hides the fragment and
            // keyboard, then stops if there is no layer, the layer is empty, or an item was
            // already clicked. Map mode adds the result and unfollow tags without fitting.
            // Navigation and driving set their sub modes, add the result tag and fit with the
            // on-map padding. Routing mode gets no change after hiding.
            @Override
            public void openShowOnMap() {
                hideSearchFragment();
                MapPosUtils.closeKeyboard(mainActivity);
                if (getSearchLayerDataSource() == null || getSearchLayerDataSource().getAll().isEmpty() || itemClicked) {
                    return;
                }
                UiMode currentUiMode = mainViewModel.getUiMode().getValue();
                if (currentUiMode.isInMapMode()) {
                    mainViewModel.setUiMode(new UiMode.Factory(currentUiMode).addTag("search_result_on_map").addTag("unfollow_user_in_map_mode")
                            .build());
                    return;
                }
                if (currentUiMode.isInNavigationMode()) {
                    UiMode.Factory uiModeFactory = new UiMode.Factory(currentUiMode)
                            .setSubMode(new NavigationDefaultSubMode())
                            .addTag("search_result_on_map");
                    mainViewModel.setUiMode(uiModeFactory.build());
                    fitResultInSearchOnMapFragment();
                } else if (currentUiMode.isInDrivingMode()) {
                    // Driving also switches to the unfollow sub mode and drops search_loading
                    // before tagging, then fits.
                    mainViewModel.setUiMode(new UiMode.Factory(currentUiMode)
                            .setSubMode(new DrivingUnfollowSubMode()).removeTag("search_loading")
                            .addTag("search_result_on_map")
                            .build());
                    fitResultInSearchOnMapFragment();
                }
            }

            @Override
            public void openAddBookmark(SaveMetaData saveMeta, BookmarkUpdateAction bookmarkUpdateAction,
                                        SearchItemSource bookmarkSourceType) {
                userAllowedToUseBookmark(() -> {
                    MapPos position = GeoUtils.toMapPos(saveMeta.getLocation());
                    // The source is converted through its constant name. Both sides are
                    // SearchItemSource here, so it maps to itself. The build callback returns
                    // null, as in the on-map version.
                    SaveBookmarkDialog saveBookmarkDialog = new SaveBookmarkDialog.Builder()
                            .setTitle(saveMeta.getTitle())
                            .setIcon(BookmarkIcon.PIN1)
                            .setLocation(position)
                            .setCrowdId(saveMeta.getCrowdId())
                            .setSource(SearchItemSource.valueOf(bookmarkSourceType.name()))
                            .build((x, y) -> {
                                bookmarkUpdateAction.update(saveMeta.getCrowdId());
                                return null;
                            });
                    saveBookmarkDialog.show(mainActivity.getSupportFragmentManager().beginTransaction(), SaveBookmarkDialog.class.getName());
                });
            }

            // Uses the fragmentManager captured when the search fragment was opened. Only
            // ActivityNotFoundException is caught.
            @Override
            public void openShare(ShareMetaData shareMetaData) {
                try {
                    MapPos position = GeoUtils.toMapPos(shareMetaData.getLocation());
                    ShareFragment shareFragment = ShareFragment.newInstance(mainViewModel.isNightValue(),
                            position,
                            shareMetaData.getTitle(),
                            null,
                            shareMetaData.getCrowdId(),
                            shareMetaData.getZoom(),
                            "search_result_item");
                    fragmentManager.s()
                            .add(shareFragment, shareFragment.getClass().getSimpleName())
                            .g(shareFragment.getClass().getSimpleName())
                            .i();
                } catch (ActivityNotFoundException e) {
                    ErrorLogger.logError(e);
                }
            }

            @Override
            public void openBrowser(BrowserMetaData browserMetaData) {
                OpenBrowserExtentionFunctionKt.openInBrowserOrToast(mainActivity, Uri.parse(browserMetaData.getUri()));
            }

            @Override
            public void openCall(CallMetaData callMetaData) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + callMetaData.getPhone()));
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ErrorLogger.logError(e);
                }
            }

            @Override
            public void openRouting(RoutingMetaData routingMetaData) {
                startRouting(routingMetaData);
            }

            // The removal is tagged SEARCH_RESULT_ITEM, unlike the on-map list's
            // SEARCH_ON_MAP_RESULT_ITEM.
            @Override
            public void openRemoveBookmark(SaveMetaData saveMetaData, BookmarkUpdateAction bookmarkUpdateAction) {
                userAllowedToUseBookmark(() -> {
                    RemoveBookmarkDialog removeDialog = RemoveBookmarkDialog.Companion.newInstance(saveMetaData.getCrowdId(), RemoveBookmarkSource.SEARCH_RESULT_ITEM);
                    removeDialog.setOnRemovedListener(() -> bookmarkUpdateAction.update(saveMetaData.getCrowdId()));
                    removeDialog.show(mainActivity.getSupportFragmentManager().beginTransaction(), RemoveBookmarkDialog.class.getName());
                });
            }

            // Does nothing if no work point is bookmarked. Otherwise it builds the same bundle as
            // the home callback from the work point.
            @Override
            public void workExistClickListener(View v) {
                if (!mainViewModel.isWorkBookmarked()) return;
                PersonalPoint workLocation = mainViewModel.getWorkBookmark();
                MapPosUtils.closeKeyboard(mainActivity);

                Bundle bundle = new Bundle();
                bundle.putDouble("X", workLocation.getX());
                bundle.putDouble("Y", workLocation.getY());
                bundle.putString("POI_ID", null);
                bundle.putLong("BOOKMARK_ID", workLocation.getId());
                bundle.putInt("ZOOM", SELECTED_ZOOM);
                bundle.putString("NAME", workLocation.getName());
                bundle.putString("TYPE", workLocation.getType().name());
                bundle.putBoolean("PERSONAL_POINT", true);
                bundle.putBoolean("SHOW_ALL_BALLOON", false);
                longPressFromBundle(Flow.Source.personalPoint(), bundle, true);
            }

            // Same flow as the home picker, but with request code 1014 and the
            // SEARCH_WORK_NOT_EXIST source name.
            @Override
            public void workNotExistClickListener(View v) {
                MapPosUtils.closeKeyboard(mainActivity);
                if (UserAccount.getInstance().isLoggedIn()) {
                    MapPos centerMap = MapPosUtils.getMapCenter();
                    if (centerMap == null) {
                        centerMap = MapDefaults.DEFAULT_MAP_POS;
                    }
                    Intent intent = new Intent(mainActivity, ChooseFromMapActivity.class);
                    intent.putExtra("mapPosX", centerMap.getX());
                    intent.putExtra("mapPosY", centerMap.getY());
                    intent.putExtra("SOURCE", SearchItemSource.SEARCH_WORK_NOT_EXIST.name());
                    mainActivity.startActivityForResult(intent, 1014);
                } else {
                    LoginLauncher.open(mainActivity);
                }
            }

            @Override
            public void focusOnResultOnMap() {
                fitResultInSearchFragment();
            }

            // Starts voice input with the speak prompt and the number 1500. The spoken text is
            // later searched through startSearchingWithVoicePrompt.
            @Override
            public void microphoneClickListener() {
                MapPosUtils.startVoiceInput(mainActivity, mainActivity.getString(R.string.speak), 1500);
            }

            // Hides the fragment and keyboard, and leaves search mode only when no item was
            // picked. searchItemClickListener relies on this: longPressFromBundle sets itemClicked
            // before it calls hideSearch, so exitSearch is skipped.
            @Override
            public void hideSearch() {
                hideSearchFragment();
                MapPosUtils.closeKeyboard(mainActivity);
                if (!itemClicked) {
                    exitSearch();
                }
            }

            // Hands the tapped result to MainFunctions as a bundle with its coordinates, zoom,
            // name, type, uri and infobox handler.
            @Override
            public void searchItemClickListener(SearchResponse.Item searchItem) {
                MapPosUtils.closeKeyboard(mainActivity);
                MapPos mapPos = GeoUtils.toMapPos(searchItem.getLocation());
                // The POI id may be null and is passed as is.
                String crowdId = searchItem.getCrowdId() != null ? searchItem.getCrowdId() : null;
                String title = searchItem.getTitle();
                Bundle bundle = new Bundle();
                bundle.putDouble("X", mapPos.getX());
                bundle.putDouble("Y", mapPos.getY());
                bundle.putString("POI_ID", crowdId);
                bundle.putInt("ZOOM", (int) searchItem.getZoom());
                bundle.putString("NAME", title);
                bundle.putString("TYPE", searchItem.getType());
                bundle.putString("HUB_URI", searchItem.getUri());
                bundle.putBoolean("PERSONAL_POINT", false);
                // SHOW_ALL_BALLOON is true only for picks from the result list; suggestions,
                // history and personal points pass false.
                bundle.putBoolean("SHOW_ALL_BALLOON", true);
                bundle.putString("INFO_BOX_HANDLER", searchItem.getInfoBoxHandler());
                // exitSearch is false, so the search mode stays. If MainFunctions is set,
                // itemClicked is now true, and hideSearch closes the fragment without exiting.
                longPressFromBundle(Flow.Source.search(), bundle, false);
                hideSearch();
            }

            // The z value is fixed at 0. The crowd id and title are sent only when the suggestion
            // has a POI id, so a bare location opens with neither.
            @Override
            public void locationSuggestionItemClickListener(LocationSuggestionModel locationSuggestionModel) {
                MapPos mapPos = new MapPos(locationSuggestionModel.getLocation().getX(), locationSuggestionModel.getLocation().getY(), 0d);
                String crowdId = null, title = null;
                if (StringUtils.hasText(locationSuggestionModel.getPoiId())) {
                    crowdId = locationSuggestionModel.getPoiId();
                    title = locationSuggestionModel.getTitle();
                }

                Bundle bundle = new Bundle();
                bundle.putDouble("X", mapPos.getX());
                bundle.putDouble("Y", mapPos.getY());
                bundle.putString("POI_ID", crowdId);
                bundle.putInt("ZOOM", (int) locationSuggestionModel.getZoom());
                bundle.putString("NAME", title);
                bundle.putBoolean("PERSONAL_POINT", false);
                bundle.putBoolean("SHOW_ALL_BALLOON", false);
                bundle.putString("HUB_URI", locationSuggestionModel.getUri());
                bundle.putString("INFO_BOX_HANDLER", locationSuggestionModel.getInfoboxHandler());
                // Search is exited before the bundle is handed on, and the keyboard closes
                // afterwards.
                longPressFromBundle(Flow.Source.search(), bundle, true);
                MapPosUtils.closeKeyboard(mainActivity);
            }

            // Same as the suggestion path, with a stored integer zoom, a type, and the entry's
            // search id under HASH_ID.
            @Override
            public void historyItemClickListener(LocationHistoryModel locationHistoryModel) {
                MapPos mapPos = new MapPos(locationHistoryModel.getLocation().getX(), locationHistoryModel.getLocation().getY(), 0d);
                String crowdId = null, title = null;
                if (StringUtils.hasText(locationHistoryModel.getPoiId())) {
                    crowdId = locationHistoryModel.getPoiId();
                    title = locationHistoryModel.getTitle();
                }
                Bundle bundle = new Bundle();
                bundle.putDouble("X", mapPos.getX());
                bundle.putDouble("Y", mapPos.getY());
                bundle.putString("POI_ID", crowdId);
                bundle.putInt("ZOOM", locationHistoryModel.getZoom());
                bundle.putString("NAME", title);
                bundle.putString("TYPE", locationHistoryModel.getType());
                bundle.putBoolean("PERSONAL_POINT", false);
                bundle.putBoolean("SHOW_ALL_BALLOON", false);
                bundle.putString("HUB_URI", locationHistoryModel.getUri());
                bundle.putString("HASH_ID", locationHistoryModel.getSearchId());
                bundle.putString("INFO_BOX_HANDLER", locationHistoryModel.getInfoBoxHandler());
                longPressFromBundle(Flow.Source.search(), bundle, true);
            }

            // A logged-out user goes to login. Others open the bookmark list with the search
            // source and the activity's shared bookmark extra.
            @Override
            public void personalPointClickListener(View v) {
                if (!UserAccount.getInstance().isLoggedIn()) {
                    LoginLauncher.open(mainActivity);
                } else {
                    BookmarkActivity.Companion.start(mainActivity, BookmarkSourceType.SEARCH_SOURCE_TYPE, true,
                            BookmarkPageSource.SEARCH, mainActivity.getSharedState().getBookmarkExtra());
                }
            }

            @Override
            public boolean isBookmark(String crowdId) {
                return mainViewModel.isBookmarks(crowdId);
            }
        };

        // New fragment: the handler is created with the current night, home and work flags and the
        // onInfobox flag. A non-empty query is searched 200 ms after the transaction commits,
        // through runOnCommit and the main handler.
        if (fragment == null) {
            searchHandler = new SearchFragmentHandler(mainViewModel.isNightValue(),
                    mainViewModel.isHomeBookmarked(), mainViewModel.isWorkBookmarked(), onInfobox, searchMapAction);
            FragmentTransaction fragmentTransaction = fragmentManager.s();
            fragmentTransaction.z(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .t(R.id.searchFrameLayout, searchHandler.getFragment(), SearchFragmentHandler.TAG);
            if (query != null && !query.isEmpty()) {
                // Both the commit callback and the delay are needed so the query reaches a
                // fragment that is already attached. searchHandler is read when the post runs.
                fragmentTransaction.runOnCommit(() -> mainThreadHandler.postDelayed(() -> searchHandler.search(query), 200));
            }
            fragmentTransaction.i();
        } else {
            // Existing fragment: the callbacks are set statically on MapSearchFragment and a new
            // handler wraps that fragment. onInfobox and query are not applied on this path.
            MapSearchFragment.setFunctions(searchMapAction);
            searchHandler = new SearchFragmentHandler((MapSearchFragment) fragment);
        }
        mSearchFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Map operations the hosting screen provides through setMapFunctions. They cover camera
     * following, the search layer, opening an infobox from a bundle or a request, routing, header
     * and footer height updates, and explore entry.
     */
    public interface MainFunctions {
        void followUser(boolean shouldFollow);

        LocalVectorDataSource getSearchLayerDataSource();

        void longPressFromBundle(Flow.Source source, Bundle bundle);

        /**
         * Receives the loading flag and request builder that InfoboxRequestCreator passes through
         * mapLongPressed.
         */
        void mapLongPressed(boolean isInfoboxLoading, InfoboxRequestModelBuilder requestBuilder);

        void openRouting(RouteStateBundle routeStateBundle);

        void updateHeightFooter();

        void updateHeightHeader(int headerHeight);

        void exploreEntranceClicked(ExploreEntranceViewEntity newExploreEntranceViewEntity);
    }
}
