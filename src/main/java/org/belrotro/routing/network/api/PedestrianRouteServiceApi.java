/*
 * Retrofit declarations for pedestrian routes and ETAs, where each call posts the map as form
 * fields and returns the whole Response so the caller can check the status before reading the
 * body.
 */
package org.belrotro.routing.network.api;

import java.util.Map;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface PedestrianRouteServiceApi {
    @FormUrlEncoded
    @POST("pedestrian/v2.0")
    Single<Response<ResponseBody>> getPedestrianRoute(@FieldMap Map<String, String> defaultMap);

    @FormUrlEncoded
    @POST("pedestrian/eta/v2.0")
    Single<Response<ResponseBody>> getPedestrianETA(@FieldMap Map<String, String> defaultMap);
}
