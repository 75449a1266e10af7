/*
 * Builds a sorted timeline from MediaChunks. cueTimesUs holds boundary times, and cues holds, at
 * the same index, the cue list in effect from that time. A chunk with a set duration adds an end
 * boundary carrying lc9.w(). Overlapping chunks are cut so that each time maps to one list. The
 * lookup methods binary-search cueTimesUs, and cues.size() tells how many leading entries are
 * real.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.android.exoplayer2.util.Assertions;

public final class CuesWithTiming implements SegmentIndex2 {
    /**
     * Keys each chunk by its start time, reading the unset sentinel as zero.
     */
    public static final xde<MediaChunk> CUE_START_MAPPER = xde.d().f(chunk -> zeroIfUnset(chunk.startTimeUs));

    public final lc9<lc9<Sample>> cues;
    public final long[] cueTimesUs;

    public CuesWithTiming(final List<MediaChunk> list) {
        if (list.size() == 1) {
            final MediaChunk mediaChunk = j1a.g(list);
            final long startTimeUs = zeroIfUnset(mediaChunk.startTimeUs);
            final long durationUs = mediaChunk.durationUs;
            final lc9 onlyCue = mediaChunk.cues;
            // A duration equal to the sentinel means the chunk has no end, so only its start
            // boundary is stored.
            if (durationUs == -9223372036854775807L) {
                this.cues = lc9.x(onlyCue);
                this.cueTimesUs = new long[]{startTimeUs};
            } else {
                this.cues = lc9.y(onlyCue, lc9.w());
                this.cueTimesUs = new long[]{startTimeUs, startTimeUs + mediaChunk.durationUs};
            }
            return;
        }
        this.cueTimesUs = new long[list.size() * 2];
        // Unused tail slots stay at Long.MAX_VALUE, so the array stays ascending for the binary
        // searches. 2n slots are enough because each chunk adds at most a start and an end.
        Arrays.fill(this.cueTimesUs, Long.MAX_VALUE);
        int actualSize = 0;
        final ArrayList<lc9<Sample>> mutableCues = new ArrayList<lc9<Sample>>();
        final lc9<MediaChunk> sortedCueList = lc9.E(CuesWithTiming.CUE_START_MAPPER, list);
        for (int i = 0; i < sortedCueList.size(); ++i) {
            final MediaChunk cueAtIndex = sortedCueList.get(i);
            final long cueStartTime = zeroIfUnset(cueAtIndex.startTimeUs);
            final long cueEndTime = cueStartTime + cueAtIndex.durationUs;
            if (actualSize == 0 || this.cueTimesUs[actualSize - 1] < cueStartTime) {
                this.cueTimesUs[actualSize++] = cueStartTime;
                mutableCues.add(cueAtIndex.cues);
            } else if (this.cueTimesUs[actualSize - 1] != cueStartTime || !mutableCues.get(actualSize - 1).isEmpty()) {
                MediaLog.warn("CuesWithTimingSubtitle", "Truncating unsupported overlapping cues.");
                this.cueTimesUs[actualSize - 1] = cueStartTime;
                mutableCues.set(actualSize - 1, cueAtIndex.cues);
            } else {
                mutableCues.set(actualSize - 1, cueAtIndex.cues);
            }
            // A chunk without a set duration leaves its cues in effect until the next boundary.
            if (cueAtIndex.durationUs != -9223372036854775807L) {
                this.cueTimesUs[actualSize++] = cueEndTime;
                mutableCues.add(lc9.w());
            }
        }
        this.cues = lc9.r(mutableCues);
    }

    public static long zeroIfUnset(final long durationUs) {
        return (durationUs == -9223372036854775807L) ? 0L : durationUs;
    }

    @Override
    public int findIndex(final long timeUs) {
        final int index = NullSafe.binarySearchCeil(this.cueTimesUs, timeUs, false, false);
        // Indices that land in the padded tail map to -1.
        return (index < this.cues.size()) ? index : -1;
    }

    @Override
    public lc9<Sample> getSegments(final long timeUs) {
        final int cueIndex = NullSafe.binarySearchFloor(this.cueTimesUs, timeUs, true, false);
        if (cueIndex == -1) {
            return lc9.w();
        }
        return this.cues.get(cueIndex);
    }

    @Override
    public long getTimestamp(final int index) {
        Assertions.checkArgument(index < this.cues.size());
        return this.cueTimesUs[index];
    }

    @Override
    public int getCount() {
        return this.cues.size();
    }
}
