/*
 * Retrofit interface for the customer satisfaction survey. Both endpoints are POSTs that serialize
 * the given model as the request body: one returns questions wrapped in ResponseModel, and the
 * other sends answers and ignores any response body. Each method returns a Call that does nothing
 * until it is executed or enqueued.
 */
package org.zenvevex.belrotro.feedback.satisfaction.repository.network;

import org.zenvevex.belrotro.feedback.satisfaction.model.CustomerSatisfactionAnswerModel;
import org.zenvevex.belrotro.feedback.satisfaction.model.CustomerSatisfactionQuestionRequestModel;
import org.zenvevex.belrotro.feedback.satisfaction.model.CustomerSatisfactionQuestionResponseModel;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerSatisfactionWebServices {

    @POST("navigation/satisfaction/player/getSatisfaction")
    Call<ResponseModel<CustomerSatisfactionQuestionResponseModel>> getQuestions(
            @Body CustomerSatisfactionQuestionRequestModel questionRequestModel);

    @POST("navigation/satisfaction/player")
    Call<Void> sendAnswer(@Body CustomerSatisfactionAnswerModel answerRequestModel);

}
