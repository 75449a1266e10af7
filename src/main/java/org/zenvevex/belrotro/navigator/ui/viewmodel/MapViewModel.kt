/*
 * Defines the map view model contract. Route line, camera, marker, balloon, hint arrow,
 * destination, cursor, focus and battery-saver state flow out as StateFlows. The road line
 * overview bounds and the bearing reset event are SharedFlows, which unlike StateFlows expose no
 * current value. Navigation input arrives through onNavigationRouteUpdated,
 * onNavigationLocationChanged, onNavigationProgressChanged and onLocationStatusChanged. UI input
 * arrives through the set methods, onMapAction and onAndroidAutoMapAction. Resetting the bearing,
 * focusing on a coordinate and showing the overview are suspend functions, so they must be called
 * from a coroutine.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel

import androidauto.AndroidAutoUiConfig
import unnamed.RouteLineZoomConfig
import camera.TiltWithRangeConfig
import focus.MapFocusType
import geometry.Coordinate
import hint.HintArrow

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import unnamed.LocationStatus
import location.NavigationLocation
import map.CameraChangeConfig
import map.CursorMode
import map.RoadLineInfo
import map.RoadLineOverviewBounds
import map.StreetNameBalloonInfo
import marker.NavMarkerChangeConfig
import navigation.NavigationProgress
import navigation.NavigationRouteUpdate
import navigation.PromotionBalloon

import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate.NavigatorUI

import org.belrotro.routing.model.TrafficColor
import settings.MapMode

interface MapViewModel : BaseViewModel {

    val routeLineInfoFlow: StateFlow<RoadLineInfo?>

    val routeLineProgressFlow: StateFlow<Float?>

    val routeLineTrafficColorsFlow: StateFlow<List<TrafficColor>?>

    val cameraChangeConfigFlow: StateFlow<CameraChangeConfig?>

    val navMarkerChangeConfigFlow: StateFlow<NavMarkerChangeConfig?>

    val tiltWithRangeConfigFlow: StateFlow<TiltWithRangeConfig?>

    val routeLineZoomConfigFlow: StateFlow<RouteLineZoomConfig?>

    /**
     * A SharedFlow whose emissions may themselves be null, so collectors must handle a null bounds
     * value.
     */
    val roadLineOverviewBoundsFlow: SharedFlow<RoadLineOverviewBounds?>

    /**
     * Carries no data; each Unit emission only signals that the bearing should reset.
     */
    val resetCameraBearingEvent: SharedFlow<Unit>

    val promotionBalloonsFlow: StateFlow<List<PromotionBalloon>?>

    val streetNameBalloonsFlow: StateFlow<List<StreetNameBalloonInfo>?>

    val hintArrowFlow: StateFlow<HintArrow?>

    val isRoadLineVisibleFlow: StateFlow<Boolean>

    val middleDestinationCoordinateFlow: StateFlow<Coordinate?>

    val isNearDestinationFlow: StateFlow<Boolean>

    val destinationCoordinateFlow: StateFlow<Coordinate?>

    val cursorModeFlow: StateFlow<CursorMode>

    val mapFocusTypeFlow: StateFlow<MapFocusType?>

    val isBatterySaverActive: StateFlow<Boolean>

    val androidAutoUiConfig: StateFlow<AndroidAutoUiConfig>

    val cameraFollowEnabledFlow: StateFlow<Boolean>

    fun onLocationStatusChanged(locationStatus: LocationStatus)

    fun focusCameraOnMarkerLocation()

    fun onNavigationRouteUpdated(routeUpdate: NavigationRouteUpdate)

    fun onNavigationLocationChanged(locationInfo: NavigationLocation)

    fun onNavigationProgressChanged(progress: NavigationProgress)

    suspend fun resetBearingToNorth()

    /**
     * Suspends; zoom sets the target zoom level and animationDurationMillis sets the camera
     * animation length in milliseconds.
     */
    suspend fun focusCameraOnCoordinate(
        coordinates: Coordinate,
        zoom: Float,
        animationDurationMillis: Int
    )

    fun setCameraFollowEnabled(enabled: Boolean)

    /**
     * Suspends; it takes the route coordinates that remain to be shown in the overview.
     */
    suspend fun showRoadLineOverview(remainingCoordinates: List<Coordinate>)

    fun setMapMode(mapMode: MapMode)

    fun setIsRoadLineVisible(isRoadLineVisible: Boolean)

    fun setOrientation(orientation: Int)

    fun setIsNearDestinationEnabled(isNearDestination: Boolean)

    fun setMarkerRotationForPedestrian(bearing: Float)

    fun updateRouteLineTrafficColors(trafficColors: List<TrafficColor>)

    /**
     * Accepts null, matching the nullable value type of mapFocusTypeFlow.
     */
    fun setMapFocusType(mapFocusType: MapFocusType?)

    fun setNavigatorUI(navigatorUI: NavigatorUI)

    fun setBatterySaverEnabled(enabled: Boolean)

    /**
     * Takes the sealed MapAction type, so a when over it can cover every action without an else
     * branch.
     */
    fun onMapAction(mapAction: MapAction)

    /**
     * Takes the sealed AutoMapAction type, so a when can cover dark-mode changes, auto mode and
     * light mode exhaustively.
     */
    fun onAndroidAutoMapAction(action: AutoMapAction)
}
