package org.zenvevex.belrotro.locale.api;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * The language service that LocaleWorker asks for the locales, built once on first use.
 */
public final class LocaleClient {

    private static LocaleService service;

    public static synchronized LocaleService getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getBaseUrl())
                    .client(ServiceFactory.getClient())
                    .build()
                    .create(LocaleService.class);
        }
        return service;
    }

    public interface LocaleService {
        @GET("/player-mapper/language/v1.0/locales")
        Call<ResponseBody> getLocales();
    }
}
