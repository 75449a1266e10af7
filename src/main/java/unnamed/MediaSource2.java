/*
 * Declares the contract of a media source. It reports timeline updates to SourceInfoListener
 * callers, manages event and DRM listeners, and creates and releases media periods identified by
 * MediaPeriodId. The prepare, enable, disable and release methods each take the caller's listener
 * as a parameter.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;

@Deprecated
public interface MediaSource2 {

    interface SourceInfoListener {

        /**
         * Receives the source together with its refreshed h0m timeline.
         */
        void onSourceInfoRefreshed(MediaSource2 source, h0m timeline);
    }

    /**
     * Adds no state to PeriodId; each constructor delegates to the matching PeriodId constructor.
     */
    final class MediaPeriodId extends PeriodId {

        public MediaPeriodId(Object obj, long windowSequenceNumber) {
            super(obj, windowSequenceNumber);
        }

        public MediaPeriodId(
            Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
            super(periodUid, windowSequenceNumber, nextAdGroupIndex);
        }

        public MediaPeriodId(Object periodUid,
                             int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
            super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
        }

        public MediaPeriodId(PeriodId other) {
            super(other);
        }

        /**
         * Returns a copy of this period id but with {@code newPeriodUid} as its period uid.
         */
        public MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
            // Wrapping the copy with the copy constructor keeps the result typed as MediaPeriodId
            // rather than PeriodId.
            return new MediaPeriodId(super.copyWithUid(newPeriodUid));
        }

        public MediaPeriodId(Object periodUid) {
            super(periodUid);
        }
    }

    /**
     * Declares no members.
     */
    interface SourceMarker {

    }


    /**
     * Listeners are added together with a Handler but removed by the listener object alone.
     */
    void addDrmEventListener(Handler eventHandler, DrmEventListener eventListener);

    void addEventListener(Handler eventHandler, py5 eventListener);

    void removeEventListener(py5 eventListener);

    MediaEntry getMediaItem();

    void maybeThrowSourceInfoRefreshError() throws IOException;

    void enableSource(MediaSource2.SourceInfoListener caller);

    void disableSource(MediaSource2.SourceInfoListener caller);

    void prepareSource(
            MediaSource2.SourceInfoListener caller,
            w6m mediaTransferListener,
            LogSessionWrapper playerId);

    void releasePeriod(MediaPeriod2 mediaPeriod);

    void releaseSource(MediaSource2.SourceInfoListener caller);

    void removeDrmEventListener(DrmEventListener eventListener);

    h0m getTimeline();

    boolean isSingleWindow();

    /**
     * Creates a period for the given id from the allocator and startPositionUs; releasePeriod
     * takes such a period back.
     */
    MediaPeriod2 createPeriod(
        MediaPeriodId id, BufferAllocator allocator, long startPositionUs);

}
