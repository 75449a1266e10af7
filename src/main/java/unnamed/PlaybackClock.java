package unnamed;

/**
 * In this contract, seek positions are given in milliseconds.
 */
public interface PlaybackClock {

    /**
     * Whether the clock is currently running.
     */
    boolean isRunning();

    long getElapsed();

    void pause();

    void seek(long timeMs);

    void schedule(Runnable callback);
}
