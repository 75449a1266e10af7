package org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion

import com.google.gson.annotations.SerializedName

/**
 * The user's location sent with a suggestion request, as the map's x (longitude) and y (latitude).
 */
data class SuggestionCurrentLocationRequestModel(
    @SerializedName("x") val x: Double,
    @SerializedName("y") val y: Double
)
