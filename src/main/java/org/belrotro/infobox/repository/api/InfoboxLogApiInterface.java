/*
 * Retrofit endpoint that posts an infobox event log as the request body, with the os value in a
 * header. The returned raw ResponseBody must be closed by whoever reads it.
 */
package org.belrotro.infobox.repository.api;

import org.belrotro.infobox.model.requests.InfoboxEventLogRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface InfoboxLogApiInterface {

    @POST("info-box-logger/event")
    Call<ResponseBody> sendEventLog(@Header("os") String os, @Body InfoboxEventLogRequestModel eventLogRequestModel);

}
