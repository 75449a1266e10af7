package api;

import config.BaseUrlProvider;
import retrofit2.Retrofit;

/**
 * The client of the server that the POD login talks to.
 */
public final class PodApiProvider {
    public static Retrofit create() {
        return new Retrofit.Builder().baseUrl(BaseUrlProvider.getBaseUrl()).build();
    }
}
