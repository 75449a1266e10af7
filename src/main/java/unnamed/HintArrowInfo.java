/*
 * Immutable value that describes a hint arrow: the route coordinates and line width, plus a
 * marker's coordinate, bearing and size, with value equality over all five fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HintArrowInfo {
    public final List<Coordinate4326> coordinates;
    public final float routeLineWidth;
    public final Coordinate4326 markerCoordinate;
    public final float markerBearing;
    public final float markerSize;

    public HintArrowInfo(List<Coordinate4326> coordinates, float routeLineWidth, Coordinate4326 markerCoordinate, float markerBearing, float markerSize) {
        this.coordinates = coordinates;
        this.routeLineWidth = routeLineWidth;
        this.markerCoordinate = markerCoordinate;
        this.markerBearing = markerBearing;
        this.markerSize = markerSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HintArrowInfo)) {
            return false;
        }
        HintArrowInfo hintArrowInfo = (HintArrowInfo) other;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f;
        // the list and the coordinate use the null-safe Intrinsics.areEqual.
        return Intrinsics.areEqual(this.coordinates, hintArrowInfo.coordinates) && Float.compare(this.routeLineWidth, hintArrowInfo.routeLineWidth) == 0 && Intrinsics.areEqual(this.markerCoordinate, hintArrowInfo.markerCoordinate) && Float.compare(this.markerBearing, hintArrowInfo.markerBearing) == 0 && Float.compare(this.markerSize, hintArrowInfo.markerSize) == 0;
    }

    public final List<Coordinate4326> getCoordinates() {
        return this.coordinates;
    }

    public final float getMarkerBearing() {
        return this.markerBearing;
    }

    public final Coordinate4326 getMarkerCoordinate() {
        return this.markerCoordinate;
    }

    public final float getMarkerSize() {
        return this.markerSize;
    }

    public final float getRouteLineWidth() {
        return this.routeLineWidth;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as
        // ((((coordinates*31+width)*31+marker)*31+bearing)*31+size), with floatToIntBits so that
        // equal objects hash alike under the Float.compare rule in equals. It calls hashCode on
        // coordinates and markerCoordinate directly, so both must be non-null here.
        return Float.floatToIntBits(this.markerSize) + ((Float.floatToIntBits(this.markerBearing) + ((this.markerCoordinate.hashCode() + ((Float.floatToIntBits(this.routeLineWidth) + (this.coordinates.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "HintArrowInfo(coordinates=" + this.coordinates + ", routeLineWidth=" + this.routeLineWidth + ", markerCoordinate=" + this.markerCoordinate + ", markerBearing=" + this.markerBearing + ", markerSize=" + this.markerSize + ")";
    }
}
