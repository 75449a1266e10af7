package org.zenvevex.belrotro.core.common.mapmanager

import mapinfo.MapFocusPosition

/**
 * Responsible for managing the map on a high level.
 */
interface MapManager :
    MapStyleManager,
    MarkerMapManager,
    PromotionBalloonMapManager,
    StreetNameBalloonMapManager,
    RoadLineMapManager,
    DrivingMarkerMapManager,
    CameraMapManager,
    DestinationFlagMapManager,
    HintArrowMapManager,
    BatterySaverMapManager,
    FPSMapManager {

    /**
     * This method is called when the map view size changes.
     */
    fun onMapViewSizeChanged()

    /**
     * Updates the position of the map focus.
     *
     * @param focusPosition The new position of the map focus.
     */
    fun updateMapFocusPosition(focusPosition: MapFocusPosition)

    /**
     * Called when the map manager is disposed.
     * Use this method to release any resources.
     */
    override fun dispose()
}
