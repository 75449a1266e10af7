/*
 * Tests the segment from pts[0] to pts[1] against an axis-aligned box with corners p1 and p2, and
 * writes a point on the segment that lies within the box to result[0]. clipTriangle tries eight
 * corner pairings in turn and stops at the first hit. clipAgainstPlane rejects segments lying
 * wholly beyond one face and accepts a first point strictly inside. Otherwise it tries the six
 * face planes through clipAgainstEdge, which finds the crossing with intersectPlane and keeps it
 * only if it falls within that face. All intersection math shares the static scratch vertex.
 */
package unnamed;

public class TriangleClipKt {
    public static final Vertex scratch = new Vertex();

    public static boolean clipTriangle(Vertex[] pts, Vertex p1, Vertex p2, Vertex p3, Vertex p4, Vertex[] result) {
        // Each pair is tried in both orders, because clipAgainstPlane treats its first corner as
        // the lower bound and its second as the upper bound on every axis.
        return clipAgainstPlane(pts, p1, p4, result) || clipAgainstPlane(pts, p4, p1, result) ||
                clipAgainstPlane(pts, p2, p3, result) || clipAgainstPlane(pts, p3, p2, result) ||
                clipAgainstPlane(pts, p1, p3, result) || clipAgainstPlane(pts, p3, p1, result) ||
                clipAgainstPlane(pts, p1, p2, result) || clipAgainstPlane(pts, p2, p1, result);
    }
    public static boolean clipAgainstPlane(Vertex[] pts, Vertex p1, Vertex p2, Vertex[] result) {
        // Both points lie beyond the same face of the box: the segment cannot cross it.
        if (pts[1].x<p1.x && pts[0].x<p1.x || pts[1].x>p2.x && pts[0].x>p2.x ||
                pts[1].y<p1.y && pts[0].y<p1.y || pts[1].y>p2.y && pts[0].y>p2.y ||
                pts[1].z<p1.z && pts[0].z<p1.z || pts[1].z>p2.z && pts[0].z>p2.z) {
            return false;
        }
        // The first point already lies strictly inside the box.
        if (pts[0].x>p1.x && pts[0].x<p2.x && pts[0].y>p1.y && pts[0].y<p2.y &&
                        pts[0].z>p1.z && pts[0].z<p2.z) {
            // An existing result vertex is overwritten in place rather than replaced, so anyone
            // holding result[0] sees the new value.
            if (result[0] != null) {
                result[0].set(pts[0]);
                return true;
            }
            result[0] = pts[0].clone();
            return true;
        }
        // Tries the lower-corner planes for x, y and z, then the upper-corner planes. The first
        // crossing that passes isInsideBounds wins, and dim names the axis the plane is normal to.
        return clipAgainstEdge(pts[0].x-p1.x, pts[1].x-p1.x, pts, result, p1, p2, 1) ||
                clipAgainstEdge(pts[0].y-p1.y, pts[1].y-p1.y, pts, result, p1, p2, 2) ||
                clipAgainstEdge(pts[0].z-p1.z, pts[1].z-p1.z, pts, result, p1, p2, 3) ||
                clipAgainstEdge(pts[0].x-p2.x, pts[1].x-p2.x, pts, result, p1, p2, 1) ||
                clipAgainstEdge(pts[0].y-p2.y, pts[1].y-p2.y, pts, result, p1, p2, 2) ||
                clipAgainstEdge(pts[0].z-p2.z, pts[1].z-p2.z, pts, result, p1, p2, 3);
    }
    public static boolean clipAgainstEdge(float d0, float d1, Vertex[] pts, Vertex[] result,
                                           Vertex p1, Vertex p2, int dim) {
        if (intersectPlane(d0, d1, pts, result))
            return isInsideBounds(result, p1, p2, dim);
        return false;
    }
    public static boolean intersectPlane(float d0, float d1, Vertex[] pts, Vertex[] result) {
        float t;
        // A product of zero or above means both signed distances share a sign or one is zero, so
        // there is no strict crossing.
        if (d0 * d1 >= 0. || d0 == d1)
            return false;
        // Point on the segment from pts[0] to pts[1] where the signed distance changes sign.
        t = -d0 / (d1 - d0);
        // Example: d0 = -1 and d1 = 3 give t = 0.25, so the point lies a quarter of the way from
        // pts[0] to pts[1].
        final Vertex psc = scratch.set(pts[1]).subtract(pts[0], false);
        final Vertex intersect = psc.scale(t, false).add(pts[0], false);
        if (result[0] != null) {
            result[0].set(intersect);
            return true;
        }
        result[0] = intersect.clone();
        return true;
    }
    public static boolean isInsideBounds(Vertex[] result, Vertex p1, Vertex p2, int dim) {
        // Dim 1 is a plane normal to x, so only z and y are checked against the box; dims 2 and 3
        // drop y and z in the same way, and any other dim yields false.
        if (dim == 1 && result[0].z>p1.z && result[0].z<p2.z && result[0].y>p1.y && result[0].y<p2.y)
            return true;
        if (dim == 2 && result[0].z>p1.z && result[0].z<p2.z && result[0].x>p1.x && result[0].x<p2.x)
            return true;
        if (dim == 3 && result[0].x>p1.x && result[0].x<p2.x && result[0].y>p1.y && result[0].y<p2.y)
            return true;
        return false;
    }
}
