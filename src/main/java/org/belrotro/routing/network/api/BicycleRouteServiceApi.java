/*
 * Retrofit declarations for bicycle routing, where each call posts the given map as form-encoded
 * fields and emits the raw HTTP response, leaving status checks and body parsing to the caller.
 */
package org.belrotro.routing.network.api;

import java.util.Map;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface BicycleRouteServiceApi {
    /**
     * Bicycle routing api
     *
     * @param defaultMap default parameters
     * @return bicycle routing response
     */
    @FormUrlEncoded
    @POST("bicycle/v2.0")
    Single<Response<ResponseBody>> getBicycleRoute(@FieldMap Map<String, String> defaultMap);

    @FormUrlEncoded
    @POST("bicycle/eta/v2.0")
    Single<Response<ResponseBody>> getBicycleETA(@FieldMap Map<String, String> defaultMap);
}
