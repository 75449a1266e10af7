/*
 * Builds an IntVector by calling add(1) once per step up to size; for example size 3 gives three
 * calls, and a size of zero or less returns the vector with no calls.
 */
package unnamed;

import com.rallevia.core.IntVector;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntVectorFactory {
    public static final Companion Companion = new Companion(null);

    public final IntVector createIntVector(final long size) {
        final IntVector intVector = new IntVector();
        long n = 0L;
        while (n < size) {
            ++n;
            intVector.add(1);
        }
        return intVector;
    }

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
