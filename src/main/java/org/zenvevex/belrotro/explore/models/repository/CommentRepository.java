/*
 * Declares the comment-like operation, whose Observable yields a Response carrying either a
 * Boolean success flag or a Throwable failure.
 */
package org.zenvevex.belrotro.explore.models.repository;

import org.zenvevex.belrotro.explore.models.entity.requests.CommentLikeRequestModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Observable;

public interface CommentRepository {
    Observable<Response<Boolean, Throwable>> likeComment(CommentLikeRequestModel commentLikeRequestModel);
}
