package unnamed;

import java.io.Serializable;

/**
 * Simple class that is {@link Serializable}, mutable, and can hold a Boolean.
 *
 */
public final class BooleanHolder implements Serializable {
  /**
   * Starts false. Callers read and write it directly, without locking.
   */
  public boolean value;

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
