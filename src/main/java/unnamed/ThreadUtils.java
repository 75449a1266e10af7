package unnamed;

import android.os.Looper;

public final class ThreadUtils {

    /**
     * Checks if the current thread is the main thread.
     *
     * @return true if running on main thread, false otherwise
     */
    public static boolean isMainThread() {
        // myLooper is null on a thread without a Looper, so such threads report false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
