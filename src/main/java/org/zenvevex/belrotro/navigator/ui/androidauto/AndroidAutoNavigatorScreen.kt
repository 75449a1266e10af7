/*
 * Runs an Android Auto navigation screen by merging state from several feature view models into
 * one MutableStateFlow of AndroidAutoUiState. Each new state is sent to the car host as a trip
 * update and passed to the route alert manager, and then invalidate() makes the host call
 * onGetTemplate, which rebuilds the NavigationTemplate from the current state. onCreate registers
 * the screen as the navigation callback, starts navigation, then the observers, and switches the
 * navigator UI to Android Auto. onDestroy ends navigation and disposes the map controller. The
 * re-navigate, online and zone alert observers all call show and dismiss on the same AlertManager.
 * Map follow mode switches itself back on ten seconds after it is turned off.
 */
package org.zenvevex.belrotro.navigator.ui.androidauto

import alert.AlertManager
import alert.RouteAlertManager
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import config.NavigatorConfig
import helper.MapActionsHelper
import image.BitmapLoader
import image.colorOf
import injection.NavigatorComponent
import injection.NavigatorFeatureComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import location.UserLocationRenderer
import map.MapController
import mapper.DistanceMapper
import mapper.ImageMapper
import mapper.RouteAlertMapper
import mapper.StepMapper
import mapper.TravelEstimateMapper
import mapper.TripMapper
import mapview.MapViewManager
import navigator.R
import onlinealert.OnlineAlertDrawer
import onlinealert.OnlineAlertRemover
import onlinealertui.OnlineAlertContent
import org.zenvevex.androidauto.ui.common.BaseScreen
import org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate.NavigatorUI
import renavigate.ReNavigateAlert
import report.NavigationEndReason
import route.CurrentStep
import sound.VolumeMode
import state.AndroidAutoUiState
import tracker.NavigatorTracker
import viewmodel.MapEvent
import viewmodel.MapViewModel
import viewmodel.NavigatorEvent
import viewmodel.NavigatorUiEvent
import viewmodel.NavigatorViewModel
import zone.ZoneAlert

/**
 * Screen for the car host that builds the navigation template and receives the host's navigation
 * callbacks. navigatorViewModel, featureComponent, onlineAlertDrawer, onlineAlertRemover and the
 * other lateinit fields must be set before onCreate, because onCreate and startObservers read
 * them. init passes the screen itself to navigationRepository.inject. carContextHelper defaults to
 * a MapActionsHelper built from the same context.
 */
class AndroidAutoNavigatorScreen(
    context: CarContext,
    private val navigationRepository: NavigatorComponent,
    private val sessionHelper: DistanceMapper,
    private val etaFormatter: TravelEstimateMapper,
    private val travelEstimateFactory: StepMapper,
    private val carContextHelper: MapActionsHelper = MapActionsHelper(context),
    private val compositeDisposable: MapController,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onOverviewAction: () -> Unit,
    private val onEtaChanged: (Int) -> Unit,
    private val followStateFlow: StateFlow<Boolean>,
) : BaseScreen(context), NavigationManagerCallback {
    /**
     * Used for trip updates, the navigation start and end calls, and callback registration.
     */
    private val navigationManager: NavigationManager = context.getCarService(NavigationManager::class.java)
    private val alertManager = AlertManager(context)

    /**
     * Receives every AndroidAutoUiState emitted by uiState, right after the trip update.
     */
    private val routeAlertManager = RouteAlertManager(
        context,
        RouteAlertMapper(ImageMapper())
    )

    /**
     * Ids of online alerts the drawer reports as drawn on the map. After each nearbyAlerts
     * emission, the ids that removeStale returns are dropped and the ids that draw returns are
     * added, so the set matches what those two calls report.
     */
    private val seenAlertIds = mutableSetOf<String>()

    /**
     * Single source for the template. Observers change it only through update with copy, which
     * retries until its change lands on the latest value, so one observer's fields don't overwrite
     * another's. StateFlow skips a value equal to the current one, so an unchanged state sends no
     * trip update.
     */
    private var uiState: MutableStateFlow<AndroidAutoUiState> =
        MutableStateFlow(AndroidAutoUiState())

    /**
     * The pending coroutine that turns follow mode back on. Each setFollowMode call cancels it, so
     * only the newest timer can fire.
     */
    var followTimeoutJob: Job? = null
    lateinit var navigatorViewModel: NavigatorViewModel
    lateinit var userLocationRenderer: UserLocationRenderer
    lateinit var featureComponent: NavigatorFeatureComponent
    lateinit var navigatorConfig: NavigatorConfig
    lateinit var navigatorTracker: NavigatorTracker
    lateinit var onlineAlertDrawer: OnlineAlertDrawer
    lateinit var onlineAlertRemover: OnlineAlertRemover
    private lateinit var mapViewManager: MapViewManager

    companion object

    /**
     * Null until createMapViewManager runs, and every use goes through ?., so map events sent
     * before then are dropped.
     */
    private var mapViewModel: MapViewModel? = null

    init {
        navigationRepository.inject(this)
        // Push every UI state change to the car host as a trip update.
        lifecycle.coroutineScope.launch {
            uiState.collect { state ->
                try {
                    // A new Trip is mapped from each full state, so the host always gets the whole
                    // picture and not a partial change.
                    navigationManager.updateTrip(TripMapper(state, context).toTrip())
                    routeAlertManager.update(state)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                // Makes the host call onGetTemplate again, so action strips and routing info
                // follow each state change.
                invalidate()
            }
        }
    }


    /**
     * Must run after featureComponent and navigationRepository are usable. mapViewModel is
     * assigned first, so the setFollowMode(true) below reaches the map view model instead of being
     * dropped.
     */
    private fun createMapViewManager() {
        mapViewModel = navigationRepository.viewModelFactory().mapViewModel()

        mapViewManager = MapViewManager(
            navigationRepository,
            carContext,
            compositeDisposable,
            q()
        )

        setFollowMode(true)

        lifecycle.coroutineScope.launch {
            // mapState is read once. If the view model is null at this point, this collector never
            // starts and isMapFollowing keeps its default.
            val mapState = mapViewModel?.mapState ?: return@launch
            mapState.collect { state ->
                uiState.update { it.copy(isMapFollowing = state.isFollowing) }
            }
        }

        // A StateFlow gives its current value to a new collector, so the outside follow value
        // reaches the map view model right after the EnableFollow above. It goes straight to the
        // view model, not through setFollowMode, so it starts no ten second timer.
        lifecycle.coroutineScope.launch {
            followStateFlow.collect { follow ->
                mapViewModel?.onEvent(MapEvent.FollowStateChanged(follow))
            }
        }
    }

    /**
     * Rebuilt on every onGetTemplate call, so the volume icon always shows the current volumeMode.
     */
    private fun buildActionStrip(): ActionStrip {
        val builder = ActionStrip.Builder()

        builder.addAction(createVolumeAction())
        builder.addAction(createOverviewAction())
        builder.addAction(createStopAction())

        return builder.build()
    }



    /**
     * The stop button goes through onStopNavigation, the same path the host uses when it ends
     * navigation.
     */
    private fun createStopAction(): Action =
        Action.Builder()
            .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_android_auto_stop)).build())
            .setOnClickListener { onStopNavigation() }
            .build()


    /**
     * Returns null while loading, and onGetTemplate then leaves the destination estimate out.
     * Otherwise remainingDistance is converted by sessionHelper and remainingTime is passed
     * unchanged.
     */
    private  fun createTravelEstimate(): TravelEstimate? {
        return if (uiState.value.isLoading)
            null
        else
            etaFormatter.toTravelEstimate(
                sessionHelper.toDistance(uiState.value.remainingDistance),
                uiState.value.remainingTime
            )
    }

    /**
     * Passes the current isMapFollowing flag and three callbacks. The first turns follow back on.
     * The other two run the outside action first and then turn follow off, which starts the ten
     * second timer.
     */
    private fun buildMapActions(): ActionStrip {
        val builder = ActionStrip.Builder()
        carContextHelper.addMapActions(
            builder,
            uiState.value.isMapFollowing,
            {
                setFollowMode(true)
            },
            {
                onPrimaryAction()
                setFollowMode(false)
            },
            {
                onSecondaryAction()
                setFollowMode(false)
            }
        )
        return builder.build()
    }

    private fun buildRoutingInfo(): NavigationTemplate.NavigationInfo? {
        val builder = RoutingInfo.Builder()

        // isLoading only becomes false when trip info or the address panel delivers data, so until
        // then the host shows a loading routing view.
        if (uiState.value.isLoading)
            builder.setLoading(true)
        else {
            // currentStep is used only when not loading, so at least one address panel step has
            // been stored by then.
            val nd = uiState.value.currentStep
            builder.setCurrentStep(
                travelEstimateFactory.toStep(
                    nd.instruction,
                    nd.maneuver,
                    carContext,
                ),
                sessionHelper.toDistance(uiState.value.stepDistance)
            )
            builder.setLoading(false)
        }

        return builder.build()
    }

    private fun createOverviewAction(): Action =
        Action.Builder()
            .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_android_auto_overview)).build())
            .setOnClickListener { onOverviewAction() }
            .build()

    /**
     * The when covers all three VolumeMode values, so each mode has its own icon.
     */
    private fun createVolumeAction(): Action {
        val builder = Action.Builder()


        val iconRes = when(uiState.value.volumeMode){
            VolumeMode.SILENT->R.drawable.ic_android_auto_volume_silent
            VolumeMode.ALERT ->R.drawable.ic_android_auto_volume_alert
            VolumeMode.SPEAKER ->R.drawable.ic_android_auto_volume_speaker
        }

        builder.setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, iconRes)).build())
        builder.setOnClickListener(::toggleVolumeMode)

        return builder.build()
    }

    // Cycles silent -> speaker -> alert -> silent.
    private fun toggleVolumeMode() {
        // Only sends the event and does not change uiState. For example, in SILENT a tap requests
        // SPEAKER, but the icon changes only after observeTripInfo copies the new volumeMode from
        // the trip state.
        val nextMode = when (uiState.value.volumeMode) {
            VolumeMode.SILENT -> VolumeMode.SPEAKER
            VolumeMode.ALERT -> VolumeMode.SILENT
            VolumeMode.SPEAKER -> VolumeMode.ALERT
        }
        navigatorViewModel.onEvent(NavigatorEvent.ChangeVolumeMode(nextMode))
    }

    /**
     * Called once from onCreate. Each observe call launches collectors tied to this screen's
     * lifecycle. createMapViewManager runs last.
     */
    private fun startObservers() {
        observeTripInfo()

        observeAddressPanel()

        observeStreetName()

        observeSpeed()

        observeOnlineAlert()

        observeZoneAlert()

        observeAutoReNavigate()

        createMapViewManager()
    }

    private fun disableFollowMode() {
        setFollowMode(false)

    }


    /**
     * Sends the follow event, then cancels any pending timer. Turning follow off starts a new
     * timer. For example, turning it off at 0 s and again at 4 s restarts the timer, so follow
     * comes back at 14 s. Turning it on in between cancels the timer.
     */
    private fun setFollowMode(follow: Boolean) {
        if (follow)
            mapViewModel?.onEvent(MapEvent.EnableFollow)
        else {
            mapViewModel?.onEvent(MapEvent.DisableFollow)
        }

        followTimeoutJob?.cancel()

        if (!follow) {
            // Re-enable follow mode after 10 seconds.
            followTimeoutJob = lifecycle.coroutineScope.launch {
                delay(10000L)
                // delay can be cancelled, so a cancelled timer does not reach this check with
                // isActive true.
                if (isActive) {
                    setFollowMode(true)
                }
            }
        }
    }


    /**
     * Called when the car host stops navigation.
     */
    override fun onStopNavigation() {
        // Auto drive is switched off before the stop event, and the end reason names Android Auto
        // as the source of the stop.
        navigatorViewModel.onEvent(NavigatorEvent.AutoDriveChanged(false))

        navigatorViewModel.onEvent(
            NavigatorEvent.StopNavigation(
                NavigationEndReason.STOP_NAVIGATION_VIA_ANDROID_AUTO))
        super.onStopNavigation()
    }

    /**
     * Address panel states without a step are ignored. A distance is stored only together with a
     * step and is converted to Double for stepDistance.
     */
    private fun observeAddressPanel() {
        val addressPanelViewModel = featureComponent.addressPanel().viewModel()
        lifecycle.coroutineScope.launch {
            addressPanelViewModel.panelState.collect { state ->
                val step = state.panel.step
                if (step != null) {
                    uiState.update { it.copy(isLoading = false, currentStep = CurrentStep.from(step)) }
                    val distance = state.panel.distance
                    if (distance != null) {
                        uiState.update { it.copy(isLoading = false, stepDistance = distance.toDouble()) }
                    }
                }
            }
        }
    }

    /**
     * Called when auto drive is enabled.
     */
    override fun onAutoDriveEnabled() {
        // Tells the view model first, then the base class, and then shows a short toast to
        // confirm.
        navigatorViewModel.onEvent(NavigatorEvent.AutoDriveChanged(true))
        super.onAutoDriveEnabled()

        CarToast.makeText(
            carContext,
            R.string.android_auto_auto_drive_enabled,
            CarToast.LENGTH_SHORT
        ).show()

    }

    /**
     * The alert is shown for 10000 ms when it is visible and not EMPTY. Any other state dismisses
     * the shared alert manager.
     */
    private fun observeAutoReNavigate() {
        val autoReNavigateViewModel = featureComponent.autoReNavigate().viewModel()
        lifecycle.coroutineScope.launch {
            autoReNavigateViewModel.alertState.collect { state ->
                val alert = state.alert
                if (state.isVisible && alert != ReNavigateAlert.EMPTY) {
                    val bitmap = BitmapLoader.fromResource(carContext, R.drawable.ic_android_auto_re_navigate)
                    alertManager.show(alert.title, alert.description, bitmap, 10000L)
                } else {
                    alertManager.dismiss()
                }
            }
        }
    }

    private fun observeOnlineAlert() {
        val onlineAlertViewModel = featureComponent.onlineAlert().viewModel()
        lifecycle.coroutineScope.launch {
            onlineAlertViewModel.alertState
                .distinctUntilChangedBy { it.alert.id to it.isVisible }
                .collect { state ->
                    val alert = state.alert
                    if (state.isVisible && state.alert != OnlineAlertContent.EMPTY) {
                        val bitmap = BitmapLoader.fromUrl(
                            carContext,
                            alert.iconUrl,
                            alert.style?.let { colorOf(it) }
                        )
                        alertManager.show(alert.title, image = bitmap)
                    } else {
                        alertManager.dismiss()
                    }
                }
        }

        // Runs on the IO dispatcher. repeatOnLifecycle collects only while the screen is at least
        // STARTED and starts again after each restart. Stale alerts are removed before new ones
        // are drawn, using the seen ids.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                onlineAlertViewModel.nearbyAlerts.collect { alerts ->
                    // Keep track of the ids of the alerts drawn on the map.
                    val removedIds = onlineAlertRemover.removeStale(compositeDisposable, alerts, seenAlertIds)
                    seenAlertIds.removeAll(removedIds)
                    val addedIds = onlineAlertDrawer.draw(compositeDisposable, alerts, seenAlertIds)
                    seenAlertIds.addAll(addedIds)
                }
            }
        }
    }


    private fun observeSpeed() {
        val speedViewModel = featureComponent.speed().viewModel()
        lifecycle.coroutineScope.launch {
            // Equal consecutive speed states are skipped. speed.value is an Int: it is stored as a
            // Float and passed unchanged to onEtaChanged.
            speedViewModel.speedState.distinctUntilChanged().collect { state ->
                val speed = state.speed.value
                uiState.update { it.copy(speed = speed.toFloat()) }
                onEtaChanged(speed)
            }
        }
    }

    private fun observeStreetName() {
        val streetNameViewModel = featureComponent.streetName().viewModel()
        lifecycle.coroutineScope.launch {
            streetNameViewModel.streetState.collect { state ->
                val streetName = state.street.name
                // A null street name keeps the name stored before.
                if (streetName != null) {
                    uiState.update { it.copy(streetName = streetName) }
                }
            }
        }
    }

    private fun observeTripInfo() {
        val tripInfoViewModel = featureComponent.tripInfo().viewModel()
        lifecycle.coroutineScope.launch {
            tripInfoViewModel.tripState.collect { state ->
                val remaining = state.info.remaining
                // When remaining is null, the whole emission is ignored, including any volumeMode
                // it carries.
                if (remaining != null) {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            remainingTime = remaining.duration,
                            remainingDistance = remaining.distance
                        )
                    }
                    val volumeMode = state.info.volumeMode
                    if (volumeMode != null) {
                        uiState.update { it.copy(volumeMode = volumeMode) }
                    }
                }
            }
        }
    }

    private fun observeZoneAlert() {
        val zoneAlertViewModel = featureComponent.zoneAlert().viewModel()
        lifecycle.coroutineScope.launch {
            zoneAlertViewModel.zoneState.collect { state ->
                val zone = state.zone
                if (zone != ZoneAlert.EMPTY && state.isVisible) {
                    val bitmap = BitmapLoader.fromResource(carContext, zone.iconRes)
                    // A null zone title is shown as an empty string. The alert stays for 10000 ms
                    // unless a later state dismisses it.
                    alertManager.show(zone.title ?: "", image = bitmap, durationMillis = 10000L)
                } else {
                    alertManager.dismiss()
                }
            }
        }
    }



    override fun onGetTemplate(): Template {
        val builder = NavigationTemplate.Builder()

        // The map action strip needs car API level 2.
        if (carContext.carAppApiLevel >= 2) {
            builder.setMapActionStrip(buildMapActions())
        }

        builder.setActionStrip(buildActionStrip())
        val lte = createTravelEstimate()
        if (lte != null)
            builder.setDestinationTravelEstimate(lte)

        val rib = buildRoutingInfo()
        if (rib != null)
            builder.setNavigationInfo(rib)

        return builder.build()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The callback is registered before navigationStarted, so host callbacks reach this screen
        // once navigation is active. The observers start next, and the UI switch goes last.
        navigationManager.setNavigationManagerCallback(this)
        navigationManager.navigationStarted()
        startObservers()
        navigatorViewModel.onUiEvent(
            NavigatorUiEvent.ChangeNavigatorUi(NavigatorUI.ANDROID_AUTO)
        )
    }




    override fun onDestroy(owner: LifecycleOwner) {
        // Coroutines launched on the lifecycle scope are cancelled once the lifecycle is
        // destroyed. After the base class runs, navigation is ended, the callback is removed and
        // the map controller is disposed.
        super.onDestroy(owner)
        navigationManager.navigationEnded()
        navigationManager.clearNavigationManagerCallback()
        compositeDisposable.dispose()
    }

}
