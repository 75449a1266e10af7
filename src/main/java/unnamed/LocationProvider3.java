package unnamed;

import android.location.Location;

public interface LocationProvider3 {
  /**
   * Returns a flow of locations for a request bounded by timeout.
   */
  Flow2<Location> requestLocation(long timeout);
}
