/*
 * Runnable that sends a stored app-backgrounded event through the owning MeasurementService. run
 * looks up the service proxy when it executes, not when it is built. With no proxy it logs a
 * warning and stops. Otherwise it checks the event is non-null, sends it, then calls markSent. A
 * RemoteException from send is logged as an error, and markSent is skipped.
 */
package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public final class AppBackgroundSender implements Runnable {
    public final ConditionalFilter backgroundEvent;
    public final MeasurementService owner;

    public AppBackgroundSender(MeasurementService owner, ConditionalFilter backgroundEvent) {
        this.backgroundEvent = backgroundEvent;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementService measurementService = this.owner;
        ServiceProxy serviceProxy = MeasurementService.getService(measurementService);
        if (serviceProxy == null) {
            measurementService.host.getLogger().warning().log("Failed to send app backgrounded");
            return;
        }
        try {
            ConditionalFilter event = this.backgroundEvent;
            Preconditions.checkNotNull(event);
            serviceProxy.send(event);
            MeasurementService.markSent(measurementService);
        } catch (RemoteException e) {
            this.owner.host.getLogger().error().log("Failed to send app backgrounded to the service", e);
        }
    }
}
