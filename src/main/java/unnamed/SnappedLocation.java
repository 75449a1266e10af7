/*
 * Records a location fix as a raw coordinate and its snapped counterpart, plus speed, bearing and
 * accuracy. SerializedName fixes the field names for Gson. Equality and hashing cover all five
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SnappedLocation {

    @SerializedName(value = "originalLocation")
    private final Coordinate4326 originalLocation;

    @SerializedName(value = "snappedLocation")
    private final Coordinate4326 snappedLocation;

    @SerializedName(value = "speed")
    private final float speed;

    @SerializedName(value = "bearing")
    private final float bearing;

    @SerializedName(value = "accuracy")
    private final float accuracy;

    public SnappedLocation(
            Coordinate4326 originalLocation,
            Coordinate4326 snappedLocation,
            float speed,
            float bearing,
            float accuracy
    ) {
        this.originalLocation = originalLocation;
        this.snappedLocation = snappedLocation;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
    }

    /**
     * Original raw location coordinates
     */
    public final Coordinate4326 getOriginalLocation() {
        return originalLocation;
    }

    /**
     * Snapped location coordinates
     */
    public final Coordinate4326 getSnappedLocation() {
        return snappedLocation;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // Coordinates are compared with the null-safe Intrinsics.areEqual. Floats use
        // Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
        if (!(o instanceof SnappedLocation)) return false;

        SnappedLocation that = (SnappedLocation) o;

        if (!Intrinsics.areEqual(originalLocation, that.originalLocation)) return false;

        if (!Intrinsics.areEqual(snappedLocation, that.snappedLocation)) return false;

        if (Float.compare(speed, that.speed) != 0) return false;

        if (Float.compare(bearing, that.bearing) != 0) return false;

        return Float.compare(accuracy, that.accuracy) == 0;
    }

    @Override
    public int hashCode() {
        int result = originalLocation.hashCode();
        result = 31 * result + (snappedLocation != null ? snappedLocation.hashCode() : 0);
        // floatToIntBits follows the same rules as Float.compare in equals, so equal objects hash
        // alike.
        result = 31 * result + Float.floatToIntBits(speed);
        result = 31 * result + Float.floatToIntBits(bearing);
        result = 31 * result + Float.floatToIntBits(accuracy);
        return result;
    }

    @Override
    public String toString() {
        Coordinate4326 snapped = this.snappedLocation;
        Double snappedLatitude = snapped != null ? Double.valueOf(snapped.getLat()) : null;
        Double snappedLongitude = snapped != null ? Double.valueOf(snapped.getLng()) : null;
        // Comma-separated in the order snapped latitude, snapped longitude, accuracy, original
        // latitude, original longitude, speed, bearing. A null snapped location prints null for
        // both of its values.
        return snappedLatitude + "," +
                snappedLongitude + "," +
                accuracy + "," +
                originalLocation.getLat() + "," +
                originalLocation.getLng() + "," +
                speed + "," +
                bearing;
    }
}
