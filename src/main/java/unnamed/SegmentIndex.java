/*
 * Builds parallel arrays of byte positions and millisecond times from a reference table and
 * answers queries by interpolating between neighbouring entries in either direction: position to
 * time in toAbsoluteUs and time to position in getSeekPoints. The duration comes from the caller
 * or, in one marked case, from the last reference time.
 */
package unnamed;

import android.util.Pair;

/**
 * Maps byte positions to times (in milliseconds) through a table of reference points.
 */
public final class SegmentIndex implements TimeSource2 {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesMs;

    public static SegmentIndex build(long firstPosition, FrameReferenceTable table, long durationUs) {
        // One entry per deviation, plus the starting point at index 0 with time 0.
        int referenceCount = table.bytesDeviations.length;
        int count = referenceCount + 1;
        long[] positions = new long[count];
        long[] timesMs = new long[count];
        positions[0] = firstPosition;
        long position = firstPosition;
        long timeMs = 0;
        timesMs[0] = 0;
        for (int j = 1; j <= referenceCount; j++) {
            // Each step adds the fixed spacing plus that step's deviation. Example: spacing 1000
            // bytes and 100 ms, byte deviations {5, -3} and time deviations {2, 0}, start 10:
            // positions 10, 1015, 2012 and times 0, 102, 202.
            position += table.bytesBetweenReference + table.bytesDeviations[j - 1];
            timeMs += table.millisBetweenReference + table.millisDeviations[j - 1];
            positions[j] = position;
            timesMs[j] = timeMs;
        }
        return new SegmentIndex(positions, timesMs, durationUs);
    }

    // Linearly interpolates between the reference points around the queried value.
    public static Pair<Long, Long> interpolateSeekPoint(long query, long[] from, long[] to) {
        double percent;
        // The index from binarySearchFloor becomes the left neighbour; both arrays must be
        // ascending for the pairing to hold.
        int targetIndex = NullSafe.binarySearchFloor(from, query, true, true);
        long leftFrom = from[targetIndex];
        long leftTo = to[targetIndex];
        // At the last entry there is no right neighbour, so the stored pair is returned instead of
        // extrapolating.
        if (targetIndex + 1 == from.length) {
            return Pair.create(Long.valueOf(leftFrom), Long.valueOf(leftTo));
        }
        long rightFrom = from[targetIndex + 1];
        long rightTo = to[targetIndex + 1];
        // Equal neighbour keys would divide by zero, so the left target value is used.
        if (rightFrom == leftFrom) {
            percent = 0.0d;
        } else {
            // Example: from {0, 1000}, to {0, 500}, query 400 gives percent 0.4 and a result of
            // 200.
            percent = ((double) query - leftFrom) / (rightFrom - leftFrom);
        }
        // The first element of the pair is the query itself, not the left key.
        return Pair.create(Long.valueOf(query), Long.valueOf(((long) (percent * (rightTo - leftTo))) + leftTo));
    }

    public SegmentIndex(long[] positions, long[] timesMs, long durationUs) {
        this.positions = positions;
        this.timesMs = timesMs;
        // When durationUs equals Long.MIN_VALUE + 1, the duration is taken from the last reference
        // time converted to microseconds.
        if (durationUs == -9223372036854775807L) {
            this.durationUs = NullSafe.msToUs(timesMs[timesMs.length - 1]);
        } else {
            this.durationUs = durationUs;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public long toAbsoluteUs(long position) {
        long timeMs = ((Long) interpolateSeekPoint(position, this.positions, this.timesMs).second).longValue();
        return NullSafe.msToUs(timeMs);
    }

    @Override
    public long getDataEndPosition() {
        return -1L;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        Pair<Long, Long> timeToOffset;
        // The requested time is clamped to 0..durationUs and converted to milliseconds before
        // interpolating from times to positions; the returned point carries that clamped time
        // converted back, not the original request.
        timeToOffset = interpolateSeekPoint(NullSafe.usToMs(NullSafe.constrainValue(timeUs, 0L, this.durationUs)), this.timesMs, this.positions);
        long timeUs2 = NullSafe.msToUs(((Long) timeToOffset.first).longValue());
        long position = ((Long) timeToOffset.second).longValue();
        return new SeekMap.SeekPoints(new SeekPoint(timeUs2, position));
    }

    @Override
    public int getTimeBase() {
        return -2147483647;
    }
}
