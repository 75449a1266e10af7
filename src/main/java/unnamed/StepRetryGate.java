package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Decides for a queued step index against the last accepted index, using a counter
 * that is reset or incremented on every check.
 */
public final class StepRetryGate {

    public static final Companion Companion = new Companion(null);

    public final Clock6 counter;

    public final StateStore stateSource;

    public StepRetryGate(final Clock6 counter, final StateStore stateSource) {
        this.counter = counter;
        this.stateSource = stateSource;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    /**
     * @param redoStep Index of queued step being checked.
     * @param stageLimit Last accepted step index.
     * @return true when the counter was exhausted, the state is not stable and the step is the next one
     *         or the counter already reached one; false otherwise.
     */
    public boolean shouldSkip(final int redoStep, final int stageLimit) {
        // Equal indices always reset the counter and never skip.
        if (redoStep != stageLimit) {
            if (this.counter.isExhausted()) {
                // The counter is reset before returning, so every skip leaves it at zero.
                this.counter.setCount(0);

                return true;
            } else if (!StateChecks.matches(this.stateSource.getState(), StableState.Companion.stable)) {
                if (redoStep == stageLimit + 1) {
                    this.counter.setCount(0);

                    return true;
                } else {
                    // A step two or more past the limit, or before it, passes once, then skips on
                    // the next call. Example: limit 3, step 5, count 0 leaves count 1 and returns
                    // false. The next such call resets and returns true.
                    if (this.counter.getCount() < 1) {
                        this.counter.setCount(this.counter.getCount() + 1);

                        return false;
                    } else {
                        this.counter.setCount(0);

                        return true;
                    }

                }
            } else {
                this.counter.setCount(0);

                return false;
            }
        } else {
            this.counter.setCount(0);

            return false;
        }
    }

}
