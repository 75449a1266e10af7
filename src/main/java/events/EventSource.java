package events;

/**
 * The screen that opened a search screen, logged with the screen's events.
 */
public enum EventSource {
    SEARCH_PAGE
}
