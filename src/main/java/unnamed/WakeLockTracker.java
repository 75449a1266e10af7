/*
 * Keeps one process-wide WeakHashMap from wake locks to strings. The singleton's getter returns
 * that same static map, so every caller shares it, and an entry can disappear once its WakeLock is
 * no longer strongly reachable elsewhere.
 */
package unnamed;

import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLockTracker {
    public static final WakeLockTracker INSTANCE = new WakeLockTracker();

    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();

    public final WeakHashMap<PowerManager.WakeLock, String> getWakeLockTags() {
        return wakeLockTags;
    }

}
