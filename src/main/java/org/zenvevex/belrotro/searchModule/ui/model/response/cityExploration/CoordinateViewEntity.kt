/*
 * Latitude and longitude pair for a map center in view entities.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration

data class CoordinateViewEntity(
    val mapCenterLat: Double,
    val mapCenterLng: Double
)
