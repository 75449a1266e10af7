/*
 * Retrofit call that posts form fields to the elevation service and emits the unparsed HTTP
 * response as a Single.
 */
package org.belrotro.routing.network.api;

import java.util.Map;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface RouteElevationServiceApi {

    @FormUrlEncoded
    @POST("services/elevation/v1.0")
    Single<Response<ResponseBody>> getRouteElevation(@FieldMap Map<String, String> map);

}
