package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Registers the user's id with the app server. AppContext.setUser only builds the request and
 * hands it to WorkScheduler, which sends it.
 */
public interface UserApi {
    @FormUrlEncoded
    @POST("iran-map-api/v3/user/register")
    Call<ResponseBody> requestUser(@Field("userId") String userId);
}
