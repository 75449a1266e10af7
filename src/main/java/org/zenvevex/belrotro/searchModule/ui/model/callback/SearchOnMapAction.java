/*
 * Callbacks that the search-on-map list uses to report item clicks and scrolling, to close or show
 * the search, and to report header and footer height changes. It also uses them to read map state
 * and bookmark status and to start share, browser, call, routing and bookmark actions. Compared
 * with SearchAction, it has no explore action and no SearchItemSource when adding a bookmark.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.BrowserMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.CallMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.RoutingMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.SaveMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ShareMetaData;

/**
 * Listener to interact with list on searchOnMap.
 */
public interface SearchOnMapAction {

    /**
     * Both this and scrollOnItem pass the whole result item, so the implementer can react to a
     * click and to the item scrolled into view separately.
     */
    void onClickOnItem(SearchResponse.Item model);

    void scrollOnItem(SearchResponse.Item model);

    void closeSearch();

    void focusOnResultOnMap();

    /**
     * Neither height callback carries a value; the implementer has to measure the header or footer
     * itself.
     */
    void updatedHeaderHeight();

    void updatedFooterHeight();

    void showList();

    MapPos getLocation();

    MapPos getCenter();

    Float getZoom();

    BoundModel getBound();

    /**
     * Takes the visibility as a flag, whereas closeSearch and showList take none.
     */
    void showSearchFragment(boolean visible);

    void openShare(ShareMetaData shareMetaData);

    void openBrowser(BrowserMetaData browserMetaData);

    void openCall(CallMetaData callMetaData);

    void openRouting(RoutingMetaData routingMetaData);

    /**
     * Add and remove take the same arguments here, so the bookmark state can be toggled from
     * either call with one update callback.
     */
    void openAddBookmark(SaveMetaData saveMetaData, BookmarkUpdateAction bookmarkUpdateAction);

    void openRemoveBookmark(SaveMetaData saveMetaData, BookmarkUpdateAction bookmarkUpdateAction);

    boolean isBookmark(String searchKey);
}
