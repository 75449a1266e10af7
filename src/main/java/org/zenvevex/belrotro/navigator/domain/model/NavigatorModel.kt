/*
 * Declares the navigator's central contract. Raw and network locations, progress, spoof and
 * online-config updates enter through the process, update and on… methods. The resulting state
 * leaves through observables for location, location status, progress, arrival state, nearness to
 * destination and spoof, through nullable route-update event flows, and through a shared flow of
 * reroute beep URIs. Some state is also readable directly, such as the current route and the
 * remaining route coordinates. Navigation begins with onNavigatorStarted and ends with
 * stopNavigator, which takes a stop reason.
 */
package org.zenvevex.belrotro.navigator.domain.model

import android.net.Uri
import setting.SoundState
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import navigation.DestinationArriveState
import navigation.NavigationProgress
import navigation.NavigationRouteUpdate
import navigation.NavigatorOnlineConfig
import event.RouteUpdateFailedEvent
import event.RouteUpdatedEvent
import navigation.Spoof
import org.zenvevex.belrotro.core.common.Observable
import unnamed.Coordinate4326
import unnamed.NavigatorLocation
import unnamed.LocationStatus
import location.NavigationLocation

interface NavigatorModel {
    val sensorOrientationAngleFlow: Flow<Float>
    val navigationLocationObservable: Observable<NavigationLocation>
    val withoutZeroSpeedNavigationLocationObservable: Observable<NavigationLocation>
    val locationStatusObservable: Observable<LocationStatus>
    val navigatorRouteUpdatedEventFlow : Flow<RouteUpdatedEvent?>
    val remainingRouteCoordinates: List<Coordinate4326>
    val navigationOnlineConfig: NavigatorOnlineConfig
    val navigationProgressObservable: Observable<NavigationProgress>
    val destinationArriveStateObservable: Observable<DestinationArriveState>
    val isNearToDestinationObservable: Observable<Boolean>
    val spoofObservable: Observable<Spoof?>
    val navigatorRouteUpdateFailedEventFlow : Flow<RouteUpdateFailedEvent?>
    val navigatorRoute : NavigationRouteUpdate?
    val speakerAudioSpeed : Int
    val rerouteBeepFlow: SharedFlow<Uri>
    fun onNavigatorStarted()
    fun changeSoundSetting(newSoundSetting: SoundState)
    /**
     * Receives a raw location with a separate time value, so the caller supplies the timestamp
     * used for processing.
     */
    fun processReceivedLocation(location: NavigatorLocation, time: Long)
    fun updateLastKnownLocationStatus(time: Long)
    fun updateNetworkLocation(location: NavigatorLocation)
    fun onLocationIgnored(location: NavigatorLocation)
    fun onNavigationProgressChanged(navigationProgress: NavigationProgress)
    fun updateNavigatorOnlineConfig(onlineConfig: NavigatorOnlineConfig)
    fun onSpoofChanged(spoof: Spoof)
    fun navigationRouteUpdated(navigatorRoute: NavigationRouteUpdate)
    /**
     * Suspends, so it must be called from a coroutine, and it takes the location status to start
     * checking from.
     */
    suspend fun startPeriodicLocationStatusCheck(
        locationStatus: LocationStatus
    )

    fun stopNavigator(stopReason: NavigatorStopReason)

}
