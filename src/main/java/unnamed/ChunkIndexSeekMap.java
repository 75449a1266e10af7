/*
 * Maps media times to byte positions from two parallel arrays and answers seek requests with one
 * or two seek points. The constructor fixes the arrays, a seekable flag and the duration, and no
 * method of the class writes them afterwards.
 */
package unnamed;

@Deprecated
public final class ChunkIndexSeekMap implements SeekMap2 {

    public final long durationUs;

    public final boolean seekable;

    public final long[] positions;

    public final long[] timesUs;

    public ChunkIndexSeekMap(long[] positions, long[] timesUs, long durationUs) {
        // The two arrays are read as pairs by index, so their lengths must match; the equality is
        // handed to mr0.a.
        mr0.a(positions.length == timesUs.length);
        int length = timesUs.length;
        // Empty arrays make the map unseekable.
        boolean z = length > 0;
        this.seekable = z;
        if (!z || timesUs[0] <= 0) {
            // When no point is prepended, the caller's arrays are kept as they are rather than
            // copied.
            this.positions = positions;
            this.timesUs = timesUs;
        } else {
            // Prepend a point at time zero, position zero
            int i = length + 1;
            // Java zero-fills new arrays, so slot 0 of both stays 0 and the inputs shift right by
            // one: times [5000, 9000] with positions [100, 200] become [0, 5000, 9000] and [0,
            // 100, 200].
            long[] shiftedPositions = new long[i];
            this.positions = shiftedPositions;
            long[] shiftedTimes = new long[i];
            this.timesUs = shiftedTimes;
            System.arraycopy(positions, 0, shiftedPositions, 1, length);
            System.arraycopy(timesUs, 0, shiftedTimes, 1, length);
        }
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return this.seekable;
    }

    @Override
    public SeekMap2.a getSeekPoints(long j) {
        if (!this.seekable) {
            return new SeekMap2.a(u3j.c);
        }
        // The index from mtm.i over timesUs selects the stored point paired with j.
        int index = mtm.i(this.timesUs, j, true, true);
        u3j seekPoint = new u3j(this.timesUs[index], this.positions[index]);
        // When the point's a field differs from j and a later entry exists, that next entry is
        // returned as a second seek point; an exact hit or the last entry gives a single point.
        if (seekPoint.a != j) {
            long[] times = this.timesUs;
            if (index != times.length - 1) {
                int i = index + 1;
                return new SeekMap2.a(seekPoint, new u3j(times[i], this.positions[i]));
            }
        }
        return new SeekMap2.a(seekPoint);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
