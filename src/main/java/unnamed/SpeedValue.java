/*
 * An immutable value that pairs an integer speedKph with a SpeedResult limit state and compares by
 * value. EMPTY, with speed 0 and a null state, is reachable both through the static getter and
 * through the companion.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpeedValue {
  public static final Companion COMPANION = new Companion(null);
  public static final SpeedValue EMPTY = new SpeedValue(0, null);
  public final int speedKph;
  public final SpeedResult speedLimitState;

  public SpeedValue(int speed, SpeedResult speedLimitState) {
    this.speedKph = speed;
    this.speedLimitState = speedLimitState;
  }

  public static final SpeedValue getEmpty() {
    return EMPTY;
  }

  public final int getSpeedKph() {
    return this.speedKph;
  }

  public final SpeedResult getSpeedLimitState() {
    return this.speedLimitState;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SpeedValue)) {
      return false;
    }
    SpeedValue speedMeterStateData = (SpeedValue)other;
    // Two values are equal only when their speeds match and their states are both null or equal by
    // their own equals; Intrinsics.areEqual handles the null case.
    if (this.speedKph != speedMeterStateData.speedKph) {
      return false;
    }
    if (!Intrinsics.areEqual(this.speedLimitState, speedMeterStateData.speedLimitState))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.speedKph;
    // Combines the two fields with multiplier 31, and a null state contributes 0. EMPTY therefore
    // hashes to 0, and speed 50 with a null state hashes to 1550.
    result = result * 31 + ((this.speedLimitState == null) ? 0 : this.speedLimitState.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "SpeedMeterStateData(speedKph=" + this.speedKph + ", speedLimitState=" + this.speedLimitState + ")";
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final SpeedValue getEmpty() {
      return SpeedValue.getEmpty();
    }

    public Companion() {}
  }
}
