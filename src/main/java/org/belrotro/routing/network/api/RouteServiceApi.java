/*
 * Retrofit declarations for motorized routing, where every call posts the map as form fields and
 * emits the raw HTTP response.
 */
package org.belrotro.routing.network.api;

import java.util.Map;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface RouteServiceApi {

    @FormUrlEncoded
    @POST("v4.2/getCarRoute")
    Single<Response<ResponseBody>> getCarRoute(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v4.2/eta")
    Single<Response<ResponseBody>> getCarETA(@FieldMap Map<String, String> map);


    /**
     * Shares the car route endpoint, so only the fields in the map tell a motorcycle request apart
     * from a car request.
     */
    @FormUrlEncoded
    @POST("v4.2/getCarRoute")
    Single<Response<ResponseBody>> getMotorcycleRoute(@FieldMap Map<String, String> map);

    /**
     * Likewise shares the car ETA endpoint.
     */
    @FormUrlEncoded
    @POST("v4.2/eta")
    Single<Response<ResponseBody>> getMotorcycleETA(@FieldMap Map<String, String> map);

}
