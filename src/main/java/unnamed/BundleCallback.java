/*
 * Callback interface that receives an event name together with a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onEvent(String event, Bundle bundle);
}
