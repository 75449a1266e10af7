package org.zenvevex.gamification.addComment.models.repository;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import ri.n_2;

import common.Result;

/**
 * Comment operations returned as n_2 of Result. sendComment fails with ApiError, while the two
 * reads fail with a plain Throwable.
 */
public interface AddCommentRepository {

    /**
     * isUpdate chooses between editing the comment named by commentId and posting a new one.
     */
    n_2<Result<AppreciateResponseModel, ApiError>> sendComment(
            final String poiHashId,
            final Integer rate,
            final String comment,
            final boolean isUpdate,
            final String commentId
    );

    n_2<Result<AppreciateResponseModel, Throwable>> getEarlyAppreciate(
            String hashId,
            String type,
            int count
    );

    n_2<Result<MyCommentResponseModel, Throwable>> getMyLastCommentOnPoint(String poiHashId);
}
