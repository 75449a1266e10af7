package viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.core.data.voice.SpeakerPreferences
import carapp.CarAppState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import message.PlacesMessage
import model.CarPlace
import model.NavigationState
import model.SavedPlace
import model.ShortcutBookmark
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity
import presentation.PlaceMapper
import provider.NavigatorProvider
import sound.SoundMode

/**
 * The car's places list: home, work and pins from the phone's bookmarks (CarAppState), recently
 * searched places (the search history's locations), the guidance's sound mode, and navigation to
 * a picked place.
 */
class PlacesViewModel(
    private val placeMapper: PlaceMapper,
    private val speakerPreferences: SpeakerPreferences,
    private val loadHistory: () -> List<SearchHistoryEntity>,
) : ViewModel() {

    private val state = MutableStateFlow(PlacesState())
    val placesState: StateFlow<PlacesState> = state.asStateFlow()

    // Buffered, so a message sent while the screen is between collectors is not lost.
    private val _messages = MutableSharedFlow<PlacesMessage>(extraBufferCapacity = 8)
    val messages: SharedFlow<PlacesMessage> = _messages.asSharedFlow()

    private var routing: Job? = null

    init {
        state.update { it.copy(soundMode = SoundMode.fromSpeakerMode(speakerPreferences.speakerMode)) }

        val shortcuts = CarAppState.shortcutStore
        viewModelScope.launch {
            combine(
                shortcuts.homeBookmark,
                shortcuts.workBookmark,
                shortcuts.otherBookmarks,
                CarAppState.getSession().getNavigationState(),
            ) { home, work, others, navigation ->
                { current: PlacesState ->
                    current.copy(
                        isLoading = false,
                        home = home?.toSavedPlace(),
                        work = work?.toSavedPlace(),
                        pinned = others.map { it.toSavedPlace() },
                        isSessionActive = navigation == NavigationState.STARTED,
                    )
                }
            }.collect { change -> setState(change) }
        }

        viewModelScope.launch {
            setState { it.copy(isPlacesLoading = true) }
            val recent = try {
                withContext(Dispatchers.IO) { loadHistory() }
                    // A car row needs a title, so untitled entries are not listed.
                    .filter { it.location != null && !it.title.isNullOrBlank() }
                    .map { CarPlace(it.title, it.location) }
                    .distinctBy { it.id }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An unreadable history lists no recent places.
                e.printStackTrace()
                emptyList()
            }
            setState { it.copy(isPlacesLoading = false, favorites = recent) }
        }
    }

    /**
     * The map follows the user again; with a navigation running, its turn-by-turn screen comes
     * back over the list.
     */
    private fun resumeNavigation() {
        CarAppState.getSession().setCameraFollow(true)
        if (CarAppState.getSession().getNavigationState().value == NavigationState.STARTED) {
            val controller = NavigatorProvider.getScreenController()
            controller.getNavigatorScreen()?.let { controller.showScreen(it) }
        }
    }

    fun onEvent(event: PlacesEvent) {
        when (event) {
            PlacesEvent.NoSoundClick -> setSoundMode(SoundMode.SILENT)
            is PlacesEvent.AlertClick -> setSoundMode(SoundMode.ALERT)
            is PlacesEvent.SpeakerClick -> setSoundMode(SoundMode.SPEAKER)
            PlacesEvent.PlaybackClick -> resumeNavigation()
            is PlacesEvent.PlaceSelected -> navigateTo(event.destination)
        }
    }

    /** Stored as the speaker setting, which the navigation's guidance reads. */
    private fun setSoundMode(mode: SoundMode) {
        speakerPreferences.speakerMode = mode.voiceType.ordinal
        state.update { it.copy(soundMode = mode) }
    }

    /** Navigation to the place, as [CarRouting.navigateTo] does it; a click while a route is asked is ignored. */
    private fun navigateTo(destination: Location) {
        if (routing?.isActive == true) return
        routing = viewModelScope.launch {
            CarRouting.navigateTo(destination) { _messages.emit(PlacesMessage.ShowToast(it)) }
        }
    }

    /** Applies a change, works out whether any place is left, and makes the places clickable. */
    private fun setState(change: (PlacesState) -> PlacesState) {
        val next = state.updateAndGet { current ->
            val changed = change(current)
            changed.copy(
                isCurrentLocationOnly = changed.home == null && changed.work == null &&
                    changed.pinned.isEmpty() && changed.favorites.isEmpty()
            )
        }
        placeMapper.register(
            listOfNotNull(next.home?.place, next.work?.place) + next.pinned.map { it.place } + next.favorites
        )
    }

    private fun ShortcutBookmark.toSavedPlace() = SavedPlace(place, SavedPlace.PinType.valueOf(type.name))
}
