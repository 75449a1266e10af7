/*
 * Retrofit declarations for token and code verification. Both POST methods send their arguments as
 * form fields and return Observables. The SMS request sends query parameters and returns a Call
 * that the caller must execute or enqueue.
 */
package unnamed;

import retrofit2.Call;
import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

public interface VerificationApi {
    @FormUrlEncoded
    @POST("iran-map-api/v3/verification/google/verify")
    Observable<VerifyResult> verifyGoogleToken(@Field("idToken") String idToken, @Field("uuid") String uuid, @Field("deviceType") String deviceType, @Field("action") String action);

    @GET("iran-map-api/v3/verification/sms/request")
    Call<Void> requestSmsVerification(@Query("mobileNumber") String mobileNumber, @Query("uuid") String uuid);

    @FormUrlEncoded
    @POST("iran-map-api/v3/verification/sms/verify")
    Observable<VerifyResult> verifySmsCode(@Field("verificationCode") String verificationCode, @Field("uuid") String uuid, @Field("mobileNumber") String mobileNumber, @Field("action") String action);
}
