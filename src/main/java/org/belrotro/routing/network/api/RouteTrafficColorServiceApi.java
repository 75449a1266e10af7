package org.belrotro.routing.network.api;

import io.reactivex.Observable;

import org.belrotro.routing.model.TrafficColorParams;

import okhttp3.ResponseBody;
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
     * @return a {@link Observable} of {@link ResponseBody} wrapped in a {@link Response}
     */
    @POST("v2/traffic-routes")
    Observable<Response<ResponseBody>> getRouteTrafficColor(@Body TrafficColorParams params);
}
