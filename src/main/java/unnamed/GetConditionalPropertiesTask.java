/*
 * Runnable that fetches a list of conditional properties from a remote service and publishes it
 * into a shared AtomicReference while holding that reference's monitor. With no connected service,
 * or on a RemoteException, it logs and stores an empty list instead. Any other exception leaves
 * the reference unchanged but still reaches the notify.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class GetConditionalPropertiesTask implements Runnable {
    public final mip request;
    public final AtomicReference resultHolder;
    public final String origin;
    public final String name;
    public final zbp owner;

    public GetConditionalPropertiesTask(zbp owner, AtomicReference resultHolder, String key, String name, String origin, mip request) {
        this.resultHolder = resultHolder;
        this.name = name;
        this.origin = origin;
        this.request = request;
        this.owner = owner;
    }

    // The result is published through resultHolder; waiting threads are always notified.
    @Override
    public final void run() {
        // notify must run while this monitor is held, or it throws IllegalMonitorStateException. A
        // waiting thread sees the value set in this block once it gets the lock back.
        synchronized (this.resultHolder) {
            try {
                try {
                    zbp client = this.owner;
                    wuo service = zbp.X(client);
                    if (service == null) {
                        this.owner.a.b().r().d("(legacy) Failed to get conditional properties; not connected to service", null, this.name, this.origin);
                        this.resultHolder.set(Collections.EMPTY_LIST);
                    } else {
                        if (TextUtils.isEmpty(null)) {
                            mip conditionalRequest = this.request;
                            vvf.k(conditionalRequest);
                            this.resultHolder.set(service.f1(this.name, this.origin, conditionalRequest));
                        } else {
                            this.resultHolder.set(service.c1(null, this.name, this.origin));
                        }
                        // zbp.k0 is called only after a result from the service has been stored,
                        // not on either empty-list path.
                        zbp.k0(this.owner);
                    }
                } catch (RemoteException e) {
                    this.owner.a.b().r().d("(legacy) Failed to get conditional properties; remote exception", null, this.name, e);
                    this.resultHolder.set(Collections.EMPTY_LIST);
                }
            } finally {
                this.resultHolder.notify();
            }
        }
    }
}
