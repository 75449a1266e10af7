/*
 * Bridges for calling two EventData methods with default arguments. A null trailing object means a
 * direct call, and mask bits fill in omitted arguments. A non-null object is reported through
 * Errors.unsupported, and the bridge then returns null or 0.
 */
package unnamed;

public final class LocalGeometryKt {
    public static BoundsRect boundingBoxOf$default(EventData eventData, EventData eventData2, boolean z, int i, Object obj) {
        if (obj == null) {
            // Mask bit 2 means the boolean was omitted, so true is passed.
            return eventData.boundingBox(eventData2, (i & 2) != 0 ? true : z);
        }
        Errors.unsupported("Super calls with default arguments not supported in this target, function: localBoundingBoxOf");
        return null;
    }

    public static long positionOf$default(EventData eventData, EventData eventData2, long j, boolean z, int i, Object obj) {
        if (obj == null) {
            // Bit 2 replaces the position with DragStartEvent.DEFAULT.center() and bit 4 replaces
            // the boolean with true; for example mask 6 fills both.
            return eventData.position(eventData2, (i & 2) != 0 ? DragStartEvent.DEFAULT.center() : j, (i & 4) != 0 ? true : z);
        }
        Errors.unsupported("Super calls with default arguments not supported in this target, function: localPositionOf-S_NoaFU");
        return 0L;
    }
}
