/*
 * Runnable that, when run, enqueues an H2BIdleStateCallback wrapping itself on the scheduler
 * reached through owner, so the callback can read the task's timestamp and interval.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final DispatchOwner owner;
    public final long timestampMs;
    public final long intervalMs;

    public DispatchTask(DispatchOwner owner, long timestampMs, long intervalMs) {
        this.owner = owner;
        this.timestampMs = timestampMs;
        this.intervalMs = intervalMs;
    }

    @Override
    public final void run() {
        owner.service.host.getScheduler().enqueue(new H2BIdleStateCallback(this));
    }
}
