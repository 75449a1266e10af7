/*
 * Retrofit GET to v1.1/route relative to the base URL, sending every map entry as a query
 * parameter and emitting the raw response with the body unparsed.
 */
package unnamed;

import java.util.Map;
import io.reactivex.Observable;
import retrofit2.Response;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RouteApi {
    @RuntimeMethodAnnotation
    @GET("v1.1/route")
    Observable<Response<ResponseBody>> fetchRoute(@QueryMap Map<String, String> queryParams);
}
