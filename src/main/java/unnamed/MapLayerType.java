package unnamed;

/**
 * The map layers the layer sheet switches, by the key it sends with each change (a dynamic
 * layer's key is DYNAMIC's followed by its index).
 */
public enum MapLayerType {
    BASE("base"),
    SATELLITE("satellite"),
    TRAFFIC("traffic"),
    METRO("metro"),
    PERSONAL_POINT("personal_point"),
    THREE_D("3d"),
    AIR_POLLUTION("air_pollution"),
    STREET_VIEW("street_view"),
    DYNAMIC("dynamic_");

    private final String key;

    MapLayerType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
