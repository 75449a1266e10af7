package unnamed;

/**
 * Turns online-config values into the units the app runs with.
 */
public final class ConfigMapper {
    /** The config gives intervals in seconds; the app runs with milliseconds. */
    public long mapInterval(int seconds) {
        return seconds * 1000L;
    }
}
