/*
 * Declares a clear call, a Flow of LocationData, and a suspending save that takes two Doubles and
 * a String.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

public interface LocationRepository {
    void clear();

    Flow<LocationData> observeLocation();

    Object saveLocation(Double d, Double d2, String str, Continuation<? super Unit> continuation);
}
