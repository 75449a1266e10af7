package org.belrotro.routing.network.api;

import java.util.Map;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface PublicTransportationServiceApi {

    /**
     * Returns the whole Retrofit Response, so callers can check the HTTP status before reading the
     * body.
     */
    @FormUrlEncoded
    @POST("v1.1/eta")
    Single<Response<ResponseBody>> getPublicTransportationRouteEstimate(@FieldMap Map<String, String> data);

    /**
     * Public transportation routing api
     *
     * @param data default parameters
     * @return public transportation routing response
     */
    @FormUrlEncoded
    @POST("v1.1/route")
    Single<Response<ResponseBody>> getPublicTransportationRouting(@FieldMap Map<String, String> data);

}
