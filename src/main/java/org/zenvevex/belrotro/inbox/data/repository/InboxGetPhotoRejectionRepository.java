package org.zenvevex.belrotro.inbox.data.repository;

import result.Result;

import io.reactivex.subjects.b_2;

import http.ApiResponse;

public interface InboxGetPhotoRejectionRepository {
    void onDispose();

    /**
     * Each emitted Result holds either the response or the Throwable that ended the request.
     */
    b_2<Result<ApiResponse, Throwable>> getRejections(long messageId);
}
