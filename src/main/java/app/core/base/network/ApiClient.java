package app.core.base.network;

import app.core.base.network.model.ApiResponse;
import app.core.base.network.model.VersionInfo;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client of the app server, built on first use.
 */
public class ApiClient {

    private static final String BASE_URL = "https://app.maps.example/";

    private static ApiClient instance;

    private final AppService appService;

    private ApiClient() {
        appService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public AppService getAppService() {
        return appService;
    }

    /**
     * The app's own endpoints.
     */
    public interface AppService {
        /**
         * Asks whether the build with this version code should be updated.
         */
        @GET("app/version")
        Call<ApiResponse<VersionInfo>> getVersion(@Query("versionCode") int versionCode);
    }
}
