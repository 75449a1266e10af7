package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * One point of a route line with the time the route expects it to be reached (-1 when the
 * response gave no times); both fields take part in equality.
 */
public final class RoutePoint {
    public final long time;
    public final Coordinate4326 coordinate;

    public RoutePoint(long time, Coordinate4326 coordinate) {
        this.time = time;
        this.coordinate = coordinate;
    }

    public final Coordinate4326 getCoordinate() {
        return this.coordinate;
    }

    public String toString() {
        return "RoutePoint(time=" + this.time + ", coordinate=" + this.coordinate + ")";
    }

    public int hashCode() {
        return Long.hashCode(this.time) * 31 + (this.coordinate == null ? 0 : this.coordinate.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutePoint)) {
            return false;
        }
        RoutePoint that = (RoutePoint) other;
        return this.time == that.time && Intrinsics.areEqual(this.coordinate, that.coordinate);
    }
}
