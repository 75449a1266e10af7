/*
 * An immutable value that pairs a Coordinate4326 with a double distance; equals, hashCode and
 * toString all cover both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SnappedPointResult {
    public final Coordinate4326 coordinate;
    public final double distance;

    public final Coordinate4326 getCoordinate() {
        return this.coordinate;
    }

    public final double getDistance() {
        return this.distance;
    }

    public SnappedPointResult(Coordinate4326 coordinate, double distance) {
        this.coordinate = coordinate;
        this.distance = distance;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnappedPointResult)) {
            return false;
        }
        SnappedPointResult other = (SnappedPointResult) obj;
        if (!Intrinsics.areEqual(this.coordinate, other.coordinate)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which agrees with
        // Double.hashCode, so equal objects hash the same.
        return Double.compare(this.distance, other.distance) == 0;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Calls coordinate.hashCode directly, so coordinate has to be non-null here.
        return (this.coordinate.hashCode() * 31) + Double.hashCode(this.distance);
    }

    @Override // java.lang.Object
    public String toString() {
        return "SnappedPointResult(coordinate=" + this.coordinate + ", distance=" + this.distance + ")";
    }
}
