package unnamed;

/**
 * Gives the user's last known location, for screens that start from where the user is (pickers,
 * add point, routing, the automatic dark mode).
 */
public interface UserLocationRepository {

    /**
     * Returns the last known location, or null when none is known yet.
     */
    Coordinate4326 getLastLocation();
}
