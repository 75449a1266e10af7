/*
 * Retrofit endpoint that GETs a URL supplied at call time and returns the raw Response with an
 * unparsed ResponseBody.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface StatusApi {
    @GET
    Object fetchItem(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
