/*
 * Callback receiving an event's category, action and a Bundle of extras.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {

    void onEvent(String category, String action, Bundle extras);
}
