/*
 * Immutable value holding a pull interval in milliseconds, with equality and hashing on that
 * interval. The shared default is 28,800,000 ms, which is eight hours, and is reachable through
 * the static getter or the Companion.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PullConfig {
    public static final Companion Companion = new Companion(null);
    public static final PullConfig DEFAULT = new PullConfig(28800000L);
    public final long intervalMilli;

    public static final class Companion {

        /**
         * The marker argument is ignored; the constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PullConfig getDefault() {
            return PullConfig.getDefault();
        }

        public Companion() {
        }
    }

    public PullConfig(long intervalMilli) {
        super();
        this.intervalMilli = intervalMilli;
    }

    public static final PullConfig getDefault() {
        return DEFAULT;
    }

    public final long getIntervalMilli() {
        return this.intervalMilli;
    }

    @Override
    public String toString() {
        return "PullConfig(intervalMilli=" + this.intervalMilli + ")";
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.intervalMilli);
    }

    @Override
    public boolean equals(Object other) {
        // Two configs are equal exactly when their intervals match, which keeps equals consistent
        // with hashCode over the same long.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PullConfig)) {
            return false;
        }
        return this.intervalMilli == ((PullConfig) other).intervalMilli;
    }
}
