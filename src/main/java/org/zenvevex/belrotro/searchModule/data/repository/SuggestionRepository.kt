/*
 * Search suggestion contract: findSuggestion streams suggestion models for a term around the map
 * center, and sendSuggestionLog submits a log request using a context.
 */
package org.zenvevex.belrotro.searchModule.data.repository

import android.content.Context
import com.vividsolutions.jts.geom.Coordinate
import io.reactivex.Observable
import org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion.SuggestionLogRequestModel
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionsModel

interface SuggestionRepository {
    /**
     * The current location may be null, but the map center must always be given.
     */
    fun findSuggestion(
        term: String,
        currentLocation: Coordinate?,
        mapCenter: Coordinate
    ): Observable<SuggestionsModel>

    fun sendSuggestionLog(context: Context, requestModel: SuggestionLogRequestModel)
}
