/*
 * Retrofit declaration that POSTs a NoSettingRouteRequest as the body to a path relative to the
 * base URL, returning a Call the caller must execute or enqueue.
 */
package org.zenvevex.belrotro.navigator.nosettingroute.data.network

import dr.NoSettingRouteRequest
import dr.NoSettingRouteResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface NoSettingRouteService {
    @POST("nosettingsroute/v1.0")
    fun getNoSettingRoute(@Body noSettingRouteRequest: NoSettingRouteRequest?): Call<NoSettingRouteResponse?>
}
