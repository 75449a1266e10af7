package org.zenvevex.belrotro.inbox.data.repository;

import result.Result;

import rx.ApiObservable;

import org.zenvevex.belrotro.inbox.model.medalshare.MedalShareRequestEntity;

import http.ApiResponse;

public interface MedalShareRepository {
    /**
     * Takes a request entity, not the ApiRequest body, so the implementation converts between
     * them.
     */
    ApiObservable<Result<ApiResponse, Throwable>> submitMedalLog(MedalShareRequestEntity medalShareRequestEntity);

    void dispose();
}
