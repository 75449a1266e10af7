/*
 * Declares asynchronous storage operations for points, records, counts and timestamps. Each method
 * takes a Kotlin Continuation and returns Object, which is how a Kotlin suspend function looks
 * from Java, so each result arrives through the continuation.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface ActivityDao {

    /**
     * Resolves with the PointData built for the inserted point, while insertRecord resolves with
     * Unit only.
     */
    Object insertItem(int sessionId, Coordinate4326 point, Continuation<? super PointData> continuation);

    Object updateItem(PointData item, Continuation<? super Unit> continuation);

    Object insertItems(List<PointData> list, Continuation<? super Unit> continuation);

    Object insertRecord(int sessionId, Coordinate4326 point, String terraneName, long v1, long v2, Continuation<? super Unit> continuation);

    Object countSince(long timestamp, Continuation<? super Integer> continuation);

    Object getCountByType(int id, Continuation<? super Integer> continuation);

    Object getLastTimestamp(Continuation<? super Long> continuation);

    Object updateTimestamp(int id, long point_timestamp, Continuation<? super Unit> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object loadSegments(int id, int x, Continuation<? super Unit> continuation);
}
