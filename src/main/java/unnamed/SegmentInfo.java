/*
 * Immutable value pairing a Period with start and end times, all set once in the constructor.
 */
package unnamed;

@Deprecated
public final class SegmentInfo {

  public final Period period;
  public final long startUs;
  public final long endUs;


  public SegmentInfo(Period period, long startUs, long endUs) {
    this.period = period;
    this.startUs = startUs;
    this.endUs = endUs;
  }


}
