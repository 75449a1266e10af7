/*
 * Retrofit endpoints for crowd sourcing: fetching a crowd question and answering whether a point
 * exists or is known. Each returns a Call, so the caller chooses synchronous or asynchronous
 * execution.
 */
package org.belrotro.infobox.repository.api;

import org.belrotro.infobox.model.requests.AnswerRequestModel;
import org.belrotro.infobox.model.responses.Crowd;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CrowdSourcingApiInterface {

    @GET("infobox/lazy/extra/")
    Call<Crowd> getCrowd();

    @FormUrlEncoded
    @POST("point/v1.0/{poiHash}/exists/")
    Call<Object> sendPointExistence(@Path("poiHash") String poiHashId, @Field("answer") AnswerRequestModel answerRequestModel);

    @FormUrlEncoded
    @POST("point/v1.0/{poiHash}/know")
    Call<Object> sendPointKnown(@Path("poiHash") String poiHashId, @Field("answer") AnswerRequestModel answerRequestModel);
}
