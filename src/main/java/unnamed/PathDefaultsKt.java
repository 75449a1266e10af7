/*
 * Default-argument bridges for Path methods. Each one reads a bit mask of omitted arguments, fills
 * in a default where a bit is set, and calls the real method. A non-null handler marks a super
 * call with defaults, which is rejected.
 */
package unnamed;

public final class PathDefaultsKt {
    static {
        Path.Companion companion = Path.Companion;
    }

    public static void addPath$default(Path path, Path path2, long offset, int mask, Object handler) {
        if (handler == null) {
            // The bit value 2 marks the second argument as omitted. Example: mask 2 replaces the
            // passed offset with Offset.Companion.c(), while mask 0 keeps the caller's offset.
            if ((mask & 2) != 0) {
                offset = Offset.Companion.c();
            }
            path.r(path2, offset);
            return;
        }
        ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: addPath-Uv8p0NA");
    }

    public static void addRect$default(Path path, Rect rect, Path.Direction direction, int mask, Object handler) {
        if (handler == null) {
            if ((mask & 2) != 0) {
                // An omitted direction defaults to CounterClockwise, and addRoundRect applies the
                // same rule.
                direction = Path.Direction.CounterClockwise;
            }
            path.addRect(rect, direction);
            return;
        }
        ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: addRect");
    }

    public static void addRoundRect$default(Path path, RoundRect roundRect, Path.Direction direction, int mask, Object handler) {
        if (handler == null) {
            if ((mask & 2) != 0) {
                direction = Path.Direction.CounterClockwise;
            }
            path.addRoundRect(roundRect, direction);
            return;
        }
        ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: addRoundRect");
    }
}
