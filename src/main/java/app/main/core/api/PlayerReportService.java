package app.main.core.api;

import org.zenvevex.belrotro.model.PlayerReportModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Crowd reports a driver sends while navigating (CrowdReportWorker). The body is the one that
 * CrowdSourcingServices.reportRoutingIssue posts to the same path.
 */
public interface PlayerReportService {

    @POST("v2/report/")
    Call<Void> sendReport(@Body PlayerReportModel report);
}
