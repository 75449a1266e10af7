/*
 * A Runnable that, when run, asks the owner's host tracker whether the key needs a flush and
 * flushes that tracker if it does.
 */
package unnamed;

public final class ConditionalRunnable implements Runnable {
    public final TrackerOwner owner;
    public final String key;

    public ConditionalRunnable(TrackerOwner owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The host is read when run is called, so the host current at that time is used.
        TrackerHost host = this.owner.host;
        if (host.getTracker().shouldFlush(this.key)) {
            host.getTracker().flush();
        }
    }
}
