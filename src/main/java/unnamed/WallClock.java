package unnamed;

/**
 * Default clock that uses {@code currentTimeMillis}
 */
public class WallClock implements Clock {
  @Override
  public long now() {
    // Wall-clock milliseconds; the value jumps if the system time is changed.
    return System.currentTimeMillis();
  }
}
