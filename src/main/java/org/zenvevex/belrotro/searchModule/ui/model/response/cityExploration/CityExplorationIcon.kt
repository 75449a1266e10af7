/*
 * Gson-mapped icon reference for a city exploration item; any missing key leaves its field null.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration

import com.google.gson.annotations.SerializedName

data class CityExplorationIcon(
    @SerializedName("baseUrl") val baseUrl: String?,
    @SerializedName("darkUri") val darkUri: String?,
    @SerializedName("lightUri") val lightUri: String?
)
