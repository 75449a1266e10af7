/*
 * Declares a single call that returns a Flow of Location updates for a timeout.
 */
package unnamed;

import android.location.Location;
import kotlinx.coroutines.flow.Flow;

public interface LocationDataSource {
  Flow<Location> requestLocation(long timeout);
}
