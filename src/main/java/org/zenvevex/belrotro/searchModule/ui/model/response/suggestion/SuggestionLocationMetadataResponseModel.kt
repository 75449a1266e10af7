/*
 * Holds a suggestion's map metadata, including a JTS Coordinate location and a zoom level, and
 * parses itself from a JSON string with a Gson the caller supplies.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.suggestion

import com.google.gson.annotations.SerializedName

import com.google.gson.Gson
import com.vividsolutions.jts.geom.Coordinate

data class SuggestionLocationMetadataResponseModel(
    @SerializedName("crowdId") val crowdId: String?,
    @SerializedName("zoom") val zoom: Float,
    @SerializedName("infoboxHandler") val infoboxHandler: String?,
    @SerializedName("location") val location: Coordinate,
    @SerializedName("uri") val uri: String?
) {
    companion object {
        /**
         * Parsing depends entirely on the Gson passed in, so any adapter it has for Coordinate
         * decides how location is read; malformed JSON makes Gson throw.
         */
        fun fromJson(gson: Gson, json: String): SuggestionLocationMetadataResponseModel {
            return gson.fromJson(json, SuggestionLocationMetadataResponseModel::class.java)
        }
    }
}
