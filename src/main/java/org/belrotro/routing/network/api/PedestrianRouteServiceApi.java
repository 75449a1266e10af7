package org.belrotro.routing.network.api;

import java.util.Map;

import reactive.ApiSingle;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import http.ApiResponse;

/**
 * Same shape as the bicycle API. Route and ETA differ only in their path.
 */
public interface PedestrianRouteServiceApi {
    @FormUrlEncoded
    @POST("pedestrian/v2.0")
    ApiSingle<Response<ApiResponse>> getPedestrianRoute(@FieldMap Map<String, String> defaultMap);

    @FormUrlEncoded
    @POST("pedestrian/eta/v2.0")
    ApiSingle<Response<ApiResponse>> getPedestrianETA(@FieldMap Map<String, String> defaultMap);
}
