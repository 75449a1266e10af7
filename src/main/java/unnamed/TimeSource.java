package unnamed;

/**
 * Contract for a clock that reports elapsed time, advances, resets and notifies a callback.
 */
public interface TimeSource {

    float computeRatio(long duration, long delay);

    long getElapsed();

    void reset();

    void advance(long duration);

    void setCallback(TimeSourceOwner.Callback callback);
}
