/*
 * Wraps a WakeLockHandle and forwards acquire, release, isHeld and reset to it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceHolder implements ResourceHandle {
    public static final int DEFAULT_FLAGS = WakeLockHandle.DEFAULT_FLAGS;

    public final WakeLockHandle wakeLock;

    public ResourceHolder(WakeLockHandle wakeLock) {
        this.wakeLock = wakeLock;
        // The handle is released as soon as the holder is constructed.
        wakeLock.release();
    }

    public final void acquire() {
        wakeLock.acquire();
    }

    public final void release() {
        wakeLock.release();
    }

    public final boolean isHeld() {
        return wakeLock.isHeld();
    }

    public final void reset() {
        wakeLock.reset();
    }

    /**
     * When mask bit 1 is set, the given handle is ignored and a new WakeLockHandle is used.
     */
    public ResourceHolder(WakeLockHandle wakeLock, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? new WakeLockHandle() : wakeLock);
    }

}
