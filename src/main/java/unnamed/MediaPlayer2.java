/*
 * Declares the contract of a deprecated playback component. It is prepared on a StreamSource with
 * Format2 arrays, renders at given positions, reports readiness and end of stream, and moves
 * through start, pause, stop, disable, reset and release. It also takes typed messages through
 * handleMessage.
 */
package unnamed;

import java.io.IOException;

@Deprecated
public interface MediaPlayer2 extends PlaybackMessage.Target2 {

    interface Listener {
        void onStart();
        void onStop();
    }

    void disable();

    void handleMessage(int messageType, LogSessionWrapper payload);

    /**
     * Unlike prepare, this takes no Configuration, position or joining flags.
     */
    void replaceStream(Format2[] formats, StreamSource stream, long startPositionUs, long offsetUs) throws PlaybackFailure;

    void prepare(Configuration renderersConfiguration, Format2[] formats, StreamSource stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs) throws PlaybackFailure;

    boolean isReady();

    void pause();

    boolean isPlaying();

    int getTrackType();

    String getName();

    int getState();

    void render(long positionUs, long elapsedRealtimeUs) throws PlaybackFailure;

    boolean hasEnded();

    StreamSource getStreamSource();

    void maybeThrowError() throws IOException;

    boolean hasReadStreamToEnd();

    TrackGroupSet getTrackGroups();

    void release();

    void reset();

    void setVolume(float volume, float outputVolume) throws PlaybackFailure;

    void start() throws PlaybackFailure;

    long getReadPositionUs();

    void stop();

    void seekToUs(long positionUs) throws PlaybackFailure;

    MetadataHolder getMediaClock();
}
