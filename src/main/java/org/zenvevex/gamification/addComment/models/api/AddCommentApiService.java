/*
 * Retrofit endpoints for the review flow: reading early appreciations for a point, fetching the
 * user's last review on a point, and creating or updating a review. Each method returns an
 * unexecuted Call that the caller must enqueue or execute. sendComment and updateComment take the
 * same path, body and header and differ only in using POST or PUT, and source travels as a header
 * there but as a query parameter in getEarlyAppreciate.
 */
package org.zenvevex.gamification.addComment.models.api;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.zenvevex.gamification.addComment.models.entities.request.CommentRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.GeneralResponseModel;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

public interface AddCommentApiService {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL; a null size is left out of the query.
     */
    @GET("/poi-photo/{hashedId}/appreciate")
    Call<AppreciateResponseModel> getEarlyAppreciate(@Path("hashedId") String pointHashedId,
                                                    @Query("source") String sourceType,
                                                    @Query("size") Integer size);

    @GET("/poi-review/{pointHashedId}/my")
    Call<MyCommentResponseModel> getMyLastCommentOnPoint(@Path("pointHashedId") String pointHashId);

    /**
     * Without a leading slash this path is resolved relative to the base URL's path, unlike the
     * two GET endpoints above.
     */
    @POST("poi-review/{poiHashId}")
    Call<GeneralResponseModel<AppreciateResponseModel>> sendComment(@Path("poiHashId") String pointHashId,
                                                                   @Body CommentRequestModel requestModel,
                                                                   @Header("source") String sourceType);

    @PUT("poi-review/{poiHashId}")
    Call<GeneralResponseModel<AppreciateResponseModel>> updateComment(@Path("poiHashId") String pointHashId,
                                                                     @Body CommentRequestModel requestModel,
                                                                     @Header("source") String sourceType);
}
