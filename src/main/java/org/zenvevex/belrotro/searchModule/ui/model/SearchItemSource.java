package org.zenvevex.belrotro.searchModule.ui.model;

/**
 * Where in the search screens an action on an item started. The name is passed on as the
 * "SOURCE" of the bookmark and choose-from-map screens and logged with the search result action.
 */
public enum SearchItemSource {
    SEARCH_RESULT_LIST,
    SEARCH_RESULT_ITEM_SAVE,
    SEARCH_RESULT_ON_MAP_ITEM_SAVE,
    SEARCH_HISTORY_ITEM_POPUP,
    SEARCH_HOME_NOT_EXIST,
    SEARCH_WORK_NOT_EXIST,
    RESULT_HEADER_SHARE_ICON,
    BOOKMARK_HEADER_SHARE_ICON,
    DESTINATION_HEADER_SPLIT_ICON,
    ORIGIN_SHARE_LOCATION,
    ORIGIN_BOOKMARK_ICON
}
