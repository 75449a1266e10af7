/*
 * Supplies a location: the given one, else the repository's last known one, else the coordinate
 * (0, 0).
 */
package unnamed;

public final class LocationFallback {

    public final UserLocationRepository source;

    public LocationFallback(UserLocationRepository source) {
        this.source = source;
    }

    public final Coordinate4326 resolveLocation(Coordinate4326 location) {
        if (location == null) {
            location = source.getLastLocation();
            if (location == null) location = new Coordinate4326(0, 0);
        }
        return location;
    }
}
