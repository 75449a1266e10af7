package unnamed;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OpenReportApi {
  /**
   * {id} in the path is filled from the id argument.
   */
  @GET("closed-road/open-report/v1/{id}")
  Observable<ApiResponse<OpenReportData>> fetchOpenReport(@Path("id") long id);
}
