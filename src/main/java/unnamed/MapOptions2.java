package unnamed;

/**
 * Filled only through the JsonKey names and has no setters. An absent key leaves its field null,
 * including the boxed zoomLevel.
 */
public class MapOptions2 {
    @JsonKey("center")
    private GeoPoint center;
    @JsonKey("zoomLevel")
    private Float zoomLevel;
    @JsonKey("button")
    private MapButton button;

    public MapButton getButton() {
        return button;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public Float getZoomLevel() {
        return zoomLevel;
    }
}
