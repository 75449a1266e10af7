/*
 * Tells whether the calling thread runs the main Looper; a thread without a Looper gets false
 * because myLooper returns null.
 */
package unnamed;

import android.os.Looper;

public final class MainLooperKt {
    public static final boolean isOnMainThread() {
        return isMainLooper();
    }

    public static final boolean isMainLooper() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
