package org.zenvevex.gamification.addPhoto.models.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;

import ri.n_2;

public interface AddPhotoCommentStatusApiInterface {
    /**
     * There is no leading slash, so this path resolves relative to the base URL's path.
     */
    @GET("poi-review/{poiHashId}/status")
    n_2<CommentStatusResponseModel> getCommentStatusOfLocation(
            @Path("poiHashId") String poiHashId
    );
}
