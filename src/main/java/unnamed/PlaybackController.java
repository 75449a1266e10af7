/*
 * Playback contract: millisecond position and duration, seeking, pause state, event handling, plus
 * a typed change listener.
 */
package unnamed;

public interface PlaybackController {
    public interface Listener<T extends PlaybackController> {
        void onChanged(final T controller);
    }

    long getPositionMs();

    long getDurationMs();

    void seekToMs(long positionMs);

    boolean isPaused();

    boolean handleEvent(final PlaybackEvent event);
}
