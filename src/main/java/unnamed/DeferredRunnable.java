package unnamed;

/**
 * Runnable that flushes the given dispatcher with the stored delay.
 */
public final class DeferredRunnable implements Runnable {
    public final Dispatcher owner;

    public final long delayMillis;

    public DeferredRunnable(Dispatcher owner, long delayMillis) {
        this.delayMillis = delayMillis;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Flushes with the owner and delay captured at construction, whenever the task actually
        // runs.
        Dispatcher.flush(this.owner, this.delayMillis);
    }
}
