package settings;

/**
 * How a one-off location request is made: how long to wait for a fresh fix before giving up.
 */
public class LocationSettings {

    private final long freshFixTimeoutMillis;

    /**
     * Waits up to 30 seconds for a fresh fix.
     */
    public LocationSettings() {
        this(30_000L);
    }

    public LocationSettings(long freshFixTimeoutMillis) {
        this.freshFixTimeoutMillis = freshFixTimeoutMillis;
    }

    public long getFreshFixTimeoutMillis() {
        return freshFixTimeoutMillis;
    }
}
