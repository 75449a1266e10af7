/*
 * Contract for submitting a medal-share log, emitting a Response holding the result or a
 * Throwable, with dispose as the teardown call.
 */
package org.zenvevex.belrotro.inbox.data.repository;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Observable;

import org.zenvevex.belrotro.inbox.model.medalshare.MedalShareRequestEntity;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface MedalShareRepository {
    Observable<Response<ResponseModel, Throwable>> submitMedalLog(MedalShareRequestEntity medalShareRequestEntity);

    void dispose();
}
