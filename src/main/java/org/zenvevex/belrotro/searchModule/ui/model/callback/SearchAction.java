/*
 * Callbacks that the search screen uses to report clicks on suggestions, home, work, results,
 * history and personal points. It also uses them to read map state and bookmark status, to report
 * exceptions, and to start follow-up actions for a result. Each open method takes the metadata
 * type of its own action, so the implementer gets exactly the data that action needs. Bookmark
 * changes pass a BookmarkUpdateAction so the implementer can report the changed search key back.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback;

import android.view.View;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.BrowserMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.CallMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ExploreMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.RoutingMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.SaveMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ShareMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.LocationSuggestionModel;

import org.zenvevex.belrotro.searchModule.ui.model.SearchItemSource;

/**
 * Listener to interact with the search screen.
 */
public interface SearchAction {

    /**
     * Location suggestions arrive as LocationSuggestionModel, while search results come through
     * searchItemClickListener as SearchResponse.Item.
     */
    void locationSuggestionItemClickListener(LocationSuggestionModel locationSuggestionModel);

    void homeExistClickListener(View view);

    void homeNotExistClickListener(View view);

    void workExistClickListener(View view);

    void workNotExistClickListener(View view);

    void focusOnResultOnMap();

    void hideSearch();

    void microphoneClickListener();

    void choiceOnMapResultFabClickListener(View view);

    void searchItemClickListener(SearchResponse.Item searchItemResponse);

    void historyItemClickListener(LocationHistoryModel locationHistoryModel);

    void personalPointClickListener(View view);

    MapPos getLocation();

    MapPos getCenter();

    Float getZoom();

    BoundModel getBound();

    /**
     * The only setter here; the other map-state methods only read values.
     */
    void setFollowUserLocation(boolean followUserLocation);

    boolean isMapMode();

    boolean isBookmark(String searchKey);

    /**
     * Lets the search screen hand a caught Throwable to the implementer instead of handling it
     * itself.
     */
    void captureException(Throwable e);

    void openShare(ShareMetaData shareMetaData);

    void openBrowser(BrowserMetaData browserMetaData);

    void openCall(CallMetaData callMetaData);

    void openExplore(ExploreMetaData exploreMetaData);

    void openRouting(RoutingMetaData routingMetaData);

    /**
     * Only the add path takes a SearchItemSource; removal needs just the metadata and the update
     * callback.
     */
    void openAddBookmark(SaveMetaData saveMetaData, BookmarkUpdateAction update, SearchItemSource searchItemSource);

    void openRemoveBookmark(SaveMetaData saveMetaData, BookmarkUpdateAction update);

    /**
     * Takes no argument, unlike focusOnResultOnMap and the other open methods, so the implementer
     * must already hold whatever it shows.
     */
    void openShowOnMap();
}
