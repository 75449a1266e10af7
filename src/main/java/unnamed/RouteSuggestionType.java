package unnamed;

/**
 * What a periodic route check suggests: take the new route at once, force the update, offer it as
 * an alternative, or nothing known.
 */
public enum RouteSuggestionType {
    AUTO_RENAVIGATE,
    FORCE_UPDATE,
    ALTER_ROUTE,
    UNKNOWN
}
