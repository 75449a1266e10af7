/*
 * Retrofit service that fetches an action message from a caller-supplied URL and posts takeover
 * usage reports.
 */
package org.zenvevex.belrotro.takeover.data.remote.services

import actionmessage.ActionMessage
import usage.TakeoverUsageRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import network.ApiResponse

interface TakeoverApiService {
    @GET
    suspend fun getActionMessage(
        @Url url: String
    ): ActionMessage?

    @POST("takeover/v1/usage")
    fun sendUsage(@Body takeoverUsageRequest: TakeoverUsageRequest): Call<ApiResponse>
}
