/*
 * Three fixed predicates over a Lifecycle: two ignore it and return false, and one ignores it and
 * returns true.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleMatchers {

    /**
     * Always returns false.
     */
    public static boolean neverMatches(Lifecycle lifecycle) {
        return false;
    }

    /**
     * Always returns false.
     */
    public static boolean matchesNone(Lifecycle lifecycle) {
        return false;
    }

    public static boolean alwaysMatches(Lifecycle unused) {
        return true;
    }
}
