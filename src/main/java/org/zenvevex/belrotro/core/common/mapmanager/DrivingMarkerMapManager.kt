package org.zenvevex.belrotro.core.common.mapmanager

import mapinfo.CursorMode
import mapinfo.DrivingMarkerConfigInfo

/**
 * Responsible for managing the driving marker on the map.
 */
interface DrivingMarkerMapManager {
    /**
     * Draws the driving marker on the map.
     *
     * @param drivingMarkerInfo The driving marker to draw.
     * @param cursorMode The mode of the cursor.
     * @param isBatterySaverEnabled Whether battery saver mode is enabled.
     */
    fun drawDrivingMarker(drivingMarkerInfo: DrivingMarkerConfigInfo, cursorMode: CursorMode, isBatterySaverEnabled: Boolean)

    /**
     * Updates the driving marker on the map.
     *
     * @param drivingMarkerConfigInfo The driving marker to update.
     * @return Whether the driving marker was updated.
     */
    fun updateDrivingMarker(drivingMarkerConfigInfo: DrivingMarkerConfigInfo): Boolean

    /**
     * Gets the driving marker info.
     */
    fun getDrivingMarkerConfigInfo(): DrivingMarkerConfigInfo?

    /**
     * Updates the cursor mode of the driving marker.
     *
     * @param cursorMode The new cursor mode.
     */
    fun updateDrivingMarkerCursorMode(cursorMode: CursorMode)

    /**
     * Updates the battery saver mode of the driving marker.
     *
     * @param isBatterySaverEnabled Whether battery saver mode is enabled.
     */
    fun updateDrivingMarkerBatterySaverEnabled(isBatterySaverEnabled: Boolean)

    /**
     * Disposes the driving marker manager, and releases all resources.
     */
    fun dispose()
}
