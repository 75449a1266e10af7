/*
 * Declares callbacks for decoder and video rendering events. Nested class a relays each event to
 * one listener by posting it to a Handler, so listener code runs later on the handler's thread
 * with arguments captured at call time. Without a listener the handler stays null and every relay
 * method does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

@Deprecated
public interface r0n {
    @Deprecated
    void onFormatChanged(Format2 format);

    void onDecoderReleased(String decoderName);

    void onVideoDimensionsChanged(VideoDimensions dimensions);

    void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onError(Exception error);

    void onDroppedFrames(int count, long elapsedMs);

    void onRenderedFirstFrame(Object output, long renderTimeMs);

    void onFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    void onEnabled(DecoderStats counters);

    void onDisabled(DecoderStats counters);

    void onInputFormatChanged(Format2 format, FormatEvaluation evaluation);

    final class a {
        public final Handler handler;
        public final r0n listener;

        /**
         * A null listener leaves handler null, which turns every method below into a no-op.
         */
        public a(Handler handler, r0n listener) {
            this.handler = listener != null ? mr0.e(handler) : null;
            this.listener = listener;
        }

        public void decoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> mtm.j(listener).onDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        public void decoderReleased(String decoderName) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> mtm.j(listener).onDecoderReleased(decoderName));
            }
        }

        public void enabled(DecoderStats counters) {
            // sync is called on the calling thread and again inside the posted task, just before
            // the listener receives counters.
            counters.sync();
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> {
                    counters.sync();
                    mtm.j(listener).onEnabled(counters);
                });
            }
        }

        public void droppedFrames(int count, long elapsedMs) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> mtm.j(listener).onDroppedFrames(count, elapsedMs));
            }
        }

        public void disabled(DecoderStats counters) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> mtm.j(listener).onDisabled(counters));
            }
        }

        public void inputFormatChanged(Format2 format, FormatEvaluation evaluation) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> {
                    // The deprecated onFormatChanged is called first, then onInputFormatChanged,
                    // so listeners using either callback get the change.
                    mtm.j(listener).onFormatChanged(format);
                    mtm.j(listener).onInputFormatChanged(format, evaluation);
                });
            }
        }

        public void renderedFirstFrame(Object output) {
            if (handler != null) {
                // The time is read when the event is reported, not when the posted task runs, so
                // queue delay does not shift it.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(() -> mtm.j(listener).onRenderedFirstFrame(output, elapsedRealtime));
            }
        }

        public void frameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> mtm.j(listener).onFrameProcessingOffset(totalProcessingOffsetUs, frameCount));
            }
        }

        public void error(Exception error) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> mtm.j(listener).onError(error));
            }
        }

        public void videoDimensionsChanged(VideoDimensions dimensions) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(() -> mtm.j(listener).onVideoDimensionsChanged(dimensions));
            }
        }
    }
}
