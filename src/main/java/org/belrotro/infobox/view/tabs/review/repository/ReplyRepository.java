package org.belrotro.infobox.view.tabs.review.repository;

import reply.ReplyItem;

import java.util.List;

import result.Result;

import rx.ApiSingle;

/**
 * Replies load one page at a time; sending takes the comment and reply ids.
 */
public interface ReplyRepository {
    ApiSingle<Result<Boolean, Throwable>> sendReplyToComment(String comment, String commentId, String replyId);

    ApiSingle<Result<List<ReplyItem>, Throwable>> fetchReplies(String commentId, int page);
}
