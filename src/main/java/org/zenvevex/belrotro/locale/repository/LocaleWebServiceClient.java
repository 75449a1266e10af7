/*
 * Builds the locale web service client on first request and caches it in a static field, so later
 * calls reuse the same instance. The client uses the configured base URL, the shared HTTP client
 * and a Gson converter.
 */
package org.zenvevex.belrotro.locale.repository;

import org.zenvevex.belrotro.data.remote.ServerConfig;

import org.zenvevex.belrotro.data.remote.ServiceFactory;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.PUT;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public class LocaleWebServiceClient {
    public static LocaleWebService service;

    public static LocaleWebService getLocaleWebService() {

        if (service == null) {
            service =
                    new Retrofit.Builder()
                            .baseUrl(ServerConfig.getBaseUrl())
                            .client(ServiceFactory.getClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(LocaleWebService.class);
        }
        return service;
    }

    public interface LocaleWebService {
        /**
         * Sends a PUT request with no parameters or body, and Gson converts the reply into a
         * ResponseModel.
         */
        @PUT("/player-mapper/language/v1.0/change")
        Call<ResponseModel> changeLocale();
    }
}
