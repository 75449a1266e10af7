/*
 * Retrofit interface whose two methods both POST the given map as form fields to the same relative
 * path v4.2/eta and emit the raw Response with an unparsed ResponseBody.
 */
package unnamed;

import java.util.Map;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;

public interface VersionedApi {
    @POST("v4.2/eta")
    @FormUrlEncoded
    Observable<Response<ResponseBody>> fetchPrimary(@FieldMap Map<String, String> map);

    @POST("v4.2/eta")
    @FormUrlEncoded
    Observable<Response<ResponseBody>> fetchSecondary(@FieldMap Map<String, String> map);
}
