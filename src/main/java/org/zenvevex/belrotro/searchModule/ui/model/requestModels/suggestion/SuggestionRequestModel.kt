/*
 * Request body Gson serializes for a suggestion lookup: search term, optional current location,
 * and required map center.
 */
package org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion

import com.google.gson.annotations.SerializedName

data class SuggestionRequestModel(
    @SerializedName("term") val term: String,
    @SerializedName("location") val currentLocation: SuggestionCurrentLocationRequestModel?,
    @SerializedName("center") val mapCenter: SuggestionMapCenterRequestModel
)
