package org.zenvevex.belrotro.request.api;

import org.zenvevex.belrotro.request.body.ReportRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Report web service.
 */
public interface ReportApi {
    @POST("report/v1/")
    Call<Void> sendReport(@Body ReportRequest request);
}
