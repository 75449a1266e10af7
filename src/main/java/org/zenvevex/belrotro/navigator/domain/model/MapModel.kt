/*
 * Declares the map-facing contract. Callers push location, progress, route, promotion-alert and
 * location-status events in through the on… methods. Map state comes back out two ways: nullable
 * current-step properties, and observables for the route line, line progress, cursor mode, marker
 * config and promotion balloons. Pedestrian marker rotation is set separately, as an angle in
 * degrees.
 */
package org.zenvevex.belrotro.navigator.domain.model

import routing.ManeuverType
import org.zenvevex.belrotro.routing.RoutingType
import navigation.NavigationProgress
import navigation.NavigationRouteUpdate
import navigation.PromotionBalloon
import org.zenvevex.belrotro.core.common.Observable
import observable.IntObservable
import cursor.CursorMode
import unnamed.Coordinate4326
import unnamed.LocationStatus
import location.NavigationLocation
import org.zenvevex.belrotro.alert.model.GenericAlert
import marker.NavMarkerConfig

interface MapModel {
    /**
     * Nullable, like the step fields below it, so every reader must handle null before using the
     * value.
     */
    val locationSpeedInKph : Float?
    val currentStepManeuverType : ManeuverType?
    val nextStepManeuverType : ManeuverType?
    val currentStepDistance : Int?
    val currentStepTraveledDistance : Float?
    val currentStepIndex : Int?
    val routingType : RoutingType
    val promotionBalloonObservable: IntObservable<List<PromotionBalloon>>
    val promotionBalloonGenericAlertsObservable: Observable<List<GenericAlert>>
    val routeLineCoordinatesObservable: Observable<List<Coordinate4326>>
    val routeLineProgressObservable: Observable<Float>
    val cursorModeObservable: Observable<CursorMode>
    val navMarkerChangeConfigObservable : Observable<NavMarkerConfig>

    /**
     * Besides the location, the caller passes a networkAllow flag with each update.
     */
    fun onNavigationLocationChanged(navigationLocation: NavigationLocation, networkAllow: Boolean)
    fun onNavigationProgressChanged(navigationProgress: NavigationProgress)
    fun onNavigationRouteUpdated(navigatorRoute: NavigationRouteUpdate)
    fun onPromotionBalloonGenericAlertsUpdated(genericAlerts: List<GenericAlert>)
    fun onLocationStatusChanged(locationStatus: LocationStatus)
    fun setMarkerRotationForPedestrian(angleInDegree: Float)
}
