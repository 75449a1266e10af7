/*
 * Holds one snapshot of the search screen: query, status and source codes, the last search
 * response, suggestions, shortcuts, history and a few flags. The copy constructor copies every
 * field by reference, so builders can derive a new snapshot from an old one. getSearchResultModel
 * turns the raw response into view items for a given UI state. It filters actions, sub-items and
 * images by that state and prefixes non-empty icon URIs with the response's icon base URL. In
 * every filter, a null or empty supported-UI list means the entry is shown in all UI states.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.state;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.model.response.creative.CreativeResponse;
import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionsModel;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.ClaimInfo;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Item;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.RateStars;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.RouteInfo;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.SubItem;

public class SearchUIState {
    private SearchResponse searchResponse;
    private SuggestionsModel suggestionsModel;
    private List<SearchShortcutUiState> shortcutObjects;
    private List<HistoryModel> historyModels;
    @Status
    private int status;
    @Source
    private int source;
    private String query;
    private boolean isHaveItemInMap;
    private boolean showingSuggestionEmptyState;
    private boolean isIncognito;

    /**
     * Passing null leaves every field at its Java default, so status is 0 (DEFAULT) and source is
     * 0 (MAP).
     */
    public SearchUIState(SearchUIState another) {
        if (another == null) {
            return;
        }
        this.searchResponse = another.searchResponse;
        this.suggestionsModel = another.suggestionsModel;
        this.historyModels = another.historyModels;
        this.status = another.status;
        this.source = another.source;
        this.query = another.query;
        this.isHaveItemInMap = another.isHaveItemInMap;
        this.showingSuggestionEmptyState = another.showingSuggestionEmptyState;
        this.isIncognito = another.isIncognito;
        this.shortcutObjects = another.shortcutObjects;
    }

    /**
     * Keeps an action when its supported-UI list is null, empty or contains the given state,
     * except that routing actions are dropped while navigating. For example, a ROUTING action
     * listing NAVIGATION is dropped in NAVIGATION, while a CALL action with no list is kept. The
     * list itself must be non-null, which getActions checks before calling.
     */
    private List<SearchResponse.Item.Action> filterActions(List<SearchResponse.Item.Action> searchActionList, SearchResponse.UIState UIstate) {
        List<SearchResponse.Item.Action> out = new ArrayList<>();
        // In the ROUTING state no action survives, whatever its type or supported-UI list.
        if (UIstate == SearchResponse.UIState.ROUTING) {
            return out;
        }
        for (SearchResponse.Item.Action action : searchActionList) {
            if ((action.getSupportedUi() == null || action.getSupportedUi().isEmpty() || action.getSupportedUi().contains(UIstate)) &&
                    (action.getType() != SearchResponse.Item.Action.Type.ROUTING || UIstate != SearchResponse.UIState.NAVIGATION)) {
                out.add(action);
            }
        }
        return out;
    }

    /**
     * Returns every image URL when the images block supports the state, and an empty list
     * otherwise. Null images or null URLs also give an empty list, so callers never receive null.
     */
    private List<String> filterImages(SearchResponse.Item.Images images, SearchResponse.UIState UIstate) {
        List<String> out = new ArrayList<>();
        if (images != null) {
            if (images.getSupportedUi() == null || images.getSupportedUi().isEmpty() || images.getSupportedUi().contains(UIstate)) {
                if (images.getUrls() != null) {
                    out.addAll(images.getUrls());
                }
            }
        }
        return out;
    }

    /**
     * Applies the same supported-UI rule as filterActions but has no type-specific exclusions; a
     * null input list would throw, so getSubItems checks for null first.
     */
    private List<SearchResponse.Item.SubItem> filterSubItems(List<SearchResponse.Item.SubItem> searchSubItemList, SearchResponse.UIState UIstate) {
        List<SearchResponse.Item.SubItem> out = new ArrayList<>();
        for (SearchResponse.Item.SubItem subItem : searchSubItemList) {
            if (subItem.getSupportedUi() != null && !subItem.getSupportedUi().isEmpty()) {
                if (subItem.getSupportedUi().contains(UIstate)) {
                    out.add(subItem);
                }
            } else out.add(subItem);
        }
        return out;
    }

    /**
     * Prefixes only a non-empty URI; null or empty is returned unchanged. For example, base
     * "icons/" with "a.png" gives "icons/a.png", and an empty base leaves "a.png" as it is.
     */
    private String getActionItemIconUrl(String baseUrl, SearchResponse.Item.Action actionItem) {
        if (actionItem.getIconUri() != null && !actionItem.getIconUri().isEmpty()) {
            return baseUrl + actionItem.getIconUri();
        } else {
            return actionItem.getIconUri();
        }
    }

    /**
     * Maps each action that survives filterActions to the view's Action model, carrying over id,
     * title, icon, mini and suggested flags and metadata.
     */
    private List<Action> getActions(SearchResponse.UIState UIstate, SearchResponse.Item responseItem, String baseUrl) {
        List<Action> out = new ArrayList<>();
        if (responseItem.getActions() != null) {
            for (SearchResponse.Item.Action action : filterActions(responseItem.getActions(), UIstate)) {
                // Stays null for any domain type without a case below, and that action is still
                // added with a null type; a null domain type makes the switch throw
                // NullPointerException.
                Action.Type type = null;
                switch (action.getType()) {
                    case CALL:
                        type = Action.Type.CALL;
                        break;
                    case SHARE:
                        type = Action.Type.SHARE;
                        break;
                    case BROWSER:
                        type = Action.Type.BROWSER;
                        break;
                    case SAVE:
                        // The item's bookmark flag decides whether the view shows the action as
                        // already saved.
                        type = responseItem.isBookmark() ? Action.Type.SAVED : Action.Type.SAVE;
                        break;
                    case ROUTING:
                        type = Action.Type.ROUTING;
                        break;
                }
                String iconUrl = getActionItemIconUrl(baseUrl, action);
                Action model = new Action(action.getId(), action.getTitle(), iconUrl, type, action.isMini(), action.isSuggested(), action.getMetaData());
                out.add(model);
            }
        }
        return out;
    }

    /**
     * Maps filtered sub-items to the view model; unlike actions, a sub-item whose type has no case
     * below is skipped.
     */
    private List<SubItem> getSubItems(SearchResponse.UIState UIstate, SearchResponse.Item responseItem) {
        List<SubItem> out = new ArrayList<>();
        if (responseItem.getSubItems() != null) {
            for (SearchResponse.Item.SubItem subItem : filterSubItems(responseItem.getSubItems(), UIstate)) {
                SubItem.SubItemType subItemType = null;
                switch (subItem.getSubItemType()) {
                    case EXPLORE:
                        subItemType = SubItem.SubItemType.EXPLORE;
                        break;
                    case BROWSER:
                        subItemType = SubItem.SubItemType.BROWSER;
                        break;
                }
                // Skipping here keeps sub-items with no mapping out of the list entirely, rather
                // than adding them with a null type.
                if (subItemType != null) {
                    out.add(new SubItem(subItem.getId(), subItemType, subItem.getImageLink(), subItem.getTitle(), subItem.getDescription(), subItem.getMetaData()));
                }
            }
        }
        return out;
    }

    public List<HistoryModel> getHistoryModels() {
        return historyModels;
    }

    public String getQuery() {
        return query;
    }

    public SearchResponse getSearchResponse() {
        return searchResponse;
    }

    /**
     * Builds fresh view items on every call; it returns an empty list when there is no response or
     * item list, and it skips null items. The order of the response's items is kept.
     */
    public List<Item> getSearchResultModel(SearchResponse.UIState UIstate) {
        List<Item> searchResultList = new ArrayList<>();
        if (searchResponse != null && searchResponse.getItems() != null) {
            // Stays empty when the response has no base URL, so icon URIs then pass through
            // unchanged.
            String baseUrl = "";
            if (searchResponse.getIconBaseUrl() != null) {
                baseUrl = searchResponse.getIconBaseUrl();
            }
            for (SearchResponse.Item item : searchResponse.getItems()) {
                if (item == null) continue;
                Item searchItem = new Item();
                searchItem.setId(item.getId());
                searchItem.setTitle(item.getTitle());
                searchItem.setSubtitle(item.getSubtitle());
                searchItem.setCategory(item.getCategory());
                searchItem.setType(item.getType());
                searchItem.setLocation(item.getLocation());
                searchItem.setZoom(item.getZoom());
                // Like action icons, the item icon is prefixed only when its URI is non-empty.
                searchItem.setIconUri(item.getIconUri() != null && !item.getIconUri().isEmpty() ? baseUrl + item.getIconUri() : item.getIconUri());
                searchItem.setTypeTitle(item.getTypeTitle());
                searchItem.setCrowdId(item.getCrowdId());
                searchItem.setBookmark(item.isBookmark());
                searchItem.setAd(item.isAd());

                // Optional nested blocks are converted only when present; when absent, the Item's
                // field keeps its own default.
                if (item.getCreative() != null) {
                    searchItem.setCreative(CreativeResponse.toCreative(item.getCreative()));
                }

                if (item.getRouteInfo() != null) {
                    searchItem.setRouteInfo(new RouteInfo(item.getRouteInfo().getDuration(), item.getRouteInfo().getDistance()));
                }

                if (item.getClaimInfo() != null) {
                    searchItem.setClaimInfo(new ClaimInfo(item.getClaimInfo().getVerifyIconUrl()));
                }

                searchItem.setUri(item.getUri());
                searchItem.setInfoBoxHandler(item.getInfoBoxHandler());

                if (item.getStatus() != null) {
                    searchItem.setStatus(new org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Status(
                            item.getStatus().getDescription(),
                            item.getStatus().getColor()));
                }

                if (item.getRateStars() != null) {
                    searchItem.setRateStars(new RateStars(item.getRateStars().getRate(), item.getRateStars().getVote()));
                }

                // Only sub-items, images and actions depend on UIstate; every other field is the
                // same whichever state is asked for.
                searchItem.setSubItems(getSubItems(UIstate, item));
                searchItem.setImageUrls(filterImages(item.getImages(), UIstate));
                searchItem.setActions(getActions(UIstate, item, baseUrl));

                searchResultList.add(searchItem);
            }
        }
        return searchResultList;
    }

    /**
     * Returns the stored list itself, which may be shared with other snapshots through the copy
     * constructor.
     */
    public List<SearchShortcutUiState> getShortcutObjects() {
        return shortcutObjects;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public SuggestionsModel getSuggestionsModel() {
        return suggestionsModel;
    }

    public boolean isHaveItemInMap() {
        return isHaveItemInMap;
    }

    public boolean isIncognito() {
        return isIncognito;
    }

    public boolean isShowingSuggestionEmptyState() {
        return showingSuggestionEmptyState;
    }

    public void setHaveItemInMap(boolean haveItemInMap) {
        isHaveItemInMap = haveItemInMap;
    }

    public void setHistoryModels(List<HistoryModel> historyModels) {
        this.historyModels = historyModels;
    }

    public void setIncognito(boolean incognito) {
        isIncognito = incognito;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSearchResponse(SearchResponse searchResponse) {
        this.searchResponse = searchResponse;
    }

    public void setShortcutObjects(List<SearchShortcutUiState> shortcutObjects) {
        this.shortcutObjects = shortcutObjects;
    }

    public void setShowingSuggestionEmptyState(boolean showingSuggestionEmptyState) {
        this.showingSuggestionEmptyState = showingSuggestionEmptyState;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuggestionsModel(SuggestionsModel suggestionsModel) {
        this.suggestionsModel = suggestionsModel;
    }

    /**
     * Leaves out shortcutObjects and isIncognito, so two states that differ only in those fields
     * print the same.
     */
    @Override
    public String toString() {
        return "SearchUIState{" +
                "searchResponse=" + searchResponse +
                ", suggestionsModel=" + suggestionsModel +
                ", historyModels=" + historyModels +
                ", status=" + status +
                ", source=" + source +
                ", query='" + query + '\'' +
                ", isHaveItemInMap=" + isHaveItemInMap +
                ", showingSuggestionEmptyState=" + showingSuggestionEmptyState +
                '}';
    }
}
