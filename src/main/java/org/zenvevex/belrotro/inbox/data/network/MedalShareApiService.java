/*
 * Retrofit endpoint that posts a medal-share request as the body and emits the raw HTTP response,
 * status included, through an RxJava Observable.
 */
package org.zenvevex.belrotro.inbox.data.network;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import org.zenvevex.belrotro.inbox.model.medalshare.MedalShareRequestEntity;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface MedalShareApiService {
    @POST("applug/infobox/share")
    Observable<Response<ResponseModel>> submitMedalLog(@Body MedalShareRequestEntity body);
}
