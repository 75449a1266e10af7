package unnamed;

/**
 * The tile layers of the map, each named by the key its tile source and its offline store use.
 */
public enum LayerType2 {
    BASE("base"),
    POI("poi"),
    PARCEL("parcel"),
    SATELLITE("satelliteRaster"),
    TOPOGRAPHY("topography");

    private final String key;

    LayerType2(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
