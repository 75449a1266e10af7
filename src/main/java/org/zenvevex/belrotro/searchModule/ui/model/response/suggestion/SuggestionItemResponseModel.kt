/*
 * Describes one suggestion entry as read by Gson from the items array of SuggestionResponseModel,
 * including optional map metadata.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.suggestion

import com.google.gson.annotations.SerializedName

import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionType

/**
 * The type field stays a plain String; Gson does not check it against SuggestionType. The null
 * default for distance applies to Kotlin constructor calls.
 */
data class SuggestionItemResponseModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("isAd") val isAd: Boolean,
    @SerializedName("icon") val icon: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("type") @SuggestionType val suggestionType: String,
    @SerializedName("metadata") val metadata: SuggestionLocationMetadataResponseModel?,
    @SerializedName("distance") val distance: String? = null
)
