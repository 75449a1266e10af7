/*
 * HourAdapter that holds a set of child adapters and a queue of entries. dispose walks the queue,
 * removes each entry's adapter from the set and disposes it. onStart and onStop do nothing.
 */
package unnamed;

import java.util.Set;

public final class DisposableComposite
        implements HourAdapter {
    public final Set<HourAdapter> children;
    public final ArrayVector<AdapterEntry> queue = new ArrayVector<>(new AdapterEntry[16], 0);

    public DisposableComposite(Set<HourAdapter> set) {
        super();
        this.children = set;
    }

    public final ArrayVector<AdapterEntry> getQueue() {
        return this.queue;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void dispose() {
        ArrayVector<AdapterEntry> queue = this.queue;
        Object[] entries = queue.content;
        int n = queue.getSize();
        // Reads only the first getSize() slots of the backing array, and leaves the queue's
        // contents in place.
        for (int i = 0; i < n; i++) {
            HourAdapter hourAdapter = ((AdapterEntry) entries[i]).getAdapter();
            Set<HourAdapter> set = this.children;
            set.remove((Object)hourAdapter);
            hourAdapter.dispose();
        }
    }

    @Override
    public void onStop() {
    }
}
