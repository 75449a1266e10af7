package unnamed;

import java.util.Map;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

public interface PedestrianApi {

    /**
     * Suspending call seen from Java: the result is delivered through the continuation parameter.
     */
    @FormUrlEncoded
    @POST("pedestrian/v2.0")
    Object fetchPedestrianRoute(@y57 Map<String, String> queryParams, Continuation<? super Response<yfh>> continuation);
}
