package org.zenvevex.belrotro.core.common.mapmanager

import org.zenvevex.belrotro.routing.RoutingType

/**
 * Responsible for managing the map style.
 */
interface MapStyleManager {
    /**
     * Sets the map routing type.
     *
     * @param routingType The routing type.
     */
    fun setRoutingType(routingType: RoutingType)

    /**
     * Sets whether the map is near the destination or not.
     *
     * @param isNearDestination Whether the map is near the destination.
     */
    fun setIsNearDestinationStyle(isNearDestination: Boolean)

    /**
     * Disposes the map style manager, and releases all resources.
     */
    fun dispose()
}
