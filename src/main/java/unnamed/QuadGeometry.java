/*
 * Point-in-quadrilateral test that treats longitude and latitude as plane x and y: a point is
 * inside when, for each edge, it lies on the same side as a corner off that edge, judged by the
 * signs of 2D cross products.
 */
package unnamed;

public final class QuadGeometry {
    public static final boolean isSameSide(Coordinate4326 pt1, Coordinate4326 pt2, Coordinate4326 pt3, Coordinate4326 pt4) {
        double v1x = pt2.getLng() - pt1.getLng();
        double v1y = pt2.getLat() - pt1.getLat();
        double v2x = pt3.getLng() - pt1.getLng();
        double v2y = pt3.getLat() - pt1.getLat();
        double v3x = pt4.getLng() - pt1.getLng();
        double v3y = pt4.getLat() - pt1.getLat();
        // Example: edge (0,0)-(1,0) gives +1 for (0,1) and -1 for (0,-1), a negative product, so
        // false; a zero product counts as the same side.
        return (crossProduct(v1x, v1y, v2x, v2y) * crossProduct(v1x, v1y, v3x, v3y)) >= 0.0d;
    }

    public static final double crossProduct(double v1x, double v1y, double v2x, double v2y) {
        return (v1x * v2y) - (v1y * v2x);
    }

    public static final boolean isPointInQuad(VisibleBounds quad, Coordinate4326 point) {
        Coordinate4326 tL = quad.getTopLeft();
        Coordinate4326 tR = quad.getTopRight();
        Coordinate4326 bL = quad.getBottomLeft();
        Coordinate4326 bR = quad.getBottomRight();
        // Edges run tL, tR, bR, bL around the quad, each checked against a corner off it, so
        // points on an edge count as inside.
        return isSameSide(tL, tR, bR, point) && isSameSide(tR, bR, bL, point) && isSameSide(bR, bL, tL, point) && isSameSide(bL, tL, tR, point);
    }
}
