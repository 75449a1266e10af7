package org.zenvevex.belrotro.searchModule.ui.model.response.suggestion

import bi.c_2

import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionType

data class SuggestionItemResponseModel(
    @c_2("id") val id: String,
    @c_2("title") val title: String,
    @c_2("displayName") val displayName: String?,
    @c_2("isAd") val isAd: Boolean,
    @c_2("icon") val icon: String?,
    @c_2("subtitle") val subtitle: String?,
    @c_2("type") val suggestionType: @SuggestionType String,
    @c_2("metadata") val metadata: SuggestionLocationMetadataResponseModel?,
    @c_2("distance") val distance: String? = null
)
