/*
 * Supplies an identity function on int, plus an empty companion holder.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntHelpers {
    public static final Companion companion = new Companion(null);

    public static int identity(int i) {
        return i;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
