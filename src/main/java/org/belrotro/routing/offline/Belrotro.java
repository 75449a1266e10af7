package org.belrotro.routing.offline;

import org.zenvevex.belrotro.offline.routing.BelrotroXJNI;

/**
 * Engine to provide offline routing
 */
public class Belrotro {
    public transient long nativePointer;
    public transient boolean owned;

    /**
     * Create a native belrotro engine owned by this object
     * @param routingFile address of routing file
     * @param labelFile second argument of the native engine
     */
    public Belrotro(String routingFile, long labelFile) {
        // The engine created here is owned, so release deletes it.
        this(BelrotroXJNI.new_Belrotro(routingFile, labelFile), true);
    }

    /**
     * With owned false, release only clears the pointer and leaves deletion of the native engine
     * to its creator.
     */
    public Belrotro(long nativePointer, boolean owned) {
        this.owned = owned;
        this.nativePointer = nativePointer;
    }

    /**
     * Dispose engine
     */
    public synchronized void release() {
        // A zero pointer marks the engine as released, so repeated calls do nothing.
        if (nativePointer == 0L) {
            return;
        } else {
            if (owned) {
                // Cleared before the delete so the native object is deleted at most once.
                owned = false;
                BelrotroXJNI.delete_Belrotro(nativePointer);
            }
            nativePointer = 0;
        }
    }

    /**
     * Calculate a route on the native engine
     * @param route route request
     * @return routing result
     */
    public String route(String route) {
        return BelrotroXJNI.Belrotro_route(nativePointer, this, route);
    }

    /**
     * Frees an owned engine that was never released explicitly.
     */
    @Override
    public void finalize() {
        this.release();
    }
}
