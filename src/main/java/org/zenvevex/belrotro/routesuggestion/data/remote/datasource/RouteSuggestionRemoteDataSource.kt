/*
 * Remote contract for fetching route suggestions.
 */
package org.zenvevex.belrotro.routesuggestion.data.remote.datasource

import org.zenvevex.belrotro.routesuggestion.data.remote.model.RouteSuggestionRequestModel
import org.zenvevex.belrotro.routesuggestion.data.remote.model.RouteSuggestionResponse
import retrofit2.Response

interface RouteSuggestionRemoteDataSource {

    /**
     * Returns the raw Retrofit Response, so callers must check the HTTP status and body
     * themselves.
     */
    suspend fun getRouteSuggestion(routeSuggestionRequestModel: RouteSuggestionRequestModel): Response<RouteSuggestionResponse>
}
