/*
 * Declares asynchronous insert, remove and lookup-by-cue-time of SeenAdPinEntity lists, each in
 * Kotlin suspend form with a Continuation.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CueRepository {

    public Object insert(List<SeenAdPinEntity> entities, Continuation<? super Unit> continuation);

    public Object remove(List<SeenAdPinEntity> entities, Continuation<? super Unit> continuation);

    public Object getCuesAt(long cueTime, Continuation<? super List<SeenAdPinEntity>> continuation);
}
