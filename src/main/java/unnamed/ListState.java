package unnamed;

/**
 * What the bookmark list shows: nothing yet, the login or incognito notice, the empty list, no
 * search match, the search results or the whole list.
 */
public enum ListState {
    NOT_SET,
    NO_LOGIN,
    INCOGNITO,
    EMPTY,
    SEARCH_NOT_FOUND,
    SHOW_SEARCH_RESULT_LIST,
    SHOW_LIST
}
