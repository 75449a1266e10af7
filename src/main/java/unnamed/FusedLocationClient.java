package unnamed;

/**
 * The location client a fix source reports to; told when the source's updates end.
 */
public interface FusedLocationClient {
    void removeLocationUpdates();
}
