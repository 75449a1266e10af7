/*
 * Retrofit interface that POSTs a StateSnapshot as the request body to the navigation usage report
 * endpoint and ignores any response body.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Body;

public interface UsageReportApi {
    @POST("crowdsourcing-report/v2.1/navigation/usage/")
    Call<Void> postUsageReport(@Body StateSnapshot state);
}
