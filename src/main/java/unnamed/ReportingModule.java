/*
 * Supplies dependencies through Companion methods. Context-based providers wrap stores into a
 * Cancellable and a Switchable. Retrofit-based providers create the API interfaces.
 * provideServiceLocator builds the Retrofit instance with a fixed base URL and an HTTP client set
 * up with the optional interceptor and timeouts.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import retrofit2.Retrofit;

public abstract class ReportingModule {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final Cancellable createCancellable(Context context) {
            return new StoredCancellable(ContextStores.cancellableStore(context));
        }

        /**
         * Each API provider asks the same Retrofit instance for a proxy of its own interface.
         */
        public final ReportApi provideReportApi(Retrofit locator) {
            return locator.create(ReportApi.class);
        }

        public final ReportOptionsApi provideReportOptionsApi(Retrofit locator) {
            return locator.create(ReportOptionsApi.class);
        }

        public final Switchable provideSwitchable(Context context) {
            return new StoredSwitchable(ContextStores.switchableStore(context));
        }

        public final ReportUploadApi provideReportUploadApi(Retrofit locator) {
            return locator.create(ReportUploadApi.class);
        }

        public final RequestService provideRequestService(Retrofit locator) {
            return locator.create(RequestService.class);
        }

        public final ReportStatusApi provideReportStatusApi(Retrofit locator) {
            return locator.create(ReportStatusApi.class);
        }

        public final Retrofit provideServiceLocator(ServiceFactory factory,
                                                           Provider6<HttpClient> clientProvider,
                                                           HttpInterceptor interceptor) {
            // The factory gets the client provider, a function from config to base URL and a
            // function that customizes the client builder; build() is called on what it returns.
            return factory.configure(clientProvider,
                    config -> getReportUrl(config),
                    builder -> configureHttpClient(interceptor, builder)
            ).build();
        }



        /**
         * The config is ignored, so every configuration gets the same base URL.
         */
        public static String getReportUrl(AppConfig config) {
            return "https://report.example/";
        }


        public static HttpClient.Builder configureHttpClient(HttpInterceptor interceptor, HttpClient.Builder builder) {
            // The interceptor is optional. With null, none is added, but the timeouts below are
            // still applied.
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            // Connect, read and write timeouts are each 10 seconds.
            return builder.connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);
        }
    }
}
