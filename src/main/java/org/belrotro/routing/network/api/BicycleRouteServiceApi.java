package org.belrotro.routing.network.api;

import java.util.Map;

import reactive.ApiSingle;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import http.ApiResponse;

/**
 * Each call posts the given map as form fields and returns the full Retrofit Response.
 */
public interface BicycleRouteServiceApi {
    /**
     * Bicycle routing api
     *
     * @param defaultMap default parameters
     * @return bicycle routing response
     */
    @FormUrlEncoded
    @POST("bicycle/v2.0")
    ApiSingle<Response<ApiResponse>> getBicycleRoute(@FieldMap Map<String, String> defaultMap);

    /**
     * ETA variant of the route call. It takes the same kind of field map.
     */
    @FormUrlEncoded
    @POST("bicycle/eta/v2.0")
    ApiSingle<Response<ApiResponse>> getBicycleETA(@FieldMap Map<String, String> defaultMap);
}
