/*
 * Handles clicks in the search result list on a whole item, an action button or a sub-item. Each
 * path first hides the soft keyboard when a focused view exists. It then does its work and, when a
 * rank is attached, logs a selection record with the rank, the item's crowd id, the ad flag, the
 * time since the response and an action or sub-item id. Action and sub-item metadata is parsed by
 * a new Gson instance into a typed object and passed to the fragment's host functions. Bookmark
 * add and remove callbacks write the new saved state back to the view model by post id.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import searchlog.SearchLogger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.t_2;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.BrowserMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.CallMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ExploreMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.RoutingMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.SaveMetaData;
import org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData.ShareMetaData;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Item;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.SubItem;
import org.zenvevex.belrotro.searchModule.utils.worker.model.SearchLogModel;

import org.zenvevex.belrotro.searchModule.ui.model.SearchItemSource;

class MapSearchFragment$5 implements OnResultClickListener {
    public MapSearchFragment$5(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int searchRank) {
        // Any exception here, such as an out-of-range rank, is reported and printed rather than
        // rethrown.
        try {
            if (MapSearchFragment.getInputMethodManager(fragment) != null && MapSearchFragment.getHostActivity(fragment).getCurrentFocus() != null){
                MapSearchFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(MapSearchFragment.getHostActivity(fragment).getCurrentFocus().getWindowToken(), 0);
            }

            // -1 means no rank is attached to the click
            if (searchRank != -1) {
                // A null live-data value throws at this call and lands in the catch below.
                SearchResponse searchResponse = MapSearchFragment.getSearchViewModel(fragment).getSearchStateLiveData().getValue().getSearchResponse();
                if (searchResponse != null) {
                    String id = searchResponse.getId();
                    // Whole-item clicks index the fragment's response item list by rank, while the
                    // other two handlers index the recycler view's display items, so rank must
                    // mean the same position in both.
                    SearchResponse.Item item = MapSearchFragment.getSearchResultItems(fragment).get(searchRank);
                    MapSearchFragment.setSearchClickResult(fragment, item);
                    // The clicked item is stored on the fragment and saved to history under the
                    // response id before the selection is logged.
                    MapSearchFragment.saveSearchHistory(fragment, item, id);
                    // Elapsed time is now minus the response time, e.g. a response stamped 10000
                    // ms before the click logs 10000; the id field is null for whole-item clicks.
                    SearchLogModel searchLogModel = new SearchLogModel(searchRank, item.getCrowdId(), System.currentTimeMillis() - searchResponse.getTime(), "SELECTED_ON_LIST", item.isAd(), null);
                    SearchLogger.logSearchSelection(MapSearchFragment.getHostActivity(fragment), searchResponse.getId(), searchLogModel);
                }
            }
        } catch (Exception e) {
            MapSearchFragment.invokeGetFunction(fragment).captureException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onActionClick(int searchRank, int subRank, Action action) {
        // Here keyboard hiding runs outside the try, so an exception from it leaves the handler.
        if (MapSearchFragment.getInputMethodManager(fragment) != null && MapSearchFragment.getHostActivity(fragment).getCurrentFocus() != null){
            MapSearchFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(MapSearchFragment.getHostActivity(fragment).getCurrentFocus().getWindowToken(), 0);
        }
        try {
            Gson gson = new GsonBuilder().create();

            // Each case parses the action metadata into its own type and acts only if isValid
            // passes; any other type does nothing, but the selection is still logged below.
            switch (action.getType()) {
                case CALL:
                    CallMetaData callMetaData = CallMetaData.asJson(gson, action.getMetaData());
                    if (callMetaData.isValid()) {
                        // CALL goes through the static getFunctions, not
                        // invokeGetFunction(fragment) as the other cases do.
                        MapSearchFragment.getFunctions().openCall(callMetaData);
                    }
                    break;
                case SHARE:
                    ShareMetaData shareMetaData = ShareMetaData.asJson(gson, action.getMetaData());
                    if (shareMetaData.isValid()) {
                        MapSearchFragment.invokeGetFunction(fragment).openShare(shareMetaData);
                    }
                    break;
                case BROWSER:
                    BrowserMetaData browserMetaData = BrowserMetaData.asJson(gson, action.getMetaData());
                    if (browserMetaData.isValid()) {
                        MapSearchFragment.invokeGetFunction(fragment).openBrowser(browserMetaData);
                    }
                    break;
                case ROUTING:
                    RoutingMetaData routingMetaData = RoutingMetaData.asJson(gson, action.getMetaData());
                    if (routingMetaData.isValid()) {
                        MapSearchFragment.invokeGetFunction(fragment).openRouting(routingMetaData);
                    }
                    break;
                case SAVE:
                    SaveMetaData saveMetaData = SaveMetaData.asJson(gson, action.getMetaData());
                    if (saveMetaData.isValid()) {
                        MapSearchFragment.invokeGetFunction(fragment).openAddBookmark(saveMetaData, postId -> {
                            MapSearchFragment.getSearchViewModel(fragment).updateBookmarkState(postId, true);
                        }, SearchItemSource.SEARCH_RESULT_ITEM_SAVE);
                    }
                    break;
                // A SAVED action opens the remove-bookmark flow, and its callback clears the saved
                // state for that post id.
                case SAVED:
                    SaveMetaData removeMetaData = SaveMetaData.asJson(gson, action.getMetaData());
                    if (removeMetaData.isValid()) {
                        MapSearchFragment.invokeGetFunction(fragment).openRemoveBookmark(removeMetaData, (postId) -> {
                            MapSearchFragment.getSearchViewModel(fragment).updateBookmarkState(postId, false);
                        });
                    }
                    break;
                default:
                    break;
            }
            // Logging runs after dispatch, whether or not the metadata passed isValid, and records
            // the action id.
            if (searchRank != -1) {
                SearchResponse searchResponse = MapSearchFragment.getSearchViewModel(fragment).getSearchStateLiveData().getValue().getSearchResponse();
                if (searchResponse != null) {
                    Item item = MapSearchFragment.getSearchResultRecyclerView(fragment).getItems().get(searchRank);
                    SearchLogModel searchLogModel = new SearchLogModel(searchRank, item.getCrowdId(), System.currentTimeMillis() - searchResponse.getTime(), "SELECTED_ON_LIST", item.isAd(), action.getId());
                    SearchLogger.logSearchSelection(MapSearchFragment.getHostActivity(fragment), searchResponse.getId(), searchLogModel);
                }
            }
        } catch (t_2 e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubItemClick(int searchRank, int subRank, SubItem subItem) {
        try {
            if (MapSearchFragment.getInputMethodManager(fragment) != null && MapSearchFragment.getHostActivity(fragment).getCurrentFocus() != null){
                MapSearchFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(MapSearchFragment.getHostActivity(fragment).getCurrentFocus().getWindowToken(), 0);
            }
            Gson gson = new GsonBuilder().create();
            // Sub-item metadata is passed on without an isValid check; types other than EXPLORE
            // and BROWSER do nothing.
            switch (subItem.getSubItemType()) {
                case EXPLORE:
                    ExploreMetaData exploreMetaData = ExploreMetaData.asJson(gson, subItem.getMetaData());
                    MapSearchFragment.invokeGetFunction(fragment).openExplore(exploreMetaData);
                    break;
                case BROWSER:
                    BrowserMetaData browserMetaData = BrowserMetaData.asJson(gson, subItem.getMetaData());
                    MapSearchFragment.invokeGetFunction(fragment).openBrowser(browserMetaData);
                    break;
            }
            // The response is not null-checked here, so a missing response throws into the catch
            // and the selection is not logged.
            if (searchRank != -1) {
                SearchResponse searchResponse = MapSearchFragment.getSearchViewModel(fragment).getSearchStateLiveData().getValue().getSearchResponse();
                Item item = MapSearchFragment.getSearchResultRecyclerView(fragment).getItems().get(searchRank);
                SearchLogModel searchLogModel = new SearchLogModel(searchRank, item.getCrowdId(), System.currentTimeMillis() - searchResponse.getTime(), "SELECTED_ON_LIST", item.isAd(), subItem.getId());
                SearchLogger.logSearchSelection(MapSearchFragment.getHostActivity(fragment), searchResponse.getId(), searchLogModel);
            }
        }catch (Exception e){
            MapSearchFragment.invokeGetFunction(fragment).captureException(e);
            e.printStackTrace();
        }

    }

    final MapSearchFragment fragment;
}
