/*
 * Contract for a video output: callers set an input format per player index, pass timestamps
 * through resolveTimestamp, drive output with render, and can flush, change speed and query the
 * Surface and readiness. A listener paired with an Executor receives first-frame, dropped-frame
 * and size-change callbacks.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface VideoSink {
    boolean isEnded();

    boolean isInitialized();

    boolean isReady();

    void setInput(int playerIndex, Format composeInputFormat);

    void setListener(Listener listener, Executor executor);

    void setPlaybackSpeed(float newPlaybackSpeed);

    Surface getSurface();

    void flush();

    long resolveTimestamp(long inputTimestamp, boolean isEndOfStream);

    void render(long positionUs, long elapsedRealtimeUs) throws VideoSinkException;

    public interface Listener {
        /**
         * Ignores every callback, for use where a listener is required but no reaction is needed.
         */
        public static final Listener NO_OP = new Listener() {
            @Override
            public void onFirstFrameRendered(VideoSink videoSink) {
            }

            @Override
            public void onFrameDropped(VideoSink videoSink) {
            }

            @Override
            public void onVideoSizeChanged(VideoSink videoSink, VideoSize videoSize) {
            }
        };

        void onFirstFrameRendered(VideoSink videoSink);

        void onFrameDropped(VideoSink videoSink);

        void onVideoSizeChanged(VideoSink videoSink, VideoSize videoSize);
    }

    /**
     * Pairs the failing cause with a Format supplied by whoever throws it.
     */
    public static final class VideoSinkException extends Exception {
        public final Format format;

        public VideoSinkException(Throwable cause, Format format) {
            super(cause);
            this.format = format;
        }
    }
}
