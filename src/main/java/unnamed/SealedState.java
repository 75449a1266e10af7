/*
 * Closed set of two singleton states, Idle and Busy. Each reaches the no-argument constructor
 * through the marker constructor by passing null, and each is shared through its INSTANCE field.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SealedState {
    public SealedState(DefaultConstructorMarker marker) {
        this();
    }

    public SealedState() {}

    public static final class Idle extends SealedState {
        public static final SealedState.Idle INSTANCE = new SealedState.Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Busy extends SealedState {
        public static final SealedState.Busy INSTANCE = new SealedState.Busy();

        public Busy() {
            super(null);
        }
    }
}
