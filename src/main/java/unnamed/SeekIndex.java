/*
 * Position-to-time index kept in two parallel lists, seeded with time 0 at the first position and
 * grown by addPoint. getTimeUs and getSeekPoints each look up one list with NullSafe.searchFloor
 * and read the same index from the other, so both lists must always stay the same length. The
 * constructor also derives an int timeBase from the data span and the initial duration, and
 * currentDurationUs can be updated later without touching durationUs.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekIndex implements TimeSource2 {
    public long currentDurationUs;
    public final int timeBase;
    public final LongList timesUs;
    public final long durationUs;
    public final LongList positions;

    public SeekIndex(long initialDurationUs, long firstPosition, long durationUs) {
        this.currentDurationUs = initialDurationUs;
        this.durationUs = durationUs;
        this.timesUs = new LongList();
        this.positions = new LongList();
        this.timesUs.add(0L);
        this.positions.add(firstPosition);
        // Any scaled result that is not positive or exceeds Integer.MAX_VALUE falls back to
        // -2147483647, the same marker used for the special initial duration, so the cast to int
        // never overflows; for example scaled 0 yields -2147483647.
        long value = -2147483647;
        if (initialDurationUs != -9223372036854775807L) {
            long scaled = NullSafe.scale(durationUs - firstPosition, 8000000L, initialDurationUs, RoundingMode.HALF_UP);
            if (scaled <= 0L || scaled > 2147483647L) {
                value = -2147483647L;
            } else {
                value = scaled;
            }

            this.timeBase = (int) value;
        } else {
            this.timeBase = -2147483647;
        }
    }

    public boolean isNearLastTimeUs(long timeUs) {
        LongList times = this.timesUs;
        long lastTimeUs = times.get(times.size() - 1);
        // A time counts as near when it is less than 100000 past the last stored time. With last
        // 1000000, 1050000 is near and dropped, 1100000 is kept, and any earlier time gives a
        // negative difference and is dropped too.
        return timeUs - lastTimeUs < (long) 100000;
    }

    @Override
    public long getTimeUs(long position) {
        int index = NullSafe.searchFloor(this.positions, position, true, true);
        return this.timesUs.get(index);
    }

    @Override
    public SeekTable.SeekPoints getSeekPoints(long timeUs) {
        int index = NullSafe.searchFloor(this.timesUs, timeUs, true, true);
        long pointTimeUs = this.timesUs.get(index);
        long pointPosition = this.positions.get(index);
        SeekPoint seekPoint = new SeekPoint(pointTimeUs, pointPosition);
        // A second point is built only when the found time differs from timeUs and a later entry
        // exists, so index + 1 is never read past the end of the lists.
        if (pointTimeUs != timeUs && index != this.timesUs.size() - 1) {
            long nextTimeUs = this.timesUs.get(index + 1);
            long nextPosition = this.positions.get(index + 1);
            return new SeekTable.SeekPoints(seekPoint, new SeekPoint(nextTimeUs, nextPosition));
        } else {
            return new SeekTable.SeekPoints(seekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    /**
     * Both lists are appended together or not at all, which keeps their indices aligned.
     */
    public void addPoint(long timeUs, long position) {
        if (!this.isNearLastTimeUs(timeUs)) {
            this.timesUs.add(timeUs);
            this.positions.add(position);
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getCurrentDurationUs() {
        return this.currentDurationUs;
    }

    /**
     * Only currentDurationUs changes; getDurationUs keeps returning the constructor's durationUs.
     */
    public void setDurationUs(long durationUs) {
        this.currentDurationUs = durationUs;
    }

    @Override
    public int getTimeBase() {
        return this.timeBase;
    }
}
