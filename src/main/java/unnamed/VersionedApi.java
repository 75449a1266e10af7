package unnamed;

import java.util.Map;
import retrofit2.Response;
import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

public interface VersionedApi {
    @POST("v4.2/eta")
    @FormUrlEncoded
    Observable<Response<yfh>> fetchPrimary(@y57 Map<String, String> map);

    @POST("v4.2/eta")
    @FormUrlEncoded
    Observable<Response<yfh>> fetchSecondary(@y57 Map<String, String> map);
}
