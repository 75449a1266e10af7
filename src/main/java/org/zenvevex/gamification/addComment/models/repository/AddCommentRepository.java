/*
 * Declares the comment data source: posting or updating a rating with an optional comment,
 * fetching early appreciation data for a point, and reading the user's last comment on a point.
 */
package org.zenvevex.gamification.addComment.models.repository;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

/**
 * Comment operations returned as Observable of Result. sendComment fails with ApiError, while the two
 * reads fail with a plain Throwable.
 */
public interface AddCommentRepository {

    /**
     * isUpdate chooses between updating and creating; the implementation forwards commentId in
     * both cases.
     */
    Observable<Response<AppreciateResponseModel, ApiError>> sendComment(
            final String poiHashId,
            final Integer rate,
            final String comment,
            final boolean isUpdate,
            final String commentId
    );

    Observable<Response<AppreciateResponseModel, Throwable>> getEarlyAppreciate(
            String hashId,
            String type,
            int count
    );

    /**
     * A Success may carry null data when the point has no previous comment.
     */
    Observable<Response<MyCommentResponseModel, Throwable>> getMyLastCommentOnPoint(String poiHashId);
}
