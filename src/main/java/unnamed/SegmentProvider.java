/*
 * Declares three coroutine-style operations over SeenAdPinEntity lists in Kotlin's Java form,
 * where each takes a Continuation that receives the result and returns Object.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface SegmentProvider {

    Object loadSegments(List<SeenAdPinEntity> segments, Continuation<? super Unit> continuation);

    /**
     * The continuation receives the list of entities for the given id.
     */
    Object querySegments(long id, Continuation<? super List<SeenAdPinEntity>> continuation);

    Object refreshSegments(List<SeenAdPinEntity> segments, Continuation<? super Unit> continuation);
}
