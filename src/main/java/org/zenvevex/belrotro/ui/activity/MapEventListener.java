/*
 * Routes bookmark UI callbacks to MainActivity. Add and show requests are dispatched, and their
 * loaded results go to the activity's feature handler or bookmark handler. Clear refreshes the
 * bookmarks, and refresh rebuilds a place-mode search result before the infobox is refreshed.
 */
package org.zenvevex.belrotro.ui.activity;

import unnamed.BookmarkRequest;
import unnamed.BookmarkUiHandler;
import unnamed.FuelCategory;
import unnamed.SearchResult;

public class MapEventListener implements BookmarkUiHandler.BookmarkListener {

    private final MainActivity mainActivity;

    public MapEventListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void clear() {
        mainActivity.refreshBookmarks();
    }


    @Override
    public void addBookmark(BookmarkRequest request) {
        request.dispatch((position, title, item) -> MainActivity.onFeatureLoaded(mainActivity, position, title, item));
    }

    @Override
    public void refresh() {
        SearchResult result = MainActivity.getViewModel(mainActivity).getSearchResult().f();
        // Nothing happens when there is no search result or it is not in place mode.
        if (result != null && result.isPlaceMode()) {
            // A result tagged infobox is swapped for a copy with a FuelCategory that keeps the
            // same tag, so a later refresh takes this branch again.
            if (result.hasTag("infobox"))
                MainActivity.getViewModel(mainActivity).setSearchResult(new SearchResult.SearchResultBuilder(result).setCategory(new FuelCategory()).setTag("infobox").build());
            // The infobox refresh is handed to runWhenReady instead of being called directly.
            MainActivity.runWhenReady(mainActivity, () -> MainActivity.getInfoboxFragment(mainActivity).refresh());
        }
    }

    @Override
    public void showBookmark(BookmarkRequest request) {
        request.dispatch((position, title, item) -> MainActivity.onBookmarkLoaded(mainActivity, position, title, item));
    }
}
