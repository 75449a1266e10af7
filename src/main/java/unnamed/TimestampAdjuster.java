/*
 * Maps stream timestamps onto one timeline by adding an offset fixed by the first sample after a
 * reset. The unwrap methods first turn 90 kHz PTS values, which wrap at 2^33, into a continuous
 * count chosen relative to the last sample, then pass through adjustTimestamp. Every method that
 * touches the three timestamp fields is synchronized on the instance.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.common.base.Preconditions;

public final class TimestampAdjuster {
    public long firstSampleTimestampUs;
    public long timestampOffsetUs;
    public long lastSampleTimestampUs;
    /**
     * Read only when the first-sample time is Long.MAX_VALUE - 1. Each thread supplies its own
     * value.
     */
    public final ThreadLocal<Long> startTimeUs = new ThreadLocal<>();

    public TimestampAdjuster(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    /**
     * 90000 ticks map to 1000000 us. Because the multiplication comes first, inputs must stay
     * below about 9.2e12 ticks to fit in a long.
     */
    public static long ptsToUs(long pts) {
        return (1000000 * pts) / 90000;
    }

    public static long usToPts(long us) {
        return (90000 * us) / 1000000;
    }

    public synchronized long adjustTimestamp(long timestampUs) {
        if (timestampUs == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        if (!hasOffset()) {
            long startUs = this.firstSampleTimestampUs;
            // With Long.MAX_VALUE - 1 as the start, this thread's startTimeUs must be set, or
            // checkNotNull throws.
            if (startUs == 9223372036854775806L) {
                startUs = Preconditions.checkNotNull(this.startTimeUs.get()).longValue();
            }
            // For example, start 0 and a first timestamp of 5000000 give offset -5000000, so
            // 5500000 later becomes 500000.
            this.timestampOffsetUs = startUs - timestampUs;
            // Wakes threads in wait() on this instance now that the offset is known.
            notifyAll();
        }
        this.lastSampleTimestampUs = timestampUs;
        return timestampUs + this.timestampOffsetUs;
    }

    // picks the 33-bit wrap cycle closest to the last sample
    public synchronized long unwrapNearest(long pts) {
        long ptsPlusOffset;
        if (pts == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        if (this.lastSampleTimestampUs != C.TIME_UNSET) {
            long previousSampleRawTimestamp = usToPts(this.lastSampleTimestampUs);
            // Adding 2^32 rounds the last sample to its nearest cycle. For a last sample of 2^33 +
            // 10, the cycle is 1 and the candidates are pts and 2^33 + pts. pts = 20 picks 2^33 +
            // 20.
            long previousCycleCount = (4294967296L + previousSampleRawTimestamp) / 8589934592L;
            long previousCycleTimestamp = ((previousCycleCount - 1) * 8589934592L) + pts;
            long nextCycleTimestamp = (previousCycleCount * 8589934592L) + pts;
            ptsPlusOffset = Math.abs(previousCycleTimestamp - previousSampleRawTimestamp) < Math.abs(nextCycleTimestamp - previousSampleRawTimestamp) ? previousCycleTimestamp : nextCycleTimestamp;
        } else {
            ptsPlusOffset = pts;
        }
        return adjustTimestamp(ptsToUs(ptsPlusOffset));
    }

    // picks the first 33-bit wrap cycle not earlier than the last sample
    public long unwrapNonDecreasing(long pts) {
        synchronized (this) {
            if (pts == C.TIME_UNSET) {
                return C.TIME_UNSET;
            }
            long ptsPlusOffset = pts;
            if (this.lastSampleTimestampUs != C.TIME_UNSET) {
                long previousSampleRawTimestamp = usToPts(this.lastSampleTimestampUs);
                // For a last sample of 2^33 + 100 and pts 50, 2^33 + 50 falls behind it, so 2 *
                // 2^33 + 50 is used.
                long cycleCount = previousSampleRawTimestamp / 8589934592L;
                long previousCycleTimestamp = (cycleCount * 8589934592L) + ptsPlusOffset;
                long nextCycleTimestamp = ((cycleCount + 1) * 8589934592L) + ptsPlusOffset;
                if (previousCycleTimestamp >= previousSampleRawTimestamp) {
                    ptsPlusOffset = previousCycleTimestamp;
                } else {
                    ptsPlusOffset = nextCycleTimestamp;
                }
            }
            return adjustTimestamp(ptsToUs(ptsPlusOffset));
        }
    }

    public synchronized long getFirstSampleTimestampUs() {
        long result;
        long firstSampleTimestampUs = this.firstSampleTimestampUs;
        result = firstSampleTimestampUs;
        // Both Long.MAX_VALUE and Long.MAX_VALUE - 1 are reported as C.TIME_UNSET.
        if (firstSampleTimestampUs == Long.MAX_VALUE || firstSampleTimestampUs == 9223372036854775806L) {
            result = C.TIME_UNSET;
        }
        return result;
    }

    public synchronized long getCurrentTimestamp() {
        long j;
        j = this.lastSampleTimestampUs;
        if (j != C.TIME_UNSET) {
            j += this.timestampOffsetUs;
        } else {
            j = getFirstSampleTimestampUs();
        }
        return j;
    }

    public synchronized long getOffset() {
        return this.timestampOffsetUs;
    }

    public synchronized boolean hasOffset() {
        return this.timestampOffsetUs != C.TIME_UNSET;
    }

    public synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        // Long.MAX_VALUE fixes offset 0, so timestamps pass unchanged. Any other value leaves the
        // offset unset until the next adjustTimestamp. Clearing lastSampleTimestampUs stops
        // unwrapping from using an old cycle.
        this.timestampOffsetUs = firstSampleTimestampUs == Long.MAX_VALUE ? 0L : C.TIME_UNSET;
        this.lastSampleTimestampUs = C.TIME_UNSET;
    }
}
