package org.belrotro.routing.network.api;

import reactive.ObservableFactory;

import org.belrotro.routing.model.TrafficColorParams;

import http.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Remote service for traffic colors of routes.
 */
public interface RouteTrafficColorServiceApi {
    /**
     * Get traffic color information of a route.
     *
     * @param params route parameters are included in TrafficColorParams
     * @return a {@link ObservableFactory} of {@link ResponseBody} wrapped in a {@link Response}
     */
    @POST("v2/traffic-routes")
    ObservableFactory<Response<ResponseBody>> getRouteTrafficColor(@Body TrafficColorParams params);
}
