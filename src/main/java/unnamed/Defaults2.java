package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the ZERO constant. The marker constructor only forwards to the no-arg one.
 */
public abstract class Defaults2 {
    public static final int ZERO = 0;

    public Defaults2() {
    }

    public Defaults2(DefaultConstructorMarker marker) {
        this();
    }
}
