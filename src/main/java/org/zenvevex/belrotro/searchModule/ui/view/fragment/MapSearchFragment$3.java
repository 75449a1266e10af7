/*
 * Reacts to taps on search-history rows for the map search fragment. Delete forwards the entry to
 * the view model. Bookmarking hides the keyboard, turns the stored location into a coordinate and
 * opens the add-bookmark flow, whose callback marks the history entry as bookmarked by post id. A
 * plain click hides the keyboard, then branches on the history subtype: location entries go to the
 * host functions, close the search, and are logged and tracked, while keyword entries only refill
 * the search title.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import searchlog.SearchLogger;

import com.rallevia.core.MapPos;
import com.vividsolutions.jts.geom.Coordinate;

import org.zenvevex.belrotro.searchModule.ui.model.callback.SearchHistoryAction;
import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.KeywordHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.SaveMetaData;

import analytics.AnalyticsProvider;

import analytics.SearchAnalyticsEvent;
import org.zenvevex.belrotro.searchModule.ui.model.SearchItemSource;

import unnamed.DeviceUtils;
import org.zenvevex.belrotro.utils.GeoUtils;

class MapSearchFragment$3 implements SearchHistoryAction {
    public MapSearchFragment$3(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(HistoryModel history) {
        MapSearchFragment.getSearchViewModel(fragment).deleteHistory(history);
    }

    @Override
    public void onAddToBookmark(LocationHistoryModel history) {
        DeviceUtils.hideKeyboard(MapSearchFragment.getHostActivity(fragment));
        // The location's X and Y are wrapped in a MapPos first so GeoUtils can convert it to a JTS
        // Coordinate.
        Coordinate coordinate = GeoUtils.toCoordinate(new MapPos(history.getLocation().getX(), history.getLocation().getY()));
        MapSearchFragment.invokeGetFunction(fragment).openAddBookmark(new SaveMetaData(history.getTitle(), coordinate, history.getPoiId()), postId -> {
            MapSearchFragment.getSearchViewModel(fragment).updateHistoryBookmarkState(postId, true);
        }, SearchItemSource.SEARCH_HISTORY_ITEM_POPUP);
    }

    @Override
    public void onClick(HistoryModel history) {
        // A failure while hiding the keyboard is reported and printed, but the click is still
        // handled below.
        try {
            // Either a missing input manager or no focused view skips hiding the keyboard.
            if (MapSearchFragment.getInputMethodManager(fragment) != null && MapSearchFragment.getHostActivity(fragment).getCurrentFocus() != null){
                MapSearchFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(MapSearchFragment.getHostActivity(fragment).getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e){
            MapSearchFragment.invokeGetFunction(fragment).captureException(e);
            e.printStackTrace();
        }

        if (history instanceof LocationHistoryModel){
            LocationHistoryModel model = (LocationHistoryModel) history;
            MapSearchFragment.invokeGetFunction(fragment).historyItemClickListener(model);
            MapSearchFragment.invokeGetFunction(fragment).hideSearch();
            // Click logging needs a search id; a null or empty id skips it.
            if (model.getSearchId() != null && !model.getSearchId().isEmpty()){
                SearchLogger.logSearchClick(MapSearchFragment.getHostActivity(fragment), model.getSearchId());
            }
            MapSearchFragment.getSearchViewModel(fragment).onHistoryClicked(history);
            AnalyticsProvider.getInstance(MapSearchFragment.getHostActivity(fragment)).getTracker().trackEvent(SearchAnalyticsEvent.BELROTRO_LOCATION_HISTORY_CLICKED, false);
        } else if (history instanceof KeywordHistoryModel){
            KeywordHistoryModel model = (KeywordHistoryModel) history;
            fragment.setSearchTitle(model.getTitle());
            AnalyticsProvider.getInstance(MapSearchFragment.getHostActivity(fragment)).getTracker().trackEvent(SearchAnalyticsEvent.BELROTRO_KEYWORD_HISTORY_CLICKED, false);
        }
    }

    final MapSearchFragment fragment;
}
