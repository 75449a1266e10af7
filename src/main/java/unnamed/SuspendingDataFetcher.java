package unnamed;

import kotlin.coroutines.Continuation;

// Suspending calls in their compiled form: the result is delivered through the continuation.
public interface SuspendingDataFetcher {
   /**
    * The returned Object is either the result itself or a marker that the call suspended.
    */
   Object fetchData(PointTagSubmitBody body, Continuation<? super Result<PointTagSubmitResponse>> continuation);

   Object fetchDataByQuery(String key, Query query, Continuation<? super Result<QueryResponse>> continuation);
}
