/*
 * Builds the single PlacesState for a car-screen places view and turns user clicks into
 * navigation, tracking, ringer or routing actions. The init block subscribes to connectivity, GPS,
 * ringer mode, selected place, current place and place-list flows in the view-model scope. It also
 * subscribes to an Rx repository stream, and each source rewrites only its own fields. One-shot
 * toasts travel separately through events. The Rx subscription is kept in disposable and released
 * in onCleared.
 */
package unnamed

import unnamed.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel

class PlacesViewModel(
    placesSource: PlacesSource,
    placeRepository: PlaceRepository,
    private val router: RoutingService,
    private val soundController: RouteDataSource,
    private val locationProvider: LocationProvider,
    private val routeConverter: LocationStateBuilder
) : ViewModel() {

    /**
     * Every write goes through update with copy, so collectors running concurrently each change
     * only their own fields without overwriting one another.
     */
    private val _state = MutableStateFlow(PlacesState())
    val state: StateFlow<PlacesState> = _state.asStateFlow()

    /**
     * With no replay and no extra buffer, an event emitted while nothing collects is lost, and
     * emit suspends until current collectors take it.
     */
    private val _events = MutableSharedFlow<PlacesUiEvent>()
    val events: SharedFlow<PlacesUiEvent> = _events.asSharedFlow()

    /**
     * Assigned at the end of init, so it is set before onCleared can run.
     */
    private lateinit var disposable: Disposable

    init {
        locationProvider.observeConnectivity()
            .onEach { connected -> _state.update { it.copy(isConnected = connected) } }
            .launchIn(ViewModelCoroutineScopes.getViewModelScope(this))
        locationProvider.observeGpsState()
            .onEach { isEnabled -> _state.update { it.copy(isGpsEnabled = isEnabled) } }
            .launchIn(ViewModelCoroutineScopes.getViewModelScope(this))
        soundController.observeRoutes()
            .onEach { mode -> _state.update { it.copy(ringerMode = mode.mode) } }
            .launchIn(ViewModelCoroutineScopes.getViewModelScope(this))
        // Any place update clears isError, which reportError sets after a repository failure.
        placesSource
            .observeSelectedPlace()
            .onEach { placeName ->
                _state.update {
                    it.copy(
                        isError = false,
                        placeName = placeName
                    )
                }
            }
            .launchIn(ViewModelCoroutineScopes.getViewModelScope(this))
        placesSource
            .observeCurrentPlace()
            .onEach { currentPlace ->
                _state.update {
                    it.copy(
                        isError = false,
                        currentPlace = currentPlace
                    )
                }
            }
            .launchIn(ViewModelCoroutineScopes.getViewModelScope(this))
        placesSource
            .observePlaces()
            .onEach { places ->
                _state.update {
                    it.copy(
                        isError = false,
                        places = places,
                    )
                }
            }
            .launchIn(ViewModelCoroutineScopes.getViewModelScope(this))

        // getAll is subscribed on the io scheduler and delivers on the main thread; a stream error
        // goes to reportError instead of being thrown.
        disposable = placeRepository.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::updatePlaces,
                this::reportError
            )
    }

    fun requestRoute(destination: Coordinate4326) {
        // isRouting goes true before any work, and every exit path below sets it back to false.
        _state.update { it.copy(isRouting = true) }
        // buildState runs synchronously on the caller's thread; a null result is handled inside
        // the coroutine because emitting the toast needs a suspend call.
        val start = routeConverter.buildState(destination)
        ViewModelCoroutineScopes.getViewModelScope(this).launch {
            if (start == null) {
                _state.update { it.copy(isRouting = false) }
                _events.emit(PlacesUiEvent.ShowToast(ToastMessages.NO_ROUTE_FOUND))
                return@launch
            }
            try {
                // The fetch runs on the IO dispatcher while the launching coroutine waits for its
                // result.
                val route = withContext(Dispatchers.IO) {
                    router.fetchRoutes(start, LocationState.CAR)
                }
                _state.update { it.copy(isRouting = false) }
                // The ROUTE_FOUND toast appears only when the cache is disabled; with the cache
                // enabled the route is stored silently.
                if (RouteCache.store.isEnabled) {
                    RouteCache.store.put(route)
                } else {
                    _events.emit(PlacesUiEvent.ShowToast(ToastMessages.ROUTE_FOUND))
                }
            } catch (e: NetworkException) {
                // The two handlers have the same effect: routing ends and NO_ROUTE_FOUND is shown,
                // whether the failure is a NetworkException or anything else.
                e.printStackTrace()
                _state.update {
                    it.copy(
                        isRouting = false,
                    )
                }
                _events.emit(PlacesUiEvent.ShowToast(ToastMessages.NO_ROUTE_FOUND))
            } catch (e: Exception) {
                e.printStackTrace()
                _state.update { it.copy(isRouting = false) }
                _events.emit(PlacesUiEvent.ShowToast(ToastMessages.NO_ROUTE_FOUND))
            }
        }
    }

    fun handleAction(event: ClickEvent) {
        when (event) {
            is ClickEvent.SearchClick -> {
                // The flags are Booleans read at click time, so the screen receives their values
                // as they are now.
                val screen = SearchScreen(
                    carContext = event.carContext,
                    isConnected = _state.value.isConnected,
                    isRouting = _state.value.isRouting,
                    isGpsEnabled = _state.value.isGpsEnabled
                )
                ServiceLocator2.settings.navigate(screen)
            }

            is ClickEvent.SettingClick -> {
                val screen = SettingScreen(event.carContext)
                ServiceLocator2.settings.navigate(screen)
            }

            is ClickEvent.TrackingClick -> {
                locationProvider.setTracking(true)
            }

            ClickEvent.RingerModeClick -> {
                // The new mode is only sent to soundController; the state picks it up when
                // observeRoutes emits. For example, SPEAKER sends the code of ALERT.
                val currentMode = _state.value.ringerMode
                // Cycle the ringer mode: silent -> speaker -> alert -> silent
                val next = when (currentMode) {
                    RingerMode.SILENT -> RingerMode.SPEAKER
                    RingerMode.ALERT -> RingerMode.SILENT
                    RingerMode.SPEAKER -> RingerMode.ALERT
                }

                soundController.setRouteSelection(next.code)
            }

            is ClickEvent.RoutingClick -> {
                requestRoute(event.destination)
            }

            ClickEvent.HideLoadingClick -> {
                _state.update { it.copy(isLoading = false) }
            }

            ClickEvent.ShowLoadingClick -> {
                _state.update { it.copy(isLoading = true) }
            }
        }
    }

    override fun onCleared() {
        // Stops the repository subscription, which is not tied to the coroutine scope.
        disposable.dispose()
        super.onCleared()
    }

    private fun reportError(error: Throwable) {
        error.printStackTrace()
        // The flag stays set until the next successful update from any place source.
        _state.update { it.copy(isError = true) }
    }

    /**
     * Keeps only ActionItem2 entries with a latLng, so the cast in map holds. For example, a list
     * of one other item, one ActionItem2 without latLng and one with latLng yields one converted
     * entry.
     */
    private fun updatePlaces(places: List<MenuItem2>) {
        _state.update {
            it.copy(
                isError = false,
                placeItems = places
                    .filter { item -> item is ActionItem2 && item.latLng != null }
                    .map { item ->
                        LatLngMapper.convert(
                            item as ActionItem2
                        )
                    }
            )
        }
    }

}
