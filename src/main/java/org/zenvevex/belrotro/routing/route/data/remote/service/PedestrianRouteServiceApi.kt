/*
 * Retrofit service that posts pedestrian route parameters as URL-encoded form fields and returns
 * the nullable raw HTTP response.
 */
package org.zenvevex.belrotro.routing.route.data.remote.service

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import network.ApiResponse

interface PedestrianRouteServiceApi {
    @FormUrlEncoded
    @POST("pedestrian/v2.0")
    suspend fun getRoute(@FieldMap data: MutableMap<String, String>): Response<ApiResponse>?
}
