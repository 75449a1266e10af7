/*
 * Deprecated contract for one media period: prepare reports completion through
 * Callback.onPrepared, and the type also exposes track groups, track selection, seeking,
 * discontinuity reads and buffer discarding, alongside the loading methods it redeclares from
 * SequenceableLoader.
 */
package unnamed;

import java.io.IOException;

@Deprecated
public interface MediaPeriod2 extends SequenceableLoader {

    interface Callback extends SequenceableLoader.Callback<MediaPeriod2> {

        void onPrepared(MediaPeriod2 mediaPeriod);
    }

    void prepare(Callback callback, long positionUs);

    void maybeThrowPrepareError() throws IOException;

    TrackGroupArray getTrackGroups();

    long selectTracks(sm6[] selections, boolean[] mayRetainStreamFlags,
                      SampleStream[] streams, boolean[] streamResetFlags,
                      long positionUs);

    void discardBuffer(long positionUs, boolean toKeyframe);

    long readDiscontinuity();

    @Override
    long b();

    long seekToUs(long positionUs);

    /**
     * Takes a requested position plus seek parameters and returns the position to seek to in its
     * place.
     */
    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    @Override
    boolean isLoading();

    @Override
    long e();

    @Override
    boolean continueLoading(long positionUs);

    @Override
    void reevaluateBuffer(long positionUs);
}
