/*
 * Location client contract: fetch the last known location, and start or stop updates delivered to
 * a listener on a given Looper, each returned as an ActionContext.
 */
package unnamed;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

public interface LocationClient2 {
  ActionContext<Location> getLastLocation();

  ActionContext<Void> requestLocationUpdates(LocationRequest request, LocationResultListener callback, Looper looper);

  ActionContext<Void> removeLocationUpdates(LocationResultListener callback);
}
