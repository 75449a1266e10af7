package di

import carapp.CarAppState
import carapp.CarSession
import common.NotificationHelper
import oh.GetDistanceUseCase
import oh.GetStepUseCase
import oh.GetTravelEstimateUseCase
import org.zenvevex.androidauto.BelrotroAndroidAuto
import presentation.PlaceFormatter
import presentation.PlaceMapper

/**
 * The car screens' shared helpers: one place mapper for the list and its view model, the place
 * formatter on the car map's projection, the navigation screen's distance, estimate and step
 * builders, its notification channel and the car session's settings.
 */
object ServiceLocator {
    private val placeMapper = PlaceMapper()
    private val placeFormatter by lazy { PlaceFormatter(BelrotroAndroidAuto.projection) }
    private val distanceUseCase = GetDistanceUseCase()
    private val travelEstimateUseCase = GetTravelEstimateUseCase()
    private val stepUseCase = GetStepUseCase()

    fun providePlaceMapper(): PlaceMapper = placeMapper

    fun providePlaceFormatter(): PlaceFormatter = placeFormatter

    fun getDistanceUseCase(): GetDistanceUseCase = distanceUseCase

    fun getTravelEstimateUseCase(): GetTravelEstimateUseCase = travelEstimateUseCase

    fun getStepUseCase(): GetStepUseCase = stepUseCase

    fun getNotificationHelper(): NotificationHelper = NotificationHelper

    fun getSettings(): CarSession = CarAppState.getSession()
}
