/*
 * Two Kotlin suspend calls seen from Java: submit completes with zgh<Reply> and fetch with
 * zgh<Unit>, each through the trailing Continuation.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RemoteApi2 {

    Object submit(String journeyId, Request2 request, Continuation<? super zgh<Reply>> $completion);

    Object fetch(String eventId, String journeyId, List<PointTagAnswer2> pointTagAnswers, Continuation<? super zgh<Unit>> $completion);

}
