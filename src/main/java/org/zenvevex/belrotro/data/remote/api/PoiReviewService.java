/*
 * Retrofit declarations for POI reviews: POST creates a review and PUT updates one at the same
 * path keyed by the POI hash id, each with a RateComment body. A separate endpoint posts a
 * CommentLike.
 */
package org.zenvevex.belrotro.data.remote.api;

import io.reactivex.Observable;

import org.zenvevex.belrotro.addpoint.data.model.AddPointResult;
import org.zenvevex.belrotro.model.gamification.CommentLike;
import org.zenvevex.belrotro.model.gamification.RateComment;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PoiReviewService {
    @POST("poi-review/{poiHashId}")
    Observable<ResponseModel<AddPointResult>> sendComment(@Path("poiHashId") String poi_hash_id, @Body RateComment comment);

    /**
     * Uses the same URL and body type as sendComment, so the PUT verb is the only thing that tells
     * the two calls apart.
     */
    @PUT("poi-review/{poiHashId}")
    Observable<ResponseModel<AddPointResult>> updateComment(@Path("poiHashId") String poi_hash_id, @Body RateComment comment);

    /**
     * Returns a raw ResponseModel in a Call, unlike the other methods; the caller runs it.
     */
    @POST("poi-review/like/")
    Call<ResponseModel> sendLike(@Body CommentLike like);
}
