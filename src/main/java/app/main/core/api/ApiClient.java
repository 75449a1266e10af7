package app.main.core.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The app server's services that the background workers send through, built once on first use.
 * Bodies go through Jackson: the report models name Jackson serializers for their JTS geometries.
 */
public final class ApiClient {

    private static ApiClient instance;

    private final Retrofit retrofit;
    private PlayerReportService playerReportService;
    private FeedbackService feedbackService;
    private NavigationService navigationService;

    private ApiClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl())
                .client(ServiceFactory.getClient())
                .addConverterFactory(JacksonConverterFactory.create(new ObjectMapper()))
                .build();
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public synchronized PlayerReportService getPlayerReportService() {
        if (playerReportService == null) {
            playerReportService = retrofit.create(PlayerReportService.class);
        }
        return playerReportService;
    }

    public synchronized FeedbackService getFeedbackService() {
        if (feedbackService == null) {
            feedbackService = retrofit.create(FeedbackService.class);
        }
        return feedbackService;
    }

    public synchronized NavigationService getNavigationService() {
        if (navigationService == null) {
            navigationService = retrofit.create(NavigationService.class);
        }
        return navigationService;
    }
}
