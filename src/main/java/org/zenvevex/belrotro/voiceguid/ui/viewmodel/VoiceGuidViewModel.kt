/*
 * View model contract through which navigation feeds voice guidance. It receives step progress,
 * route updates, location status, and arrival at the final or a middle destination.
 */
package org.zenvevex.belrotro.voiceguid.ui.viewmodel

import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import unnamed.LocationStatus
import unnamed.NavigatorStep

interface VoiceGuidViewModel : BaseViewModel {

    fun setNavigationProgress(stepIndex: Int, remainingDistance: Double, progress: Float)
    /**
     * This takes the same route data as VoiceGuidModel.navigatorStepsUpdated plus isNewRoute.
     * Unlike that method, it is not a suspend function, so it can be called outside a coroutine.
     */
    fun onRouteUpdate(
        navigatorSteps: MutableList<NavigatorStep>,
        navigationRequestType: RoutingType,
        routeSummery: String,
        totalTravelDuration: Double,
        totalDistance: Double,
        isRouteOnline: Boolean,
        isNewRoute: Boolean
    )
    fun onArrivedToDestination()
    fun onArrivedToMiddleDestination()
    fun setLocationStatus(locationStatus: LocationStatus)
}
