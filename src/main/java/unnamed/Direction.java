/*
 * Integer constants 0, 1 and 2 for Start, Center and End. of returns its argument unchanged,
 * areEqual compares with ==, and the Companion getters forward to the static getters.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Direction {
    public static final int Start = of(0);
    public static final int Center = of(1);
    public static final int End = of(2);
    public static final Companion Companion = new Companion(null);

    public static final int getStart() {
        return Start;
    }

    public static final int getEnd() {
        return End;
    }

    public static final int getCenter() {
        return Center;
    }

    public static int of(int value) {
        return value;
    }

    public static final boolean areEqual(int first, int second) {
        return first == second;
    }

    public static final class Companion {
        /**
         * Ignores the marker argument and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getStart() {
            return Direction.getStart();
        }

        public final int getEnd() {
            return Direction.getEnd();
        }

        public final int getCenter() {
            return Direction.getCenter();
        }

        public Companion() {}
    }
}
