/*
 * Fixed 5000 ms (5 s) timeout, offered as a constant and through a static getter.
 */
package unnamed;

public final class TimeoutConfig {
    public static final int TIMEOUT_MS = 5000;

    public static final int getTimeoutMs() {
        return TIMEOUT_MS;
    }
}
