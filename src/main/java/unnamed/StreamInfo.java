/*
 * Deprecated immutable holder for one stream period: times in microseconds, metadata, flags,
 * tracks and two long arrays.
 */
package unnamed;

@Deprecated
public final class StreamInfo {

  public final int periodIndex;
  public final int trackCount;
  public final long durationUs;
  public final long startUs;
  public final long endUs;
  public final Format2 metadata;
  public final int flags;
  public final Track[] tracks;
  public final int count;
  public final long[] keyTimes;
  public final long[] values;

  public StreamInfo(
      int periodIndex,
      int trackCount,
      long durationUs,
      long startUs,
      long endUs,
      Format2 metadata,
      int flags,
      Track[] tracks,
      int count,
      long[] keyTimes,
      long[] values) {
    this.periodIndex = periodIndex;
    this.trackCount = trackCount;
    this.durationUs = durationUs;
    this.startUs = startUs;
    this.endUs = endUs;
    this.metadata = metadata;
    this.flags = flags;
    this.tracks = tracks;
    this.count = count;
    this.keyTimes = keyTimes;
    this.values = values;
  }

  /**
   * Returns the {@link Track} at the given index, or null if no tracks are present.
   */
  public Track getTrack(int trackCount) {
    // The argument is used as an array index despite its name; with a non-null array, an index out
    // of range throws.
    return tracks == null ? null : tracks[trackCount];
  }
}
