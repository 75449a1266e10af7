package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RequestService {
    /**
     * Kotlin coroutine signature: the Response<Unit> result arrives through the continuation.
     */
    @GET
    Object requestData(@Url String key, Continuation<? super Response<Unit>> continuation);
}
