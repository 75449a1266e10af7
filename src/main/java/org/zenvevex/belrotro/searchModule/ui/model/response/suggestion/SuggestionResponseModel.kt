package org.zenvevex.belrotro.searchModule.ui.model.response.suggestion

import bi.c_2

import json.JsonProvider

data class SuggestionResponseModel(
    @c_2("id") val suggestionId: String,
    @c_2("baseUrl") val baseUrl: String,
    @c_2("items") val suggestionModels: List<SuggestionItemResponseModel>
) {
    companion object {
        /**
         * Parses with the shared Gson from JsonProvider, unlike the metadata model, which takes
         * its Gson from the caller.
         */
        fun asJson(json: String): SuggestionResponseModel {
            return JsonProvider.getInstance().getGson()
                .fromJson(json, SuggestionResponseModel::class.java)
        }
    }
}
