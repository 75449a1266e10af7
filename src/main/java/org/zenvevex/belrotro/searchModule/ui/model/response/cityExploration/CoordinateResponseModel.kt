/*
 * Gson-mapped map center; JSON key x fills mapCenterLat and y fills mapCenterLng.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration

import com.google.gson.annotations.SerializedName

data class CoordinateResponseModel(
    @SerializedName("x") val mapCenterLat: Double,
    @SerializedName("y") val mapCenterLng: Double
)
