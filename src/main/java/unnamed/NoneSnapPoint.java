package unnamed;

/**
 * The user's origin as the device reported it, before it is snapped to a road, sent inside a
 * route request's origin. snapped tells the router it may snap it using the direction info.
 */
public class NoneSnapPoint {
    private final boolean snapped;
    private final double lat;
    private final double lng;

    public NoneSnapPoint(boolean snapped, double lat, double lng) {
        this.snapped = snapped;
        this.lat = lat;
        this.lng = lng;
    }

    public boolean isSnapped() {
        return snapped;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
