package unnamed;

/**
 * The screen a route request comes from; the routing server gets it as the request's appState.
 */
public enum RouteType {
    ROUTING,
    INFOBOX,
    ALTER_ROUTE,
    ANDROID_AUTO;

    /**
     * The appState text sent for this source, which is the constant's name.
     */
    public String getValue() {
        return name();
    }
}
