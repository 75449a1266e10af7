/*
 * Retrofit endpoints for review likes. One POSTs a like request body; the other GETs a page of a
 * player's review profile, sending playerId and page as query parameters.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.Query;

public interface PoiReviewApi {
    @POST(value = "poi-review/like/")
    Call<PoiReviewLikeResponse> postPoiReviewLike(
            @Body PoiReviewLikeRequest body
            );

    @GET("poi-review/profile")
    Call<PoiReviewProfile> getPoiReviewProfile(@Query(value = "playerId") Long playerId, @Query(value = "page") long pageIndex);
}
