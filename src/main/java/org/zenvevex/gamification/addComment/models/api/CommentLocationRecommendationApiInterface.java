/*
 * Single Retrofit endpoint that posts a LocationRecommendationRequestModel and returns a deferred
 * Call for the suggested points. The path has no leading slash, so it is resolved against the base
 * URL's path, and the trailing slash is sent as written.
 */
package org.zenvevex.gamification.addComment.models.api;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.zenvevex.gamification.addComment.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.CommentLocationRecommendsResponseModel;

public interface CommentLocationRecommendationApiInterface {

    @POST("poi-review/suggestion/")
    Call<CommentLocationRecommendsResponseModel> getLocationRecommendation(@Body LocationRecommendationRequestModel requestModel);
}
