/*
 * Declares the Retrofit endpoint that posts navigation usage events.
 */
package org.zenvevex.belrotro.navigator.data.remote.service

import navigationusage.NavigationUsageEvent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UsageApiService {
    /**
     * The relative path is resolved against the Retrofit base URL; the request is sent only when
     * the returned Call is executed or enqueued, and Void means no response body is read.
     */
    @POST("v2.1/navigation/usage/")
    fun sendNavigationUsage(@Body usageRequestModel: NavigationUsageEvent): Call<Void>
}
