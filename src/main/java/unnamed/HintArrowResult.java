/*
 * Immutable value holding a hint arrow's line coordinates plus a marker position and bearing, with
 * value-based equals, hashCode and toString.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HintArrowResult {
    public final List<Coordinate4326> lineCoordinates;
    public final Coordinate4326 markerCoordinate;
    public final float markerBearing;


    public HintArrowResult(List<Coordinate4326> lineCoordinates, Coordinate4326 markerCoordinate, float markerBearing) {
        this.lineCoordinates = lineCoordinates;
        this.markerCoordinate = markerCoordinate;
        this.markerBearing = markerBearing;
    }

    public final List<Coordinate4326> getLineCoordinates() {
        return this.lineCoordinates;
    }

    public final Coordinate4326 getMarkerCoordinate() {
        return this.markerCoordinate;
    }

    public final float getMarkerBearing() {
        return this.markerBearing;
    }

    @Override
    public String toString() {
        return "HintArrowResult(lineCoordinates=" + this.lineCoordinates + ", markerCoordinate=" + this.markerCoordinate + ", markerBearing=" + this.markerBearing + ')';
    }

    @Override
    public int hashCode() {
        // Combines the fields as (lines*31 + marker)*31 + bearing bits; floatToIntBits agrees with
        // the Float.compare test in equals, so 0.0f and -0.0f differ and NaN matches NaN in both.
        return (((this.lineCoordinates.hashCode() * 31) + this.markerCoordinate.hashCode()) * 31) + Float.floatToIntBits(this.markerBearing);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof HintArrowResult)) {
            return false;
        }

        HintArrowResult hintArrowResult = (HintArrowResult) obj;
        // Intrinsics.areEqual compares with equals and accepts null, whereas hashCode calls
        // hashCode on both references directly.
        if (!Intrinsics.areEqual(this.lineCoordinates, hintArrowResult.lineCoordinates)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.markerCoordinate, hintArrowResult.markerCoordinate)) {
            return false;
        }

        return Float.compare(this.markerBearing, hintArrowResult.markerBearing) == 0;
    }
}
