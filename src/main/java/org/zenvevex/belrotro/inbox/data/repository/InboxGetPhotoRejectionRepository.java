/*
 * Contract for looking up photo rejections of an inbox message, with results or errors wrapped in
 * a Response on a PublishSubject, and onDispose as the teardown call.
 */
package org.zenvevex.belrotro.inbox.data.repository;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface InboxGetPhotoRejectionRepository {
    void onDispose();

    PublishSubject<Response<ResponseModel, Throwable>> getRejections(long messageId);
}
