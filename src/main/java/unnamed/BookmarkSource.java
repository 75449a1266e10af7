package unnamed;

/**
 * Where a bookmark sheet or the bookmark list was opened from. It travels in the sheet's
 * arguments and in intents by enum name and is logged when the sheet opens.
 */
public enum BookmarkSource {
    DEFAULT_SOURCE_TYPE,
    PUSH,
    INFOBOX,
    ADD_POINT,
    SPOTLIGHT,
    BOOKMARK_HOME_NOT_EXIST,
    BOOKMARK_WORK_NOT_EXIST,
    BOOKMARK_CHOOSE_FROM_MAP,
    BOOKMARK_ITEM_EDIT_POPUP,
    BOOKMARK_ITEM_DELETE_POPUP,
    BOOKMARK_SEARCH_HISTORY_PLUS_BUTTON,
    MAP_BOTTOM_SHEET_HOME_NOT_EXIST,
    MAP_BOTTOM_SHEET_WORK_NOT_EXIST,
    SEARCH_RESULT_ITEM,
    SEARCH_ON_MAP_RESULT_ITEM,
    /**
     * The bookmark list on the main page; not logged.
     */
    MAINPAGE
}
