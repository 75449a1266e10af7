/*
 * Contract for creating and editing point comments that carry a rating, text and photos; each call
 * returns a Single that wraps a ResponseModel of ActionResponse.
 */
package org.zenvevex.belrotro.domain.pointDetail;

import java.util.List;

import org.zenvevex.belrotro.addpoint.data.model.ActionResponse;
import org.zenvevex.belrotro.model.photo.PhotoPayload;

import io.reactivex.Single;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface CommentRepository {
    Single<ResponseModel<ActionResponse>> sendComment(String categoryId, short rating, String content, List<PhotoPayload> photosBytes);
    Single<ResponseModel<ActionResponse>> updateComment(String commentId, short rating, String content, List<PhotoPayload> photoPayloads);
}
