package unnamed;

/**
 * The named zoom levels of the map camera; ZoomLevelProvider gives the level of each.
 */
public enum ZoomPreset {
    BOOKMARK_INFOBOX,
    INFOBOX_MIN,
    TRACK,
    EXPLORE_MIN,
    INITIAL,
    NAVIGATION_MAX,
    PEDESTRIAN_NAV
}
