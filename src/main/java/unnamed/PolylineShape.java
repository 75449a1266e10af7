/*
 * Entry subclass carrying raw float points, segment objects and an x/y offset, all exposed through
 * plain getters.
 */
package unnamed;

public class PolylineShape extends Entry {
    public float[] points;
    public PolylineSegment[] segments;
    public float offsetX;
    public float offsetY;

    @Override
    public float getY() {
        return super.getY();
    }

    public boolean hasPoints() {
        // Goes through getPoints, so a subclass that overrides it changes this test. An empty
        // array still counts as having points.
        return getPoints() != null;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public PolylineSegment[] getSegments() {
        return this.segments;
    }

    public float[] getPoints() {
        return this.points;
    }
}
