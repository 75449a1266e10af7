/*
 * Holds a recorded route as an immutable value: id, start and end times, distance, step count, a
 * flat float coordinate array and a ModifierHolder. equals and hashCode compare the same seven
 * fields. Coordinates are compared by content through MatrixHolder, not by reference, so two
 * snapshots built from separate but identical arrays are equal and hash alike. End time and
 * distance go through LongUtils in both methods, keeping the two consistent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MapRouteSnapshot {
    public final long routeId;
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final long distanceMeters;
    public final long stepCount;
    /**
     * Stored as passed in with no copy, so the caller can still change the contents and with them
     * this object's equality and hash.
     */
    public final float[] coordinates;
    public final ModifierHolder location;

    public MapRouteSnapshot(long routeId, long startTimeMillis, long endTimeMillis, long distanceMeters, long stepCount, float[] coordinates, ModifierHolder location) {
        super();
        this.routeId = routeId;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.distanceMeters = distanceMeters;
        this.stepCount = stepCount;
        this.coordinates = coordinates;
        this.location = location;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && MapRouteSnapshot.class == other.getClass()) {
            MapRouteSnapshot that = (MapRouteSnapshot) other;
            if (this.routeId != that.routeId) {
                return false;
            } else if (this.startTimeMillis != that.startTimeMillis) {
                return false;
            } else if (this.stepCount != that.stepCount) {
                return false;
            } else if (!LongUtils.isEqual(this.endTimeMillis, that.endTimeMillis)) {
                return false;
            } else if (!LongUtils.isEqual(this.distanceMeters, that.distanceMeters)) {
                return false;
            } else if (!(this.coordinates == null
                    ? that.coordinates == null
                    : that.coordinates != null && MatrixHolder.contentEquals(this.coordinates, that.coordinates))) {
                return false;
            } else {
                return Intrinsics.areEqual(this.location, that.location);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold. For example, routeId 5 gives 5, and startTimeMillis 2 then
        // gives 5 * 31 + 2 = 157.
        int result = Long.hashCode(this.routeId);
        result = result * 31 + Long.hashCode(this.startTimeMillis);
        result = result * 31 + Long.hashCode(this.stepCount);
        result = result * 31 + LongUtils.hash(this.endTimeMillis);
        result = result * 31 + LongUtils.hash(this.distanceMeters);
        result = result * 31 + (this.coordinates != null ? MatrixHolder.contentHash(this.coordinates) : 0);
        result = result * 31 + location.hashCode();
        return result;
    }

    /**
     * Delegates to the main constructor and ignores the marker.
     */
    public MapRouteSnapshot(long routeId, long startTimeMillis, long endTimeMillis, long distanceMeters, long stepCount, float[] coordinates, ModifierHolder location, DefaultConstructorMarker marker) {
        this(routeId, startTimeMillis, endTimeMillis, distanceMeters, stepCount, coordinates, location);
    }
}
