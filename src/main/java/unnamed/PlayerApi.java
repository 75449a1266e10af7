/*
 * Retrofit service that POSTs a FlowEvent body and completes without a value.
 */
package unnamed;

import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PlayerApi {
    @POST("player/v1.0")
    Completable fetchPlayer(@Body FlowEvent body);
}
