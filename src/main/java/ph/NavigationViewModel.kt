package ph

import android.content.Context
import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.core.data.voice.SpeakerPreferences
import carapp.CarAppState
import gh.Alert
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigator.Navigator
import navigator.NavigatorEvent
import org.belrotro.routing.model.Instruction
import org.belrotro.routing.model.converter.CreateInstructionUseCase
import org.belrotro.routing.model.converter.GetInstructionSpeedLimitsUseCase
import org.zenvevex.androidauto.ui.feature.navigation.NavigationAction
import org.zenvevex.androidauto.ui.feature.setting.SettingScreen
import org.zenvevex.belrotro.model.viewModel.CoreViewModel
import provider.NavigatorProvider
import sound.SoundMode
import org.zenvevex.belrotro.navigator.model.NavigationState as NavigatorState

/**
 * The car navigation screen's state, from the phone's running navigator (CoreViewModel): the
 * route's steps when a navigation starts, the remaining distance and time and the next maneuver
 * with each progress, the car map's follow state and the guidance's sound mode. Leaving the route
 * brings a re-routing alert; each new route ends the alerts of the one before (routeIds: the ids
 * of the alerts that still stand).
 */
class NavigationViewModel(
    private val context: Context,
    private val coreViewModel: CoreViewModel?,
    private val speakerPreferences: SpeakerPreferences,
) : ViewModel() {
    private val state = MutableStateFlow(
        NavigationState(soundMode = SoundMode.fromSpeakerMode(speakerPreferences.speakerMode))
    )
    val navigationStates: StateFlow<NavigationState> = state.asStateFlow()

    private val alertEvents = MutableSharedFlow<Alert>(extraBufferCapacity = 8)
    val alerts: SharedFlow<Alert> = alertEvents.asSharedFlow()

    private val routeIdEvents = MutableSharedFlow<List<Long>>(extraBufferCapacity = 8)
    val routeIds: SharedFlow<List<Long>> = routeIdEvents.asSharedFlow()

    private var instructions: List<Instruction> = emptyList()
    private var loadedNavigator: Navigator? = null

    private val navigatorObserver = Observer<NavigatorState> { onNavigatorState(it) }

    init {
        coreViewModel?.navigationState?.observeForever(navigatorObserver)
        viewModelScope.launch {
            CarAppState.getSession().getCameraFollowFlow().collect { follow ->
                state.update { it.copy(routeActive = follow) }
            }
        }
    }

    fun dispatch(action: NavigationAction) {
        when (action) {
            NavigationAction.OnBackClicked -> NavigatorProvider.getScreenController().back()
            is NavigationAction.OnSettingClicked -> showSettings(action.carContext)
            NavigationAction.OnDismissClicked -> setSoundMode(nextSoundMode(state.value.soundMode()))
        }
    }

    private fun showSettings(carContext: CarContext) {
        carContext.getCarService(ScreenManager::class.java).push(SettingScreen(carContext))
    }

    /** The sound action steps full voice -> alerts only -> silent -> full voice. */
    private fun nextSoundMode(mode: SoundMode): SoundMode = when (mode) {
        SoundMode.SPEAKER -> SoundMode.ALERT
        SoundMode.ALERT -> SoundMode.SILENT
        SoundMode.SILENT -> SoundMode.SPEAKER
    }

    /** Stored as the speaker setting, which the navigation's guidance reads. */
    private fun setSoundMode(mode: SoundMode) {
        speakerPreferences.speakerMode = mode.voiceType.ordinal
        state.update { it.copy(soundMode = mode) }
    }

    private fun onNavigatorState(navigatorState: NavigatorState?) {
        when (navigatorState) {
            is NavigatorState.Navigating -> loadRoute()
            is NavigatorState.Active -> {
                // A screen made after the start reads the route at the first progress.
                if (loadedNavigator == null) loadRoute()
                val ahead = instructions.drop(navigatorState.stepIndex + 1).map { RouteStep(it) }
                state.update {
                    it.copy(
                        distance = navigatorState.distance,
                        duration = navigatorState.duration,
                        steps = ahead,
                        nextStepDistance = navigatorState.stepDistance,
                    )
                }
            }
            else -> {
                instructions = emptyList()
                loadedNavigator = null
                state.update { it.copy(distance = null, duration = 0, steps = emptyList(), nextStepDistance = 0.0) }
            }
        }
    }

    /**
     * Reads the running navigator's steps into instructions, as the phone's navigator service
     * does, and listens to it for leaving the route.
     */
    private fun loadRoute() {
        val navigator = coreViewModel?.navigationComponent?.navigator() ?: return
        if (navigator === loadedNavigator) return
        loadedNavigator = navigator
        val createInstruction = CreateInstructionUseCase(context, GetInstructionSpeedLimitsUseCase())
        instructions = navigator.steps().map { createInstruction.invoke(0, it, 0, null, false) }
        routeIdEvents.tryEmit(emptyList())
        navigator.outerEvents().subscribe { event ->
            if (event is NavigatorEvent.Reroute && navigator === loadedNavigator) {
                alertEvents.tryEmit(Alert.rerouting())
            }
        }
    }

    override fun onCleared() {
        coreViewModel?.navigationState?.removeObserver(navigatorObserver)
    }
}
