package unnamed;

/**
 * Keeps how many times something was attempted and when the last attempt was, across restarts.
 */
public interface AttemptStore {
    int getAttemptCount();

    void setAttemptCount(int count);

    /** Wall-clock time of the last attempt in milliseconds, 0 when there was none. */
    long getLastAttemptTime();

    void setLastAttemptTime(long timeMillis);
}
