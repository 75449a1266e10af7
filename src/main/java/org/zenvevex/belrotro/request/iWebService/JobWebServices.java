/*
 * Retrofit calls that send user feedback, answered with a Boolean, and submit a new point to the
 * same endpoint that CrowdSourcingServices uses for addPoint.
 */
package org.zenvevex.belrotro.request.iWebService;

import org.zenvevex.belrotro.addpoint.data.model.AddPointResponse;
import org.zenvevex.belrotro.addpoint.data.model.TimeRange;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import webmodel.FeedbackRequest;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

/**
 * Job web services.
 */
public interface JobWebServices {
    @POST("feedback/saveFeedback/")
    Call<Boolean> sendFeedback(@Body FeedbackRequest feedbackBody);

    @POST("crowdsourcing/point/v2.1/")
    Call<ResponseModel<AddPointResponse>> submitAddPoint(@Body TimeRange timeRangeBody);
}
