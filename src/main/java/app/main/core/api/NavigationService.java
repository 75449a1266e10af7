package app.main.core.api;

import app.main.core.api.model.NavigationUsage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Navigation usage reports, sent by NavigationUsageWorker to the path UsageApiService names.
 */
public interface NavigationService {

    @POST("v2.1/navigation/usage/")
    Call<Void> sendUsage(@Body NavigationUsage usage);
}
