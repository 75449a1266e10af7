/*
 * Seeks within a stream to a target time by repeatedly narrowing a byte range. startSeek builds a
 * SeekOperationState from the BinarySearchSeekMap. Repeated handlePendingSeek calls then read
 * timestamps through the TimestampSearcher and tighten the low or high bound until the range fits
 * within searchThreshold or the target is found. pendingOperation is the state those calls share;
 * it is non-null while a seek runs, and finishSeek clears it, releases the searcher and calls the
 * onSeekFinished hook. handlePendingSeek returns 0 when the input already sits at the position to
 * read next, and 1 when it has stored a position in the Output for the caller to move to.
 */
package unnamed;

import java.io.IOException;
import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public abstract class BinarySearchSeeker {

    /**
     * Built once in the constructor and used both by getSeekMap callers and by startSearch for the
     * initial bounds.
     */
    public final BinarySearchSeekMap seekMap;

    public final TimestampSearcher timestampSearcher;

    /**
     * Byte width at or below which the search stops and settles on the low position. For example,
     * low 1000 and high 1300 with threshold 500 finishes at 1000.
     */
    public final int searchThreshold;

    /**
     * Non-null only between startSeek and finishSeek; isSeeking reports exactly this.
     */
    public SeekOperationState pendingOperation;

    public BinarySearchSeeker(
            TimestampConverter timestampConverter,
            TimestampSearcher timestampSearcher,
            long durationUs,
            long floorBytePosition,
            long ceilingBytePosition,
            long floorTimePosition,
            long ceilingTimePosition,
            long minimumSearchRange,
            int approxBytesPerFrame) {
        this.timestampSearcher = timestampSearcher;
        this.searchThreshold = approxBytesPerFrame;
        this.seekMap =
                new BinarySearchSeekMap(
                        timestampConverter,
                        durationUs,
                        floorBytePosition,
                        ceilingBytePosition,
                        floorTimePosition,
                        ceilingTimePosition,
                        minimumSearchRange);
    }

    public final SeekMap2 getSeekMap() {
        return seekMap;
    }

    public final void startSeek(long timeUs) {
        SeekOperationState pendingOperation = this.pendingOperation;
        // Repeating the current target while a seek is pending keeps the already narrowed bounds
        // instead of restarting. Any other time replaces the operation.
        if (pendingOperation != null && SeekOperationState.targetTimeOf(pendingOperation) == timeUs) {
            return;
        }
        this.pendingOperation = startSearch(timeUs);
    }

    public final boolean isSeeking() {
        return pendingOperation != null;
    }

    public int handlePendingSeek(StreamInput input, Output seekPositionHolder)
            throws IOException {
        while (true) {
            // Fails when no seek is pending, so this must only be called while isSeeking is true.
            SeekOperationState seekOperation = Assertions.checkNotNull(pendingOperation);
            long floorPosition = SeekOperationState.lowPositionOf(seekOperation);
            long ceilingPosition = SeekOperationState.highPositionOf(seekOperation);
            long searchPosition = SeekOperationState.estimatedPositionOf(seekOperation);
            // Range is narrow enough: settle on the low bound rather than searching further.
            if (ceilingPosition - floorPosition <= searchThreshold) {
                finishSeek(
                        /* resultPositionBeforeSeek= */ false, floorPosition);
                return handleSeekPosition(input, floorPosition, seekPositionHolder);
            }
            // When the estimate cannot be reached by skipping, ask the caller to move there. The
            // operation stays pending, and on the next call the input is at searchPosition, so the
            // zero-byte skip succeeds and the search continues.
            if (!skipToPosition(input, searchPosition)) {
                return handleSeekPosition(input, searchPosition, seekPositionHolder);
            }
            input.resetPeekPosition();
            SeekResult seekResult =
                    timestampSearcher.searchTimestamp(
                            input, SeekOperationState.targetPositionOf(seekOperation));
            // Each bound result moves one end of the range to the reported timestamp and position
            // and recomputes the estimate; the loop then tests the new range.
            switch (SeekResult.typeOf(seekResult)) {
                case SeekResult.TYPE_TIMESTAMP_LARGER_THAN_TARGET:
                    SeekOperationState.applyHighBound(
                            seekOperation, SeekResult.timestampOf(seekResult), SeekResult.positionOf(seekResult));
                    break;
                case SeekResult.TYPE_TIMESTAMP_SMALLER_THAN_TARGET:
                    SeekOperationState.applyLowBound(
                            seekOperation, SeekResult.timestampOf(seekResult), SeekResult.positionOf(seekResult));
                    break;
                // The searcher could not place the target, so the seek ends at the current
                // estimate with resultPositionBeforeSeek false.
                case SeekResult.TYPE_UNSEEKED:
                    finishSeek(
                            /* resultPositionBeforeSeek= */ false, searchPosition);
                    return handleSeekPosition(input, searchPosition, seekPositionHolder);
                // The skip's return value is not checked. If it succeeded, handleSeekPosition sees
                // a matching position and returns 0; otherwise it asks the caller to jump to the
                // found position.
                case SeekResult.TYPE_FOUND_TARGET:
                    skipToPosition(input, SeekResult.positionOf(seekResult));
                    finishSeek(
                            /* resultPositionBeforeSeek= */ true, SeekResult.positionOf(seekResult));
                    return handleSeekPosition(input, SeekResult.positionOf(seekResult), seekPositionHolder);
                default:
                    Failures.fail("Invalid case");
                    return 0;
            }
        }
    }

    /**
     * Hook for subclasses, empty here. It runs after pendingOperation is cleared and the searcher
     * released.
     */
    public void onSeekFinished(boolean seekOperationPerformed, long resultPosition) {}

    /**
     * Overridable starting point. It builds the initial state from the seek map's stored values,
     * with targetPosition taken from the map's TimestampConverter, and the state's constructor
     * computes the first estimate.
     */
    public SeekOperationState startSearch(long targetTimeUs) {
        return new SeekOperationState(
                /* targetTimeUs= */ targetTimeUs,
                /* targetPosition= */ seekMap.convertTimestamp(targetTimeUs),
                /* lowTimeUs= */ BinarySearchSeekMap.dataStartOf(seekMap),
                /* highTimeUs= */ BinarySearchSeekMap.dataStartTimeUsOf(seekMap),
                /* lowPosition= */ BinarySearchSeekMap.dataEndOf(seekMap),
                /* highPosition= */ BinarySearchSeekMap.dataEndTimeUsOf(seekMap),
                /* dataEndPosition= */ BinarySearchSeekMap.dataEndPositionOf(seekMap));
    }

    /**
     * pendingOperation is cleared first, so isSeeking is already false inside onSeekFinished, and
     * a startSeek made from there begins a fresh operation.
     */
    public final void finishSeek(boolean resultPositionBeforeSeek, long resultPosition) {
        pendingOperation = null;
        timestampSearcher.release();
        onSeekFinished(resultPositionBeforeSeek, resultPosition);
    }

    /**
     * Returns 0 when the input is already at resultPosition. Otherwise it writes resultPosition
     * into the holder and returns 1 so the caller repositions.
     */
    public final int handleSeekPosition(
            StreamInput input, long resultPosition, Output seekPositionHolder) {
        if (resultPosition == input.getPosition()) {
            return 0;
        } else {
            seekPositionHolder.position = resultPosition;
            return 1;
        }
    }

    public final boolean skipToPosition(StreamInput input, long position) throws IOException {
        long bytesToSkip = position - input.getPosition();
        // Only forward moves of at most 262144 bytes are done by skipping; a backward or longer
        // move returns false so the caller seeks instead. The bound also keeps the int cast exact.
        if (bytesToSkip < 0 || bytesToSkip > 262144L) {
            return false;
        }
        input.skipFully((int) bytesToSkip);
        return true;
    }

    public interface TimestampConverter {
        long convert(long timeUs);
    }

    /**
     * Uses the time value itself as the target position.
     */
    public static final class IdentityConverter implements TimestampConverter {
        @Override
        public long convert(long timeUs) {
            return timeUs;
        }
    }

    /**
     * release is called by finishSeek at the end of every seek that completes through
     * handlePendingSeek.
     */
    public interface TimestampSearcher {

        void release();

        SeekResult searchTimestamp(StreamInput input, long targetTimestampUs)
                throws IOException;
    }

    /**
     * Mutable search window for one seek. The target time, target position and dataEndPosition are
     * fixed, while both bounds and the estimate change as results arrive.
     */
    public static class SeekOperationState {
        public final long targetTimeUs;
        public final long targetPosition;
        public final long dataEndPosition;
        public long lowTimeUs;
        public long highTimeUs;
        public long lowPosition;
        public long highPosition;
        public long estimatedPosition;

        public SeekOperationState(
                long targetTimeUs,
                long targetPosition,
                long lowTimeUs,
                long highTimeUs,
                long lowPosition,
                long highPosition,
                long dataEndPosition) {
            this.targetTimeUs = targetTimeUs;
            this.targetPosition = targetPosition;
            this.lowTimeUs = lowTimeUs;
            this.highTimeUs = highTimeUs;
            this.lowPosition = lowPosition;
            this.highPosition = highPosition;
            this.dataEndPosition = dataEndPosition;
            // The estimate is computed at construction, so it is valid before any bound update.
            this.estimatedPosition =
                    interpolate(targetPosition, lowTimeUs, highTimeUs, lowPosition, highPosition, dataEndPosition);
        }

        public static long targetTimeOf(SeekOperationState state) {
            return state.getTargetTimeUs();
        }

        public static long lowPositionOf(SeekOperationState state) {
            return state.getLowPosition();
        }

        public static long highPositionOf(SeekOperationState state) {
            return state.getHighPosition();
        }

        public static long estimatedPositionOf(SeekOperationState state) {
            return state.getEstimatedPosition();
        }

        public static long targetPositionOf(SeekOperationState state) {
            return state.getTargetPosition();
        }

        public static void applyHighBound(SeekOperationState state, long highTimeUs, long highPosition) {
            state.setHighBound(highTimeUs, highPosition);
        }

        public static void applyLowBound(SeekOperationState state, long lowTimeUs, long lowPosition) {
            state.setLowBound(lowTimeUs, lowPosition);
        }

        /**
         * Returns floorPosition when either range is less than two units wide. Otherwise it scales
         * the time offset by bytes per microsecond in float, subtracts a twentieth of that offset
         * and dataEndPosition, and clamps the result to [floorPosition, ceilingPosition - 1].
         * Example with dataEndPosition 0: time 500 in [0, 1000] and bytes [0, 10000] give offset
         * 5000, so 5000 - 250 = 4750.
         */
        public static long interpolate(
                long timeUs, long floorTimeUs, long ceilingTimeUs, long floorPosition, long ceilingPosition, long dataEndPosition) {
            if (floorPosition + 1 >= ceilingPosition || floorTimeUs + 1 >= ceilingTimeUs) {
                return floorPosition;
            }
            long timeDiff = timeUs - floorTimeUs;
            long positionRange = ceilingPosition - floorPosition;
            long timeDelta = ceilingTimeUs - floorTimeUs;
            long positionOffset = (long) ((float) timeDiff * ((float) positionRange / (float) timeDelta));
            long estimatedPosition = floorPosition + positionOffset - dataEndPosition - (positionOffset / 20);
            // Clamping means an estimate below the floor becomes floorPosition and one at or above
            // the ceiling becomes ceilingPosition - 1.
            return NumberUtil.constrainValue(estimatedPosition, floorPosition, ceilingPosition - 1);
        }

        public final long getHighPosition() {
            return highPosition;
        }

        public final long getLowPosition() {
            return lowPosition;
        }

        public final long getEstimatedPosition() {
            return estimatedPosition;
        }

        public final long getTargetTimeUs() {
            return targetTimeUs;
        }

        public final long getTargetPosition() {
            return targetPosition;
        }

        public final void updateEstimate() {
            estimatedPosition =
                    interpolate(
                            targetPosition,
                            lowTimeUs,
                            highTimeUs,
                            lowPosition,
                            highPosition,
                            dataEndPosition);
        }

        /**
         * Recomputes the estimate at once, so the next loop in handlePendingSeek reads from the
         * new midpoint.
         */
        public final void setHighBound(long highTimeUs, long highPosition) {
            this.highTimeUs = highTimeUs;
            this.highPosition = highPosition;
            updateEstimate();
        }

        public final void setLowBound(long lowTimeUs, long lowPosition) {
            this.lowTimeUs = lowTimeUs;
            this.lowPosition = lowPosition;
            updateEstimate();
        }
    }

    public static final class SeekResult {
        /**
         * handlePendingSeek switches on these codes: 0 means found, and the negative values mean a
         * bound moved or the search could not proceed.
         */
        public static final int TYPE_TIMESTAMP_LARGER_THAN_TARGET = -1;
        public static final int TYPE_TIMESTAMP_SMALLER_THAN_TARGET = -2;
        public static final int TYPE_FOUND_TARGET = 0;
        public static final int TYPE_UNSEEKED = -3;
        /**
         * Shared result for the unseeked case, carrying position -1.
         */
        public static final SeekResult UNSEEKED = new SeekResult(TYPE_UNSEEKED, -9223372036854775807L, -1L);
        public final int type;
        public final long timestampUs;
        public final long position;

        public SeekResult(int type, long timestampUs, long position) {
            this.type = type;
            this.timestampUs = timestampUs;
            this.position = position;
        }

        public static int typeOf(SeekResult result) {
            return result.type;
        }

        public static long timestampOf(SeekResult result) {
            return result.timestampUs;
        }

        public static long positionOf(SeekResult result) {
            return result.position;
        }

        public static SeekResult createTimestampLargerThanTarget(long timestampUs, long position) {
            return new SeekResult(TYPE_TIMESTAMP_LARGER_THAN_TARGET, timestampUs, position);
        }

        /**
         * Carries only the position; the timestamp holds the same fixed value as UNSEEKED.
         */
        public static SeekResult createFound(long position) {
            return new SeekResult(TYPE_FOUND_TARGET, -9223372036854775807L, position);
        }

        public static SeekResult createTimestampSmallerThanTarget(long timestampUs, long position) {
            return new SeekResult(TYPE_TIMESTAMP_SMALLER_THAN_TARGET, timestampUs, position);
        }
    }

    /**
     * SeekMap2 view of the stored bounds. It always reports seekable, returns the stored duration,
     * and answers getSeekPoints with a single point at the requested time.
     */
    public static class BinarySearchSeekMap implements SeekMap2 {
        public final TimestampConverter timestampConverter;
        public final long durationUs;
        public final long dataStart;
        public final long dataStartTimeUs;
        public final long dataEnd;
        public final long dataEndTimeUs;
        public final long dataEndPosition;

        public BinarySearchSeekMap(
                TimestampConverter timestampConverter,
                long durationUs,
                long dataStart,
                long dataStartTimeUs,
                long dataEnd,
                long dataEndTimeUs,
                long dataEndPosition) {
            this.timestampConverter = timestampConverter;
            this.durationUs = durationUs;
            this.dataStart = dataStart;
            this.dataStartTimeUs = dataStartTimeUs;
            this.dataEnd = dataEnd;
            this.dataEndTimeUs = dataEndTimeUs;
            this.dataEndPosition = dataEndPosition;
        }

        public static long dataStartOf(BinarySearchSeekMap seekMap) {
            return seekMap.dataStart;
        }

        public static long dataStartTimeUsOf(BinarySearchSeekMap seekMap) {
            return seekMap.dataStartTimeUs;
        }

        public static long dataEndOf(BinarySearchSeekMap seekMap) {
            return seekMap.dataEnd;
        }

        public static long dataEndTimeUsOf(BinarySearchSeekMap seekMap) {
            return seekMap.dataEndTimeUs;
        }

        public static long dataEndPositionOf(BinarySearchSeekMap seekMap) {
            return seekMap.dataEndPosition;
        }

        @Override
        public SeekMap2.SeekPoints getSeekPoints(long timeUs) {
            // The position is interpolated from the stored values after passing the time through
            // the TimestampConverter.
            long interpolatedPosition =
                    SeekOperationState.interpolate(
                            timestampConverter.convert(timeUs),
                            dataStart,
                            dataStartTimeUs,
                            dataEnd,
                            dataEndTimeUs,
                            dataEndPosition);
            return new SeekMap2.SeekPoints(new SeekPoint(timeUs, interpolatedPosition));
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        public long convertTimestamp(long timeUs) {
            return timestampConverter.convert(timeUs);
        }
    }
}
