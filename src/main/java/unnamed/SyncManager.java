package unnamed;

/**
 * Starts the app's background message sync: the sync worker is scheduled with the interval of
 * the pull config.
 */
public final class SyncManager {
    public final SyncScheduler scheduler;

    public SyncManager(SyncScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void start() {
        scheduler.scheduleSync();
    }
}
