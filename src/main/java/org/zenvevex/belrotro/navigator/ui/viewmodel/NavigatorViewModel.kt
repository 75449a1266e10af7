/*
 * Declares the navigator view model contract: views push NavigatorAction values through onAction,
 * an auto mechanism pushes AutoAction values through onAutoAction, and results come back through
 * navStateFlow, toastMessageFlow and navigatorOuterEventObservable. Navigation starts with a route
 * set, a route index, a time, a Spoof and a listener, and it ends with a stop reason. Location
 * updates arrive through three separate entry points. The contract also exposes a map view model
 * and two nullable shared view models.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel

import vs.RoutesInfo
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import nv.NavigatorManagerListener
import nv.Spoof
import nx.NavigatorOuterEvent
import org.zenvevex.belrotro.core.common.Observable
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.mapsearchpanel.ui.veiwmodel.MapSearchSharedViewModel
import org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate.NavState
import org.zenvevex.belrotro.radio.ui.viewmodel.RadioSharedViewModel
import ox.ToastMessage
import ue.Coordinate
import ue.Location

interface NavigatorViewModel : BaseViewModel {

    /**
     * submits an action by navigator views
     */
    fun onAction(action: NavigatorAction): Boolean

    /**
     * submits an action by auto mechanism
     */
    fun onAutoAction(action: AutoAction): Boolean


    /**
     * An observable to communicate navigator events to outer side of app
     */
    val navigatorOuterEventObservable: Observable<NavigatorOuterEvent>

    /**
     * As a StateFlow, navStateFlow always holds a current NavState, so a new collector gets the
     * latest value at once.
     */
    val navStateFlow: StateFlow<NavState>

    val destination: Coordinate?

    val middleDestination: Coordinate?

    fun startNavigator(
        routingRequest: RoutesInfo,
        routeIndex: Int,
        destinationInfo: String?,
        destinationPoiId: String?,
        time: Long,
        spoof: Spoof,
        navigatorManagerListener: NavigatorManagerListener,
    )

    fun stopNavigator(navigatorStopReason: NavigatorStopReason)

    fun onLocationChange(
        location: Location,
        time: Long
    )

    /**
     * Network locations use their own entry point, and unlike onLocationChange it takes no time.
     */
    fun onNetworkLocationChange(location: Location)

    fun onLocationIgnored(location: Location)


    /**
     * A flow to communicate toast events to front side of app
     */
    val toastMessageFlow: SharedFlow<ToastMessage>

    val mapViewModel: MapViewModel

    val mapSearchSharedViewModel: MapSearchSharedViewModel?
    val navigatorRadioViewModel: RadioSharedViewModel?

    fun onSpoofChange(newSpoof: Spoof)
}
