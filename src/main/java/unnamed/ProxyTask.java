/*
 * Delayed runnable that, when executed, asks its target to stop.
 */
package unnamed;

public final class ProxyTask extends DelayedRunnable {
    public final Target target;

    public ProxyTask(Target target, Scheduler joinable) {
        super(joinable);
        this.target = target;
    }

    @Override
    public final void execute() {
        target.stopTarget();
    }
}
