package org.zenvevex.belrotro.core.common.mapmanager

import mapinfo.StreetNameBalloonInfo

/**
 * Responsible for managing street name balloons on the map.
 */
interface StreetNameBalloonMapManager {

    /**
     * Draws street name balloons on the map.
     *
     * @param themedStreetNameBalloons The street name balloons.
     * @return Whether the street name balloons were drawn.
     */
    suspend fun drawStreetNameBalloons(themedStreetNameBalloons: List<StreetNameBalloonInfo>): Boolean

    /**
     * Removes street name balloons from the map.
     *
     * @param ids The street name balloons' IDs.
     */
    suspend fun removeStreetNameBalloons(ids: Set<Int>)

    /**
     * Disposes the street name balloon manager, and releases all resources.
     */
    fun dispose()
}
