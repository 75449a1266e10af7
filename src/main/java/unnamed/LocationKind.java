package unnamed;

/**
 * The location, navigator, flag, north indicator and bookmark markers a skin draws.
 */
public enum LocationKind implements LocationKey {
    LOCATION_ACCURATE,
    LOCATION_GOOD,
    LOCATION_FAIR,
    LOCATION_POOR,
    LOCATION_STALE,
    NAVIGATION_POINT,
    NAVIGATION_POINT_DISABLED,
    NAVIGATOR_CAR,
    NAVIGATOR_CAR_BATTERY_SAVER,
    NAVIGATOR_MOTORCYCLE,
    NAVIGATOR_BICYCLE,
    NAVIGATOR_PEDESTRIAN,
    DESTINATION_FLAG,
    MIDDLE_DESTINATION_FLAG,
    ROUTE_END,
    LONG_PRESS,
    NORTH_LIGHT,
    NORTH_DARK,
    NORTH_FAB_DAY,
    NORTH_FAB_NIGHT,
    NORTH_FAB_LABEL_DAY,
    NORTH_FAB_LABEL_NIGHT,
    BOOKMARK_HOME,
    BOOKMARK_WORK,
    BOOKMARK_PIN1,
    BOOKMARK_PIN2,
    BOOKMARK_PIN3,
    BOOKMARK_PIN4,
    BOOKMARK_ADD_HOME,
    BOOKMARK_ADD_WORK;

    /**
     * The location marker for a fix of the given accuracy radius in meters; a fix that is no longer
     * being updated shows as stale whatever its accuracy.
     */
    public static LocationKind resolve(float radius, boolean active) {
        if (!active) return LOCATION_STALE;
        if (radius <= 10) return LOCATION_ACCURATE;
        if (radius <= 30) return LOCATION_GOOD;
        if (radius <= 100) return LOCATION_FAIR;
        return LOCATION_POOR;
    }

    /** The navigation point marker, drawn greyed out when navigation is disabled. */
    public static LocationKind forPoint(boolean enabled) {
        return enabled ? NAVIGATION_POINT : NAVIGATION_POINT_DISABLED;
    }
}
