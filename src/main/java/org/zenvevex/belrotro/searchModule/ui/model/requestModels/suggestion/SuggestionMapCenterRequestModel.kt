package org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion

import com.google.gson.annotations.SerializedName

/**
 * The center of the visible map sent with a suggestion request, as x (longitude) and y (latitude).
 */
data class SuggestionMapCenterRequestModel(
    @SerializedName("x") val x: Double,
    @SerializedName("y") val y: Double
)
