/*
 * Bridges a location status callback to a CompletionSource. Each result's status and location go
 * to TaskResults.setResult together with the CompletionSource held here.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.Status;

public final class LocationCallbackAdapter extends LocationStatusCallback {

  public final CompletionSource callback;

  public LocationCallbackAdapter(CompletionSource callback) {
    super();
    this.callback = callback;
  }

  @Override
  public final void onLocationResult(Status status, Location location) {
    TaskResults.setResult(status, location, callback);
  }
}
