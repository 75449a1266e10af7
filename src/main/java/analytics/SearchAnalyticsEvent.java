package analytics;

/**
 * Events of the search screens that are sent through the app's analytics: taps on history entries,
 * and the kinds of tap on a search result ({@link ClickType}).
 */
public enum SearchAnalyticsEvent {
    BELROTRO_KEYWORD_HISTORY_CLICKED,
    BELROTRO_LOCATION_HISTORY_CLICKED;

    /**
     * Which part of a search result was tapped.
     */
    public enum ClickType {
        ITEM_CLICK,
        SHARE_CLICK,
        ROUTE_ITEM_CLICK,
        SPLIT_DESTINATION_CLICK,
        BOOKMARK_CLICK
    }
}
