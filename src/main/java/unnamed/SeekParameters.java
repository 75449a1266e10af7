/*
 * Immutable pair of seek tolerances: how far before and after a requested position a sync point
 * may lie. The presets set both to zero for an exact seek, both to Long.MAX_VALUE for the closest
 * sync, or only one side open for the previous or next sync. resolveSeekPositionUs picks the
 * nearer of two candidate sync positions inside that window, else the requested one. Equality and
 * hashing use only the two tolerances.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class SeekParameters {

  public static final SeekParameters EXACT = new SeekParameters(0, 0);

  public static final SeekParameters CLOSEST_SYNC = new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);

  public static final SeekParameters PREVIOUS_SYNC = new SeekParameters(Long.MAX_VALUE, 0);

  public static final SeekParameters NEXT_SYNC = new SeekParameters(0, Long.MAX_VALUE);

  public static final SeekParameters DEFAULT = EXACT;

  public final long toleranceBeforeUs;

  public final long toleranceAfterUs;

  public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
    // A negative tolerance throws IllegalArgumentException, so every instance has both values at
    // zero or above.
    Preconditions.checkArgument(toleranceBeforeUs >= 0);
    Preconditions.checkArgument(toleranceAfterUs >= 0);
    this.toleranceBeforeUs = toleranceBeforeUs;
    this.toleranceAfterUs = toleranceAfterUs;
  }

  public long resolveSeekPositionUs(long positionUs, long firstSyncUs, long secondSyncUs) {
    // Zero tolerance on both sides means an exact seek, so no window is built.
    if (toleranceBeforeUs == 0 && toleranceAfterUs == 0) {
      return positionUs;
    }

    long minPositionUs = NullSafe.subtractOrDefault(positionUs, toleranceBeforeUs, Long.MIN_VALUE);
    long maxPositionUs = NullSafe.addOrDefault(positionUs, toleranceAfterUs, Long.MAX_VALUE);
    boolean firstSyncPositionValid = minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs;
    boolean secondSyncPositionValid =
      minPositionUs <= secondSyncUs && secondSyncUs <= maxPositionUs;
    // Example: position 10000 with window 9000..10500 and syncs 9200 and 10400 gives distances 800
    // and 400, so 10400 wins; on a tie the first sync is returned.
    if (firstSyncPositionValid && secondSyncPositionValid) {
      if (Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs)) {
        return firstSyncUs;
      } else {
        return secondSyncUs;
      }
    } else if (firstSyncPositionValid) {
      return firstSyncUs;
    } else if (secondSyncPositionValid) {
      return secondSyncUs;
    } else {
      // When neither sync lies inside the window the requested position is kept.
      return positionUs;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SeekParameters other = (SeekParameters) obj;
    return toleranceBeforeUs == other.toleranceBeforeUs && toleranceAfterUs == other.toleranceAfterUs;
  }

  @Override
  public int hashCode() {
    // The casts keep the low 32 bits, so Long.MAX_VALUE becomes -1; equal objects still hash
    // equally.
    int result = (int) toleranceBeforeUs;
    result = 31 * result + (int) toleranceAfterUs;
    return result;
  }
}
