package org.belrotro.routing.network.api;

import java.util.Map;

import reactive.ApiSingle;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import http.ApiResponse;

public interface RouteElevationServiceApi {

    /**
     * The map is sent as form fields, and the full Response keeps status and headers.
     */
    @FormUrlEncoded
    @POST("services/elevation/v1.0")
    ApiSingle<Response<ApiResponse>> getRouteElevation(@FieldMap Map<String, String> map);

}
