/*
 * Immutable holder for a list of log requests. It exposes the list through vh1's accessor c() and
 * gives value-based equals, hashCode and toString.
 */
package unnamed;

import java.util.List;

public final class BatchedLogRequest extends vh1 {
  public final List<iab> logRequests;

  public BatchedLogRequest(List<iab> logRequests) {
    if (logRequests == null) {
      Preconditions3.checkNotNull("Null logRequests");
    }
    this.logRequests = logRequests;
  }

  @Override
  public List<iab> c() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any vh1 is compared through c(), so an instance of another vh1 subclass holding an equal
    // list counts as equal.
    if (o instanceof vh1) {
      vh1 that = (vh1) o;
      return this.logRequests.equals(that.c());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.logRequests.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{"
        + "logRequests=" + logRequests
        + "}";
  }

}
