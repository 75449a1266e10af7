package org.zenvevex.belrotro.request.api;

import org.zenvevex.belrotro.request.body.ReportRequest;
import org.zenvevex.belrotro.request.body.SearchReport;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Report web service.
 */
public interface ReportApi {
    @POST("report/v1/")
    Call<Void> sendReport(@Body ReportRequest request);

    @POST("search/v1/{searchId}/report")
    Call<Void> sendSearchReport(@Path("searchId") String searchId, @Body SearchReport report);
}
