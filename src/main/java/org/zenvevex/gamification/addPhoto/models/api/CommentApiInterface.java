/*
 * Retrofit declarations for place reviews. One call posts a review body for a place hash, with a
 * source header, and returns the appreciation payload inside the general response. The other
 * fetches that place's review status.
 */
package org.zenvevex.gamification.addPhoto.models.api;

import io.reactivex.Observable;

import org.zenvevex.gamification.addPhoto.models.entities.request.CommentRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.AppreciateResponseModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.GeneralResponseModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CommentApiInterface {
    @POST("poi-review/{poiHashId}")
    Observable<GeneralResponseModel<AppreciateResponseModel>> sendComment(
        @Header("source") String source,
        @Path("poiHashId") String poiHashId,
        @Body CommentRequestModel requestModel
    );
    /**
     * The place hash goes into the path before /status, and this response is not wrapped in the
     * general response model.
     */
    @GET("poi-review/{poiHashId}/status")
    Observable<CommentStatusResponseModel> getCommentStatusOfLocation(
            @Path("poiHashId") String
                    hash);
}
