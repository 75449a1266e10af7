package unnamed;

/**
 * The styles of the map's layers in the style package, by day and by night: the base map, the
 * parcels over it, the points of interest and the background.
 */
public enum StyleSource {
    NORMAL_DAY("day", "parcel", "poi", "day"),
    NORMAL_NIGHT("night", "parcel", "poi", "night");

    private final String baseStyle;
    private final String overlayStyle;
    private final String labelStyle;
    private final String backgroundStyle;

    StyleSource(String baseStyle, String overlayStyle, String labelStyle, String backgroundStyle) {
        this.baseStyle = baseStyle;
        this.overlayStyle = overlayStyle;
        this.labelStyle = labelStyle;
        this.backgroundStyle = backgroundStyle;
    }

    public String getBaseStyle() {
        return baseStyle;
    }

    public String getOverlayStyle() {
        return overlayStyle;
    }

    public String getLabelStyle() {
        return labelStyle;
    }

    public String getBackgroundStyle() {
        return backgroundStyle;
    }
}
