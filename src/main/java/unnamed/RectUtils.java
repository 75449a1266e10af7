/*
 * Geometry helpers over TextMetrics: an inclusive point test on a packed offset, bounds whose
 * corners are converted through EventData, and an empty rect constant.
 */
package unnamed;

public final class RectUtils {
   public static final TextMetrics EmptyRect;

   // The offset packs x into the high 32 bits and y into the low 32 bits.
   public static final boolean containsPackedOffset(TextMetrics rect, long offset) {
      // All four edges are inclusive, so a point lying on the border counts as inside.
      return rect.getMinX() <= Float.intBitsToFloat((int)(offset >> 32)) && Float.intBitsToFloat((int)(offset >> 32)) <= rect.getMaxX() && rect.getMinY() <= Float.intBitsToFloat((int)(offset & 4294967295L)) && Float.intBitsToFloat((int)(offset & 4294967295L)) <= rect.getMaxY();
   }

   public static final TextMetrics getBoundsInRoot(EventData coordinates) {
      TextMetrics bounds = LayoutUtils.boundsOf$default(coordinates, false, 1, null);
      return RectFactory.of(coordinates.convert(bounds.getTopLeft()), coordinates.convert(bounds.getBottomRight()));
   }

   static {
      // With min at +infinity and max at -infinity, containsPackedOffset returns false for every
      // point, infinite ones included.
      EmptyRect = new TextMetrics(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
   }
}
