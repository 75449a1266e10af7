/*
 * Per-track table of sample offsets, sizes, times and flags, all of equal length, with lookups for
 * the nearest sample that has flag bit 1. The constructor checks that the lengths match and sets
 * an extra flag bit on the last sample, which changes the caller's flags array.
 */
package unnamed;

public final class SampleIndex {
    public final MediaTrack track;
    public final long[] offsets;
    public final int[] sizes;
    public final int maxSize;
    public final long[] timesUs;
    public final int[] flags;
    public final long durationUs;
    public final int sampleCount;

    public SampleIndex(MediaTrack track, long[] offsets, int[] sizes, int maxSize, long[] timesUs, int[] flags, long durationUs) {
        ArgumentChecks.checkArgument(sizes.length == timesUs.length);
        ArgumentChecks.checkArgument(offsets.length == timesUs.length);
        ArgumentChecks.checkArgument(flags.length == timesUs.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSize = maxSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        int length = flags.length;
        if (length > 0) {
            flags[length - 1] = flags[length - 1] | 536870912;
        }
    }

    public int getSyncSampleBefore(long timeUs) {
        // Starts at the floor index for timeUs and walks back to the nearest sample with flag bit
        // 1 set; returns -1 if none is found.
        for (int index = NullSafe.binarySearchFloor(this.timesUs, timeUs, true, false); index >= 0; index--) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
        }
        return -1;
    }

    public int getSyncSampleAfter(long timeUs) {
        // Works like the search above but walks forward from the ceiling index; returns -1 if none
        // is found.
        for (int index = NullSafe.binarySearchCeil(this.timesUs, timeUs, true, false); index < this.timesUs.length; index++) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
        }
        return -1;
    }
}
