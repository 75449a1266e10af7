package org.zenvevex.profile.repository;

import java.util.List;

import reactive.ApiSingle;

import org.zenvevex.profile.api.model.error.ApiError;
import org.zenvevex.profile.api.model.request.LikeCommentRequestModel;
import org.zenvevex.profile.api.model.response.ProfileCommentResponseModel;

import result.ApiResult;

public interface CommentsRepository {

    /**
     * playerId may be null, and pageIndex is an int here though the API page query takes a long.
     */
    ApiSingle<ApiResult<List<ProfileCommentResponseModel>, ApiError>> getProfileComments(
            Long playerId,
            int pageIndex
    );

    ApiSingle<ApiResult<Boolean, ApiError>> likeComment(LikeCommentRequestModel likeRequest);
}
