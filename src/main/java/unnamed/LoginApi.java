package unnamed;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Login calls of the app server used by LoginManager.
 */
public interface LoginApi {
    /**
     * Logs the device in as a temporary user, keyed by its android id.
     */
    @FormUrlEncoded
    @POST("iran-map-api/v3/verification/temp/login")
    Call<VerifyResult> tempLogin(@Field("uuid") String uuid);
}
