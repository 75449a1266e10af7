package unnamed;

import java.util.Map;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;

public interface PedestrianApi {

    /**
     * Suspending call seen from Java: the result is delivered through the continuation parameter.
     */
    @FormUrlEncoded
    @POST("pedestrian/v2.0")
    Object fetchPedestrianRoute(@FieldMap Map<String, String> queryParams, Continuation<? super Response<ResponseBody>> continuation);
}
