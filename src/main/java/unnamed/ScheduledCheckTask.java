/*
 * Runs against the owner's zbp service and first calls zbp.h0 with null. If the quo.p1 check
 * passes and the result code is 7777, it schedules a tbp wrapping this task after the quo.Z delay;
 * otherwise it calls zbp.i0.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ScheduledCheckTask implements Runnable {
    public final yu3 result;
    public final xbp owner;

    public ScheduledCheckTask(xbp owner, yu3 result) {
        this.result = result;
        this.owner = owner;
    }

    @Override
    public final void run() {
        zbp service = owner.c;
        zbp.h0(service, null);
        // On result code 7777 retry later on a single scheduled thread instead of finishing now.
        if (service.a.B().P(null, quo.p1) && result.h() == 7777) {
            // The single-thread scheduler is created once and reused for later retries.
            if (zbp.a0(service) == null) {
                zbp.g0(service, Executors.newScheduledThreadPool(1));
            }
            zbp.a0(service).schedule(new tbp(this), ((Long) quo.Z.a(null)).longValue(), TimeUnit.MILLISECONDS);
            return;
        }
        zbp.i0(service);
    }
}
