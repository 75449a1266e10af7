/*
 * Value object holding a wait time in milliseconds.
 */
package unnamed;

public final class SimpleRetryDelay extends RetryDelay {
  public final long nextRequestWaitMillis;

  public SimpleRetryDelay(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  public long getWaitMillis() {
    return this.nextRequestWaitMillis;
  }

  /**
   * Equal to any RetryDelay with the same wait time, not only to another SimpleRetryDelay.
   */
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof RetryDelay) {
      RetryDelay that = (RetryDelay)other;
      if (this.nextRequestWaitMillis == that.getWaitMillis()) {
        return true;
      }
    }

    return false;
  }

  public int hashCode() {
    long waitMillis = this.nextRequestWaitMillis;
    // Folds the high 32 bits of the long into the low 32 bits, then XORs with 1000003. For
    // example, a wait of 5 gives 5 ^ 1000003 = 1000006.
    return (int)(waitMillis ^ waitMillis >>> 32) ^ 1000003;
  }

  public String toString() {
    return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
  }
}
