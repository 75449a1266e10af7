package org.belrotro.infobox.view.tabs.review.repository;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Single;

import org.belrotro.infobox.model.responses.ReviewItem;

/**
 * Each call wraps its outcome in a Response with Throwable as error type.
 */
public interface CommentRepository {
    Single<Response<Boolean, Throwable>> sendCommentLike(String reviewId, boolean isLiked);

    Single<Response<ReviewItem, Throwable>> getCommentDetails(String reviewId);
}
