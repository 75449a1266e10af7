package org.zenvevex.belrotro.searchModule.ui.model.response.suggestion

import bi.c_2

import com.google.gson.Gson
import com.vividsolutions.jts.geom.Coordinate

data class SuggestionLocationMetadataResponseModel(
    @c_2("crowdId") val crowdId: String?,
    @c_2("zoom") val zoom: Float,
    @c_2("infoboxHandler") val infoboxHandler: String?,
    @c_2("location") val location: Coordinate,
    @c_2("uri") val uri: String?
) {
    companion object {
        /**
         * Parses with the Gson the caller passes in. That instance must be able to read location
         * as a JTS Coordinate.
         */
        fun fromJson(gson: Gson, json: String): SuggestionLocationMetadataResponseModel {
            return gson.fromJson(json, SuggestionLocationMetadataResponseModel::class.java)
        }
    }
}
