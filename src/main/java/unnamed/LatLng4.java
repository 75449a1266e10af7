package unnamed;

import com.google.gson.annotations.SerializedName;
import com.rallevia.core.MapPos;

/**
 * A WGS84 point as the servers take it: lat and lng, made from a map position (x is the
 * longitude, y the latitude).
 */
public class LatLng4 {

    @SerializedName("lat")
    private final double lat;
    @SerializedName("lng")
    private final double lng;

    public LatLng4(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public LatLng4(MapPos pos) {
        this(pos.getY(), pos.getX());
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LatLng4)) return false;
        LatLng4 point = (LatLng4) other;
        return Double.compare(lat, point.lat) == 0 && Double.compare(lng, point.lng) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(lat) * 31 + Double.hashCode(lng);
    }

    @Override
    public String toString() {
        return "LatLng4(lat=" + lat + ", lng=" + lng + ")";
    }
}
