/*
 * Retrofit declarations that load one page of a player's profile comments and like a comment.
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package org.zenvevex.profile.api;

import org.zenvevex.profile.api.model.request.LikeCommentRequestModel;
import org.zenvevex.profile.api.model.response.ProfileCommentsResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface CommentsApiInterface {

    @GET("poi-review/profile")
    Call<ProfileCommentsResponseModel> getProfileComments(
            @Query("playerId") Long playerId,
            @Query("page") long page);

    @POST("poi-review/like/")
    Call<ResponseModel> sendLike(@Body LikeCommentRequestModel model);

}
