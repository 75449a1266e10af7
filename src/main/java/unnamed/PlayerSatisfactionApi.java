/*
 * Retrofit endpoints to send and query player satisfaction feedback. Both use POST with a
 * serialized body.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface PlayerSatisfactionApi {

    @POST("feedback/navigation/satisfaction/player")
    Call<Void> postSatisfaction(@Body SatisfactionFeedback satisfactionFeedback);

    /**
     * This query also goes by POST. The result comes wrapped in ApiResponse.
     */
    @POST("feedback/navigation/satisfaction/player/getSatisfaction")
    Call<ApiResponse<SatisfactionResult>> getSatisfaction(@Body SatisfactionQuery satisfactionQuery);
}
