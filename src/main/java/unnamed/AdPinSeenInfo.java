package unnamed;

/**
 * The app mode in which ad pins were seen, as the map layer reports it and as seen pins are
 * stored: on the map, or during navigation (where the current route is kept with them).
 */
public enum AdPinSeenInfo {
    MAP,
    NAVIGATION
}
