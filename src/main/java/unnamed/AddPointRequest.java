/*
 * Immutable value holding a longitude, latitude and zoom; Gson reads and writes them under the
 * short JSON keys x, y and z instead of the field names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class AddPointRequest {
    @SerializedName("x")
    private final double longitude;

    @SerializedName("y")
    private final double latitude;

    @SerializedName("z")
    private final double zoom;

    public AddPointRequest(double longitude, double latitude, double zoom) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddPointRequest)) return false;

        AddPointRequest other = (AddPointRequest) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the Double.hashCode values used in hashCode.
        if (Double.compare(longitude, other.longitude) != 0) return false;
        if (Double.compare(latitude, other.latitude) != 0) return false;
        return Double.compare(zoom, other.zoom) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(longitude);
        // Uses the usual 31-multiplier combination, so field order matters: swapping longitude and
        // latitude generally yields a different hash.
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(zoom);
        return result;
    }

    @Override
    public String toString() {
        return "AddPointRequest(longitude=" + longitude + ", latitude=" + latitude + ", zoom=" + zoom + ")";
    }
}
