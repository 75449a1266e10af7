/*
 * Retrofit service declaring one suspending POST that sends an AlertRequest as the body and
 * returns a Response wrapping ApiResponse.
 */
package org.zenvevex.belrotro.genericalertapi.data.remote.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import network.ApiResponse

import alertrequest.AlertRequest

interface GenericAlertApiService {
    @POST("v4.1/alert")
    suspend fun getGenericAlerts(
        @Body requestModel: AlertRequest,
    ): Response<ApiResponse>
}
