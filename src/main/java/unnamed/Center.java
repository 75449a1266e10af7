package unnamed;

/**
 * The centre of an area that the online config draws around a point; tells whether a point lies
 * within a radius of it.
 */
public final class Center {
    private final Coordinate4326 point;

    public Center(Coordinate4326 point) {
        this.point = point;
    }

    /** Whether the point is at most radiusMeters from the centre; a missing centre limits nothing. */
    public boolean contains(Coordinate4326 other, double radiusMeters) {
        return point == null || point.distanceTo(other) <= radiusMeters;
    }
}
