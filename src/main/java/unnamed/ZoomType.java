package unnamed;

/**
 * The zoom band a map balloon is shown in: the map managers keep one layer for low zoom levels
 * and one for high zoom levels.
 */
public enum ZoomType {
    ZOOM_LOW_LEVELS,
    ZOOM_HIGH_LEVELS
}
