/*
 * Exception wrapping a Play services Status. startResolution starts that status's resolution for
 * result from the given activity, using the given request code.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

public class ResolutionResult2 extends ResolvableException {
  public ResolutionResult2(Status status) {
    super(status);
  }

  public void startResolution(Activity activity, int code) throws IntentSender.SendIntentException {
    getStatus().startResolutionForResult(activity, code);
  }
}
