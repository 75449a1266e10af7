/*
 * Wraps an event and a service so that, when run on whatever thread receives it, the event is
 * passed to r on the object reached through service.e.O().
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DispatchRunnable implements Runnable {
    public final BundleReceiver event;
    public final AppMeasurementDynamiteService service;

    public DispatchRunnable(AppMeasurementDynamiteService service, BundleReceiver event) {
        this.event = event;
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.e.O().r(this.event);
    }
}
