/*
 * Tracks whether at least 3,600,000 units of the clock's b() have passed since the last mark;
 * reset clears the mark.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class HourlyGate {
  public final my2 control;
  public long lastMark;

  public HourlyGate(my2 theClock) {
    Preconditions.checkNotNull(theClock);
    this.control = theClock;
  }

  public final void reset() {
    this.lastMark = 0L;
  }

  public final void mark() {
    this.lastMark = this.control.b();
  }

  public final boolean isExpired(long soloTime) {
    // A lastMark of 0 means no mark has been set since construction or reset, so the gate counts
    // as expired. For example, a mark at 1,000 and a check at 3,601,000 give a delta of 3,600,000,
    // and the method returns true.
    if (this.lastMark == 0L) {
      return true;
    }
    long delta = this.control.b() - this.lastMark;
    return delta >= 3600000L;
  }
}
