/*
 * Mutable holder of a latitude and longitude stored as boxed Doubles, either of which may be null.
 */
package unnamed;

/**
 * Minimal lat/lng data holder.
 */
public class LatLng3 {
    public Double latitude;
    public Double longitude;

    public LatLng3(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

}
