/*
 * Retrofit service that sends the traffic color request as the POST body and returns a non-null
 * raw HTTP response.
 */
package org.zenvevex.belrotro.routing.trafficcolor.data.remote.service

import trafficrequest.TrafficColorRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import network.ApiResponse

interface RouteTrafficColorApiService {
    @POST("v2/traffic-routes")
    suspend fun getRouteTrafficColor(@Body requestModel: TrafficColorRequest): Response<ApiResponse>
}
