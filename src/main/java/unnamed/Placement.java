/*
 * Represents placements as plain ints: of returns its argument unchanged, giving START 0, CENTER 1
 * and END 2, and isSame compares with ==. Companion forwards getStart and getEnd to the static
 * getters; CENTER has no getter.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Placement {

    public static final Companion Companion = new Companion(null);

    public static final int START = of(0);
    public static final int CENTER = of(1);
    public static final int END = of(2);

    public static final int getStart() {
        return START;
    }

    public static final int getEnd() {
        return END;
    }

    public static int of(int value) {
        return value;
    }

    public static final boolean isSame(int thisPlacement, int other) {
        return thisPlacement == other;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getStart() {
            return Placement.getStart();
        }

        public final int getEnd() {
            return Placement.getEnd();
        }

        public Companion() {
        }
    }
}
