/*
 * Drives the Android Auto turn-by-turn display. onCreate registers this screen with the car
 * NavigationManager and starts coroutines that collect navigation states, alerts and route ids
 * from a lazily created view model. Each state is written into navigationState by
 * NavigationStateCollector, which then invalidates the screen so onGetTemplate rebuilds the
 * NavigationTemplate. Every template piece (estimate, current step, action strips, mute icon)
 * reads that one shared navigationState. onDestroy undoes the registration and hands the
 * notification manager a fresh empty state.
 */
package org.zenvevex.androidauto.ui.feature.navigation

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Template
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.TravelEstimate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import bh.Icons
import bh.Messages
import kotlinx.coroutines.launch
import di.ServiceLocator
import oh.AddMapActionsUseCase
import oh.GetDistanceUseCase
import oh.GetStepUseCase
import oh.GetTravelEstimateUseCase
import org.zenvevex.androidauto.BelrotroAndroidAuto
import org.zenvevex.androidauto.ui.common.BaseScreen
import ph.NavigationState
import ph.NavigationViewModel
import ph.NavigationViewModelFactory
import sound.SoundMode
import vh.AlertManager
import vh.ToastUtil

/**
 * Main navigation screen for Android Auto.
 * Displays turn-by-turn navigation using NavigationTemplate.
 */
class NavigationScreen(
    carContext: CarContext,
    internal val navigationManager: NavigationManager = carContext.getCarService(
        NavigationManager::class.java
    ),
    private val getDistanceUseCase: GetDistanceUseCase = ServiceLocator.getDistanceUseCase(),
    private val getTravelEstimateUseCase: GetTravelEstimateUseCase = ServiceLocator.getTravelEstimateUseCase(),
    private val getStepUseCase: GetStepUseCase = ServiceLocator.getStepUseCase(),
    private val addMapActionsUseCase: AddMapActionsUseCase = AddMapActionsUseCase(carContext),
    internal val navigationNotificationManager: ToastUtil = ToastUtil(
        carContext,
        ServiceLocator.getNotificationHelper()
    ),
    internal val alertManager: AlertManager = AlertManager(carContext)
) : BaseScreen(carContext), NavigationManagerCallback {

    /**
     * Replaced on each emission by NavigationStateCollector and read by every builder below; it
     * starts as a new NavigationState so onGetTemplate can run before the first emission.
     */
    internal var navigationState: NavigationState = NavigationState()

    /**
     * Built on first access. ViewModelProvider returns the same instance for the same
     * viewModelStoreOwner, so the collectors and click handlers share one view model.
     */
    private val navigationViewModel: NavigationViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner, NavigationViewModelFactory())[
            NavigationViewModel::class.java
        ]
    }

    override fun onGetTemplate(): Template {
        val navigationTemplateBuilder = NavigationTemplate.Builder()

        // Only hosts at car API level 2 or above get the map action strip; older hosts show just
        // the regular strip.
        if (carContext.carAppApiLevel >= 2) {
            navigationTemplateBuilder.setMapActionStrip(mapActionStrip())
        }
        navigationTemplateBuilder.setActionStrip(actionStrip())

        // The estimate is left unset while the state is empty.
        travelEstimate()?.let {
            navigationTemplateBuilder.setDestinationTravelEstimate(it)
        }

        routingInfo()?.let {
            navigationTemplateBuilder.setNavigationInfo(it)
        }

        return navigationTemplateBuilder.build()
    }

    /**
     * The order of addAction calls fixes the strip order: mute, settings, back.
     */
    fun actionStrip(): ActionStrip = ActionStrip.Builder().apply {
        addAction(muteAction())
        addAction(settingAction())
        addAction(backAction())
    }.build()

    /**
     * Back reuses onStopNavigation, the same path the host takes, so a tap also requests a stop
     * from the navigation controller.
     */
    private fun backAction(): Action = Action.Builder().apply {
        setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, Icons.BACK)).build())
        setOnClickListener {
            onStopNavigation()
        }
    }.build()

    /**
     * An empty state gives null. Otherwise the raw distance is converted by getDistanceUseCase and
     * paired with the state's duration.
     */
    private fun travelEstimate(): TravelEstimate? = when {
        navigationState.isEmpty() -> null

        else -> getTravelEstimateUseCase.execute(
            getDistanceUseCase.execute(navigationState.distance()),
            navigationState.duration()
        )
    }

    /**
     * The back callback dispatches OnBackClicked. Pause and resume are passed as singleton objects
     * that act on AndroidAutoSession.instance.
     */
    private fun mapActionStrip(): ActionStrip = ActionStrip.Builder().apply {
        addMapActionsUseCase.addMapActions(
            builder = this,
            isRouteActive = navigationState.isRouteActive(),
            onBackClicked = {
                navigationViewModel.dispatch(NavigationAction.OnBackClicked)
            },
            onPauseSession = PauseSessionAction,
            onResumeSession = ResumeSessionAction
        )
    }.build()

    private fun routingInfo(): NavigationTemplate.NavigationInfo? {
        val routingInfoBuilder = RoutingInfo.Builder()

        when {
            // Both checks are needed because steps()[0] below would throw on an empty list. A
            // non-empty state with no steps still shows loading.
            navigationState.isEmpty() || navigationState.steps().isEmpty() -> {
                routingInfoBuilder.setLoading(true)
            }

            else -> {
                val nextStep = navigationState.steps()[0]
                val cue = getStepUseCase.createStep(
                    nextStep.maneuver(),
                    nextStep.roadName(),
                    carContext
                )
                // The distance shown with the cue comes from nextStepDistance, not from the step
                // object.
                val stepDistance = getDistanceUseCase.execute(navigationState.nextStepDistance())

                routingInfoBuilder.setCurrentStep(cue, stepDistance)
                routingInfoBuilder.setLoading(false)
            }
        }

        return routingInfoBuilder.build()
    }

    private fun settingAction() = Action.Builder().apply {
        setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, Icons.SETTING)).build())
        setOnClickListener {
            navigationViewModel.dispatch(NavigationAction.OnSettingClicked(carContext))
        }
    }.build()

    private fun muteAction(): Action = Action.Builder().apply {
        // This when has no else branch, so it must cover every SoundMode value.
        val icon = when (navigationState.soundMode()) {
            SoundMode.SILENT -> Icons.MUTED
            SoundMode.ALERT -> Icons.ALERTS_ONLY
            SoundMode.SPEAKER -> Icons.UNMUTED
        }

        setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, icon)).build())
        // The icon does not change on tap. It updates only when the view model emits a new state
        // and the collector invalidates the screen.
        setOnClickListener {
            navigationViewModel.dispatch(NavigationAction.OnDismissClicked)
        }
    }.build()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The callback is registered before navigationStarted, so host events such as
        // onStopNavigation reach this screen once navigation is reported.
        navigationManager.setNavigationManagerCallback(this)
        navigationManager.navigationStarted()

        // Each flow gets its own launch because collect suspends for as long as its flow keeps
        // emitting. All three end when lifecycleScope is cancelled.
        lifecycleScope.launch {
            navigationViewModel.navigationStates.collect(NavigationStateCollector(this@NavigationScreen))
        }

        lifecycleScope.launch {
            navigationViewModel.alerts.collect(AlertCollector(this@NavigationScreen))
        }

        lifecycleScope.launch {
            navigationViewModel.routeIds.collect(RouteIdsCollector(this@NavigationScreen))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // This mirrors onCreate in reverse: navigation is ended first, then the callback is
        // removed.
        navigationManager.navigationEnded()
        navigationManager.clearNavigationManagerCallback()
        // The turn-by-turn notification goes with the screen that renews it.
        navigationNotificationManager.update(NavigationState())
    }

    /**
     * Stores the setting before the default handling runs.
     */
    override fun onAutoDriveEnabled() {
        ServiceLocator.getSettings().setAutoDriveEnabled(true)
        super<NavigationManagerCallback>.onAutoDriveEnabled()
        // The toast is shown only after the default handling has run.
        CarToast.makeText(carContext, Messages.AUTO_DRIVE_ENABLED, CarToast.LENGTH_SHORT).show()
    }

    override fun onStopNavigation() {
        // The app's navigation controller is asked to stop before the interface's default handling
        // runs.
        BelrotroAndroidAuto.getNavigationController().requestStopNavigation()
        super<NavigationManagerCallback>.onStopNavigation()
    }
}
