/*
 * Fetches user properties from a measurement service proxy into a shared AtomicReference, then
 * calls notify on that reference so a thread waiting on it can read the result. A missing service
 * connection or a RemoteException stores an empty list instead. The whole run holds the
 * reference's monitor, which both the result hand-off and notify depend on.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetcher implements Runnable {
    public final AtomicReference resultRef;
    public final String origin;
    public final String name;
    public final ConditionalFilter callbackParams;
    public final boolean includeInternal;
    public final MeasurementService owner;

    public UserPropertiesFetcher(MeasurementService owner, AtomicReference resultRef, String appId, String origin, String name, ConditionalFilter callbackParams, boolean includeInternal) {
        this.resultRef = resultRef;
        this.origin = origin;
        this.name = name;
        this.callbackParams = callbackParams;
        this.includeInternal = includeInternal;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.resultRef;
        // notify requires holding this monitor; without it the call would throw
        // IllegalMonitorStateException.
        synchronized (atomicReference) {
            try {
                try {
                    ServiceProxy serviceProxy = MeasurementService.X(this.owner);
                    if (serviceProxy == null) {
                        this.owner.a.b().r().d("(legacy) Failed to get user properties; not connected to service", null, this.origin, this.name);
                        // An empty list gives the waiting thread a usable result instead of an
                        // unset reference.
                        this.resultRef.set(Collections.EMPTY_LIST);
                    } else {
                        // TextUtils.isEmpty(null) is true, so the u1 call using callbackParams is
                        // the one taken.
                        if (TextUtils.isEmpty(null)) {
                            ConditionalFilter conditionalFilter = this.callbackParams;
                            NullChecks.k(conditionalFilter);
                            this.resultRef.set(serviceProxy.u1(this.origin, this.name, this.includeInternal, conditionalFilter));
                        } else {
                            this.resultRef.set(serviceProxy.n1(null, this.origin, this.name, this.includeInternal));
                        }
                        MeasurementService.k0(this.owner);
                    }
                    // Wakes one waiting thread only after the result has been set.
                    this.resultRef.notify();
                } catch (RemoteException e) {
                    this.owner.a.b().r().d("(legacy) Failed to get user properties; remote exception", null, this.origin, e);
                    this.resultRef.set(Collections.EMPTY_LIST);
                    this.resultRef.notify();
                }
            } catch (Throwable error) {
                // Any other throwable still wakes the waiter before being rethrown, so it does not
                // block on a notification that never comes.
                this.resultRef.notify();
                throw error;
            }
        }
    }
}
