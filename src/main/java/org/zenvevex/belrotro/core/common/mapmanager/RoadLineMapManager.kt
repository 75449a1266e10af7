package org.zenvevex.belrotro.core.common.mapmanager

import org.belrotro.routing.model.TrafficColor
import mapinfo.RoadLineInfo

/**
 * Responsible for managing road line on the map.
 */
interface RoadLineMapManager {
    /**
     * Draws a road line on the map.
     *
     * @param routeInfo The route info.
     * @param lineWidth The line width.
     */
    fun drawRoadLine(routeInfo: RoadLineInfo, lineWidth: Float)

    /**
     * Updates the line width on the map.
     *
     * @param lineWidth The line width.
     */
    fun updateRoadLineWidth(lineWidth: Float)

    /**
     * Updates the given route on the map.
     *
     * @param routeInfo The route info.
     */
    fun updateRoadLine(routeInfo: RoadLineInfo)

    /**
     * Updates the route traffic colors on the map.
     *
     * @param trafficColors The traffic colors.
     */
    fun updateRoadLineTrafficColors(trafficColors: List<TrafficColor>)

    /**
     * Updates the route progress on the map.
     *
     * @param percent The route progress percent.
     */
    fun updateRoadLineProgress(percent: Float)

    /**
     * Disposes the route manager, and releases all resources.
     */
    fun dispose()
}
