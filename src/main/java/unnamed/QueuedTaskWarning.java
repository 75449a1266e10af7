/*
 * A DelayedRunnable tied to a Scheduler whose run logs a warning about long-queued tasks through
 * the MeasurementService host's logger.
 */
package unnamed;

public final class QueuedTaskWarning extends DelayedRunnable {
    public final MeasurementService taskRunner;

    public QueuedTaskWarning(MeasurementService taskRunner, Scheduler handler) {
        super(handler);
        this.taskRunner = taskRunner;
    }

    @Override
    public final void run() {
        this.taskRunner.host.getLogger().warning().log("Tasks have been queued for a long time");
    }
}
