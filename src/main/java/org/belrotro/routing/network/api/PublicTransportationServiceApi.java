package org.belrotro.routing.network.api;

import java.util.Map;

import reactive.ApiSingle;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import http.ApiResponse;

public interface PublicTransportationServiceApi {

    /**
     * Returns the whole Retrofit Response, so callers can check the HTTP status before reading the
     * ApiResponse body.
     */
    @FormUrlEncoded
    @POST("v1.1/eta")
    ApiSingle<Response<ApiResponse>> getPublicTransportationRouteEstimate(@FieldMap Map<String, String> data);

    /**
     * Public transportation routing api
     *
     * @param data default parameters
     * @return public transportation routing response
     */
    @FormUrlEncoded
    @POST("v1.1/route")
    ApiSingle<Response<ApiResponse>> getPublicTransportationRouting(@FieldMap Map<String, String> data);

}
