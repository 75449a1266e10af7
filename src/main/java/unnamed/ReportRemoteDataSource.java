/*
 * Remote calls in Kotlin continuation form: one submits a report on a target with a reason id and
 * a source, and the other fetches report reason responses.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import retrofit2.HttpException;

public interface ReportRemoteDataSource {
    Object submitReport(String targetId, String description, int reasonId, String source, Continuation<? super Unit> continuation) throws HttpException, IOException;

    Object fetchItems(Continuation<? super List<ReportReasonResponse>> continuation);
}
