package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class IntervalConfigBuilder {

  /**
   * The interval in milliseconds.
   *
   * <p>
   * {@link Long#MIN_VALUE} means that the interval has not been set yet.
   */
  public long intervalMillis = Long.MIN_VALUE;

  /**
   * Sets the interval in milliseconds. The value must not be negative.
   */
  public final IntervalConfigBuilder setIntervalMillis(long intervalMillis) {
    // Rejecting negative values also keeps Long.MIN_VALUE out, so that value can only ever mean
    // "not set".
    Preconditions.checkArgument(intervalMillis >= 0L, "intervalMillis can't be negative.");
    this.intervalMillis = intervalMillis;
    return this;
  }

  /**
   * Creates an {@link IntervalConfig} with the current builder values.
   * The interval must have been set with {@link #setIntervalMillis}.
   */
  public final IntervalConfig build() {
    Preconditions.checkState(intervalMillis != Long.MIN_VALUE, "Must set intervalMillis.");
    // Only the interval comes from this builder; every other config field is always given the same
    // fixed value.
    return new IntervalConfig(intervalMillis, true, null, null,
      null, false, null, 0L, null);
  }
}
