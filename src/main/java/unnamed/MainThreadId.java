/*
 * Records the Android main looper thread's id once at class load, and keeps -1 if the lookup
 * throws.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadId {
    public static final long mainThreadId;

    static {
        long id = -1L;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception ignored) {
        }
        mainThreadId = id;
    }

    public static final long getMainThreadId() {
        return mainThreadId;
    }
}
