/*
 * Sends a reply to a comment and fetches a comment's replies page by page; each result is an
 * RxJava Single that wraps a Response with a Throwable as the error type.
 */
package org.belrotro.infobox.view.tabs.review.repository;

import org.belrotro.infobox.model.responses.ReviewItem;

import java.util.List;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Single;

public interface ReplyRepository {
    Single<Response<Boolean, Throwable>> sendReplyToComment(String comment, String commentId, String replyId);

    Single<Response<List<ReviewItem>, Throwable>> fetchReplies(String commentId, int page);
}
