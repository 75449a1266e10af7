package unnamed;

/**
 * The tile layers of the map, each named by the key its tile source and its offline store use.
 */
public enum TileLayerType {
    BASE("base"),
    POI("poi"),
    PARCEL("parcel"),
    SATELLITE("satelliteRaster"),
    TOPOGRAPHY("topography");

    private final String key;

    TileLayerType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
