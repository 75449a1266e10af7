/*
 * Exposes a LiveData of SpoofResult through getState for observers to watch.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public interface StateProvider {

    LiveData<SpoofResult> getState();
}
