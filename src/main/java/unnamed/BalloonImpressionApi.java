/*
 * Declares a Retrofit suspend endpoint that POSTs a SeenAdPinUpload body and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BalloonImpressionApi {
    @POST("api/lba/balloon/impression")
    Object postBalloonImpression(@Body SeenAdPinUpload body, Continuation<? super Unit> continuation);
}
