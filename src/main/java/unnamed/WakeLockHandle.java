package unnamed;

import android.content.Context;
import android.os.PowerManager;

import org.zenvevex.belrotro.core.BaseApplication;

/**
 * A partial wake lock of the application, made on the first acquire and dropped by reset.
 */
public final class WakeLockHandle {
    public static final int DEFAULT_FLAGS = PowerManager.PARTIAL_WAKE_LOCK;

    private PowerManager.WakeLock wakeLock;

    public synchronized void acquire() {
        if (wakeLock == null) {
            PowerManager power = (PowerManager) BaseApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = power.newWakeLock(DEFAULT_FLAGS, "belrotro:app");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
    }

    public synchronized void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public synchronized boolean isHeld() {
        return wakeLock != null && wakeLock.isHeld();
    }

    /**
     * Releases the lock and forgets it; the next acquire makes a new one.
     */
    public synchronized void reset() {
        release();
        wakeLock = null;
    }
}
