/*
 * Repository contract for profile comments. It loads one page of a player's comments and sends a
 * like for a comment; each result is a Single wrapping a Response that carries either data or an
 * ApiError.
 */
package org.zenvevex.profile.repository;

import java.util.List;

import io.reactivex.Single;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.profile.api.model.request.LikeCommentRequestModel;
import org.zenvevex.profile.api.model.response.ProfileCommentResponseModel;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface CommentsRepository {

    Single<Response<List<ProfileCommentResponseModel>, ApiError>> getProfileComments(
            Long playerId,
            int pageIndex
    );

    Single<Response<Boolean, ApiError>> likeComment(LikeCommentRequestModel likeRequest);
}
