package unnamed;

/**
 * Tracks whether the app's process is in the foreground; the application sets it from the
 * process lifecycle's onStart and onStop.
 */
public final class AppActivityTracker {
    private volatile boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
