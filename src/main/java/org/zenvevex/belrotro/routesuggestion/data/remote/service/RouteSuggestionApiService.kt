/*
 * Retrofit service that POSTs a RouteSuggestionRequestModel as the JSON body to
 * nosettingsroute/v1.0.
 */
package org.zenvevex.belrotro.routesuggestion.data.remote.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import z10.RouteSuggestionRequestModel
import unnamed.RouteSuggestionResponse

interface RouteSuggestionApiService {

    /**
     * A Response wrapper means non-2xx replies return normally, so callers must check
     * isSuccessful.
     */
    @POST("nosettingsroute/v1.0")
    suspend fun getRouteSuggestion(@Body routeSuggestionRequestModel: RouteSuggestionRequestModel): Response<RouteSuggestionResponse>

}
