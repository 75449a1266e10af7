/*
 * Top-level suggestion response holding a response id, a base URL and the list of suggestion
 * items, parsed from a JSON string.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.suggestion

import com.google.gson.annotations.SerializedName

import org.zenvevex.belrotro.searchModule.utils.JsonProvider

data class SuggestionResponseModel(
    @SerializedName("id") val suggestionId: String,
    @SerializedName("baseUrl") val baseUrl: String,
    @SerializedName("items") val suggestionModels: List<SuggestionItemResponseModel>
) {
    companion object {
        /**
         * Unlike the metadata parser, this one uses the shared Gson from JsonProvider, so it gets
         * whatever configuration that instance holds.
         */
        fun asJson(json: String): SuggestionResponseModel {
            return JsonProvider.getInstance().getGson()
                .fromJson(json, SuggestionResponseModel::class.java)
        }
    }
}
