/*
 * Callback that receives an event tag together with a Bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

public interface OnBundleEventListener {
  void onEvent(String tag, Bundle params);
}
