package org.belrotro.routing.network.api;

import java.util.Map;

import reactive.ApiSingle;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import http.ApiResponse;

public interface RouteServiceApi {

    @FormUrlEncoded
    @POST("v4.2/getCarRoute")
    ApiSingle<Response<ApiResponse>> getCarRoute(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v4.2/eta")
    ApiSingle<Response<ApiResponse>> getCarETA(@FieldMap Map<String, String> map);


    /**
     * Motorcycle calls post to the same paths as the car calls, so only the field map can tell the
     * two requests apart.
     */
    @FormUrlEncoded
    @POST("v4.2/getCarRoute")
    ApiSingle<Response<ApiResponse>> getMotorcycleRoute(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v4.2/eta")
    ApiSingle<Response<ApiResponse>> getMotorcycleETA(@FieldMap Map<String, String> map);

}
