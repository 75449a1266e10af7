package unnamed;

/**
 * A place on the earth in degrees, built as (longitude, latitude): the location an add-comment
 * search is made around.
 */
public final class LngLat {
    public final double longitude;
    public final double latitude;

    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }
}
