/*
 * Seek map over media chunks with sizes, byte offsets, start times and durations in microseconds.
 * A seek time is turned into the chunk found by binary search on start times, paired with the
 * following chunk when needed.
 */
package unnamed;

import java.util.Arrays;

@Deprecated
public final class ChunkIndex implements SeekMap2 {
  public final int length;
  public final int[] sizes;
  public final long[] offsets;
  public final long[] durationsUs;
  public final long[] timesUs;
  public final long durationUs;
  public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;
    length = sizes.length;
    if (length > 0) {
      // Total duration is the last chunk's start plus its duration: starts [0, 2000] and durations
      // [2000, 1500] give 3500.
      durationUs = durationsUs[length - 1] + timesUs[length - 1];
    } else {
      durationUs = 0;
    }
  }

  public int indexForTimeUs(long timeUs) {
    return Util.binarySearch(timesUs, timeUs, true, true);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    int chunkIndex = indexForTimeUs(timeUs);
    SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
    // Example: for starts [0, 2000, 4000], timeUs 3000 and a search result of 1, 2000 is before
    // 3000, so points at 2000 and 4000 are returned.
    if (seekPoint.timeUs >= timeUs || chunkIndex == length - 1) {
      return new SeekPoints(seekPoint);
    } else {
      SeekPoint nextSeekPoint = new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekPoints(seekPoint, nextSeekPoint);
    }
  }

  @Override
  public String toString() {
    return "ChunkIndex(length="
        + length
        + ", sizes="
        + Arrays.toString(sizes)
        + ", offsets="
        + Arrays.toString(offsets)
        + ", timeUs="
        + Arrays.toString(timesUs)
        + ", durationsUs="
        + Arrays.toString(durationsUs)
        + ")";
  }
}
