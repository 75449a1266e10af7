/*
 * Gson target for one city exploration item as the server sends it; fromJson parses a JSON string
 * with the shared JsonProvider Gson instance.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration

import com.google.gson.annotations.SerializedName
import org.zenvevex.belrotro.searchModule.utils.JsonProvider

/**
 * Gson does not enforce Kotlin nullability: a missing title, areaId or center key leaves null
 * here, and a missing id or zoomLevel stays 0.
 */
data class CityExplorationResponseModel (
    @SerializedName("description") val description: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("subItemType") val subItemType: String?,
    @SerializedName("title") val title: String,
    @SerializedName("areaId") val areaId: String,
    @SerializedName("center") val coordinate: CoordinateResponseModel,
    @SerializedName("icon") val icon: CityExplorationIcon?,
    @SerializedName("zoomLevel") val zoomLevel: Float
    ) {

        companion object {
            // Parses the model with the app's shared JSON parser
            @JvmStatic
            fun fromJson(json: String): CityExplorationResponseModel {
                return JsonProvider.getInstance().getGson().fromJson(json, CityExplorationResponseModel::class.java)
            }
        }
}
