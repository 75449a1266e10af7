package org.zenvevex.belrotro.core.common.mapmanager

import org.zenvevex.belrotro.model.common.Coordinate

/**
 * Responsible for managing the destination flag on the map.
 */
interface DestinationFlagMapManager {
    /**
     * Draws the destination marker on the map.
     * @param id The id of the destination marker.
     * @param coordinate The coordinate of the destination marker.
     * @param imageResourceId The drawable id of the destination marker.
     * @param size The size of the destination marker.
     */
    fun drawDestinationMarker(id: String, coordinate: Coordinate, imageResourceId: Int, size: Float): Boolean

    /**
     * Removes the destination marker from the map.
     * @param id The id of the destination marker.
     */
    fun removeDestinationMarker(id: String)

    /**
     * Updates the coordinate of the destination marker.
     * @param id The id of the destination marker.
     * @param coordinate The new coordinate of the destination marker.
     */
    fun updateDestinationMarkerCoordinate(id: String, coordinate: Coordinate)

    /**
     * Disposes of the destination marker manager, and releases all resources.
     */
    fun dispose()
}
