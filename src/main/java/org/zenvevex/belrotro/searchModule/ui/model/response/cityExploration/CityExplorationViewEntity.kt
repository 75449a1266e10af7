/*
 * UI-side copy of a city exploration item, built from CityExplorationResponseModel with its center
 * converted to a CoordinateViewEntity. defaultState gives a placeholder instance, and
 * fromCityExplorationResponseModel returns null instead of an entity when a required field came
 * back missing.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration

data class CityExplorationViewEntity(
    val description: String?,
    val id: Int,
    val subItemType: String?,
    val title: String,
    val areaId: String,
    val icon: CityExplorationIcon?,
    val coordinate: CoordinateViewEntity,
    val zoomLevel: Float
) {
    companion object {
        /**
         * Placeholder with id -1, empty strings, an icon whose parts are all null, a 0,0
         * coordinate and zoom 0; each call builds a new instance.
         */
        @JvmStatic
        fun defaultState(): CityExplorationViewEntity {
            return CityExplorationViewEntity(
                description = "",
                id = -1,
                subItemType = "",
                title = "",
                areaId = "",
                icon = CityExplorationIcon(
                    baseUrl = null,
                    darkUri = null,
                    lightUri = null
                ),
                coordinate = CoordinateViewEntity(
                    mapCenterLat = 0.0,
                    mapCenterLng = 0.0
                ),
                zoomLevel = 0f
            )
        }

        // An item without its center, title or areaId key (Gson leaves these null) is rejected as null.
        fun fromCityExplorationResponseModel(model: CityExplorationResponseModel): CityExplorationViewEntity? {
            // Widening to a nullable type makes the null check real, so a missing center returns
            // null here instead of throwing on the coordinate fields below.
            val coordinate = (model.coordinate as CoordinateResponseModel?) ?: return null
            return CityExplorationViewEntity(
                description = model.description,
                id = model.id,
                icon = model.icon,
                subItemType = model.subItemType,
                title = (model.title as String?) ?: return null,
                areaId = (model.areaId as String?) ?: return null,
                coordinate = CoordinateViewEntity(
                    mapCenterLat = coordinate.mapCenterLat,
                    mapCenterLng = coordinate.mapCenterLng
                ),
                zoomLevel = model.zoomLevel
            )
        }
    }
}
