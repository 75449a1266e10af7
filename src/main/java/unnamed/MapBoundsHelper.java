/*
 * Stateless geometry helpers for a map view, used through INSTANCE. They test whether a map point
 * lies inside a four-cornered area, turn screen size and insets into visible screen bounds, and
 * map the inset screen corners to normalized map positions.
 */
package unnamed;

import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import kotlin.jvm.functions.Function1;

public final class MapBoundsHelper {
    public static final MapBoundsHelper INSTANCE = new MapBoundsHelper();

    public final boolean isPointInQuad(MapPos p1, MapPos p2, MapPos p3, MapPos p4, MapPos point) {
        GeometryFactory geometryFactory = new GeometryFactory();
        // Closed ring: starts and ends at p4
        Coordinate[] ring = {new Coordinate(p4.getX(), p4.getY()), new Coordinate(p1.getX(), p1.getY()), new Coordinate(p2.getX(), p2.getY()), new Coordinate(p3.getX(), p3.getY()), new Coordinate(p4.getX(), p4.getY())};
        // JTS contains is strict, so a point exactly on an edge or corner gives false. Edges join
        // p4, p1, p2, p3 in that order, so the corners must be given around the outline for the
        // ring to enclose the area.
        return geometryFactory.createPolygon(ring).contains(geometryFactory.createPoint(new Coordinate(point.getX(), point.getY())));
    }

    public final ScreenBounds getScreenBounds(float screenWidth, float screenHeight, ScreenInsets insets) {
        if (isEmpty(screenWidth, screenHeight, insets)) {
            // Insets are used as given here, while toScreenQuad clamps negative ones. With width
            // 1080 and left and right insets of 100 and 80, x runs from 100 to 1000.
            return new ScreenBounds(new ScreenPos(insets.getLeft(), insets.getTop()), new ScreenPos(screenWidth - insets.getRight(), screenHeight - insets.getBottom()));
        }
        // Null when the insets cover the whole width or the whole height.
        return null;
    }

    // True when the insets still leave some visible area on the screen
    public final boolean isEmpty(float screenWidth, float screenHeight, ScreenInsets insets) {
        return insets.getLeft() + insets.getRight() < screenWidth && insets.getTop() + insets.getBottom() < screenHeight;
    }

    public final VisibleBounds toScreenQuad(float screenWidth, float screenHeight, ScreenInsets insets, Function1<? super ScreenPos, ? extends MapPos> toMapPos) {
        // Negative insets are clamped to 0, so they cannot push a corner past the screen edge.
        float left = Math.max(0.0f, insets.getLeft());
        float top = Math.max(0.0f, insets.getTop());
        float right = screenWidth - Math.max(0.0f, insets.getRight());
        float bottom = screenHeight - Math.max(0.0f, insets.getBottom());
        // Corners are mapped and normalized in the order top-left, top-right, bottom-right,
        // bottom-left.
        return new VisibleBounds(MapPosNormalizer.normalize(toMapPos.invoke(new ScreenPos(left, top))), MapPosNormalizer.normalize(toMapPos.invoke(new ScreenPos(right, top))), MapPosNormalizer.normalize(toMapPos.invoke(new ScreenPos(right, bottom))), MapPosNormalizer.normalize(toMapPos.invoke(new ScreenPos(left, bottom))));
    }
}
