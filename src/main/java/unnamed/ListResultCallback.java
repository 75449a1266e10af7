/*
 * Stores a list result in a shared AtomicReference and wakes every thread waiting on that
 * reference's monitor. The set and the notifyAll both happen while holding the monitor, which
 * notifyAll requires.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ListResultCallback extends TriggerUrisCallbackStub {
    public final AtomicReference resultHolder;

    public ListResultCallback(AnalyticsClient client, AtomicReference resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onResult(List result) {
        AtomicReference holder = this.resultHolder;
        synchronized (holder) {
            this.resultHolder.set(result);
            this.resultHolder.notifyAll();
        }
    }
}
