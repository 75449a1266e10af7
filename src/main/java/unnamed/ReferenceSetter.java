/*
 * Runnable that reads one settings value for the current session into a shared AtomicReference and
 * wakes a thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceSetter implements Runnable {
    public final AtomicReference resultHolder;
    public final ServiceContextImpl source;

    public ReferenceSetter(ServiceContextImpl serviceContextImpl, AtomicReference atomicReference) {
        this.resultHolder = atomicReference;
        this.source = serviceContextImpl;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.resultHolder;
        synchronized (atomicReference) {
            try {
                ServiceContext serviceContext = this.source;
                atomicReference.set(serviceContext.service.getSettings().getValue(serviceContext.service.getSession().getId(), Defaults.SETTING_FLAG));
            } finally {
                // notify runs in finally, inside the monitor as Java requires, so a waiter wakes
                // even if the lookup throws and the reference stays unset.
                this.resultHolder.notify();
            }
        }
    }
}
