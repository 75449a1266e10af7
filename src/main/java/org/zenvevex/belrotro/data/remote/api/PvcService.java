/*
 * Retrofit declarations for data-validity crowdsourcing. Both calls POST a payload body: one
 * returns nearby questions in a PvcResponse, and the other sends an answer.
 */
package org.zenvevex.belrotro.data.remote.api;

import io.reactivex.Observable;

import org.zenvevex.belrotro.ui.contribute.pvc.model.AnswerPayload;
import org.zenvevex.belrotro.ui.contribute.pvc.model.PvcPayload;
import org.zenvevex.belrotro.ui.contribute.pvc.model.PvcResponse;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PvcService {
    @POST("crowdsourcing/data-validity/questions/")
    Observable<ResponseModel<PvcResponse>> getNearbyPoints(@Body PvcPayload pvcPayload);

    /**
     * ResponseModel<Void> carries no typed data, so only the wrapper's own fields are meaningful
     * in the reply.
     */
    @POST("crowdsourcing/data-validity/answer/")
    Observable<ResponseModel<Void>> sendAnswer(@Body AnswerPayload answerPayload);
}
