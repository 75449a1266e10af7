/*
 * Declares the Retrofit endpoints that page through who liked a review or a photo; both take the
 * item UUID as a path segment plus type and page query values and return the same root response
 * model.
 */
package org.zenvevex.gamification.likers.models.api;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.zenvevex.gamification.likers.models.entities.response.LikersRootResponseModel;

public interface LikersApiService {
    @GET("poi-review/{review_uuid}/likes")
    Call<LikersRootResponseModel> fetchCommentLikers(
            @Path("review_uuid") String commentUuid,
            @Query("type") String type,
            @Query("page") int page
    );

    @GET("poi-photo/{photo_uuid}/likes")
    Call<LikersRootResponseModel> fetchPhotoLikers(
            @Path("photo_uuid") String photoUuid,
            @Query("type") String type,
            @Query("page") int page
    );
}
