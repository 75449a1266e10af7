package org.zenvevex.belrotro.core.common.mapmanager

import mapinfo.MarkerInfo
import org.zenvevex.belrotro.model.common.Coordinate

/**
 * Responsible for managing markers on the map.
 */
interface MarkerMapManager {
    /**
     * Draws a marker on the map.
     *
     * @param markerInfo The marker to draw.
     * @return Whether the marker was drawn.
     */
    suspend fun drawMarker(markerInfo: MarkerInfo): Boolean

    /**
     * Draws multiple markers on the map.
     *
     * @param markerInfos The markers to draw.
     * @return Whether the markers were drawn.
     */
    suspend fun drawMarkers(markerInfos: List<MarkerInfo>): Boolean


    /**
     * Removes a marker from the map.
     *
     * @param id The marker's ID.
     */
    fun removeMarker(id: String)

    /**
     * Updates the marker's position on the map.
     *
     * @param id The marker's ID.
     * @param coordinate The marker's new position.
     */
    fun updateMarkerCoordinate(id: String, coordinate: Coordinate)

    /**
     * Disposes the marker manager, and releases all resources.
     */
    fun dispose()
}
