package unnamed;

/**
 * A point tapped on the map: where it is, its hash id and its name.
 */
public final class SelectedPoi {
    public final Coordinate4326 location;
    public final String hashId;
    public final String name;

    public SelectedPoi(Coordinate4326 location, String hashId, String name) {
        this.location = location;
        this.hashId = hashId;
        this.name = name;
    }

    public Coordinate4326 getLocation() {
        return location;
    }

    public String getHashId() {
        return hashId;
    }

    public String getName() {
        return name;
    }
}
