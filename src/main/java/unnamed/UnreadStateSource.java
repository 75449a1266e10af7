/*
 * Exposes a LiveData stream of LocationSnapshot values.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public interface UnreadStateSource {
    LiveData<LocationSnapshot> getState();
}
