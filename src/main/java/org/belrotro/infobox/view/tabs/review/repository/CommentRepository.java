package org.belrotro.infobox.view.tabs.review.repository;

import result.Result;

import rx.ApiSingle;

import org.belrotro.infobox.model.responses.ReviewItem;

/**
 * Each call wraps its outcome in Result with Throwable as error type.
 */
public interface CommentRepository {
    ApiSingle<Result<Boolean, Throwable>> sendCommentLike(String reviewId, boolean isLiked);

    ApiSingle<Result<ReviewItem, Throwable>> getCommentDetails(String reviewId);
}
