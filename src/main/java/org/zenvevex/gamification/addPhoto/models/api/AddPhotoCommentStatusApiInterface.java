/*
 * Retrofit endpoint that fetches the review status of a point by hash id as an Observable. The
 * relative path is appended to the base URL.
 */
package org.zenvevex.gamification.addPhoto.models.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;

import io.reactivex.Observable;

public interface AddPhotoCommentStatusApiInterface {
    @GET("poi-review/{poiHashId}/status")
    Observable<CommentStatusResponseModel> getCommentStatusOfLocation(
            @Path("poiHashId") String poiHashId
    );
}
