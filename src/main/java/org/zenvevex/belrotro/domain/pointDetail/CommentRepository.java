package org.zenvevex.belrotro.domain.pointDetail;

import java.util.List;

import org.zenvevex.belrotro.addpoint.data.model.ActionResponse;
import org.zenvevex.belrotro.model.photo.PhotoPayload;

import reactive.ApiSingle;

import response.ReviewableResult;

public interface CommentRepository {
    /**
     * New comments take a category id; updateComment instead targets an existing comment id.
     * Rating is a short.
     */
    ApiSingle<ReviewableResult<ActionResponse>> sendComment(String categoryId, short rating, String content, List<PhotoPayload> photosBytes);
    ApiSingle<ReviewableResult<ActionResponse>> updateComment(String commentId, short rating, String content, List<PhotoPayload> photoPayloads);
}
