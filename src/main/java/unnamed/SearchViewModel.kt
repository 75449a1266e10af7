/*
 * Turns typed text into search results and a selected place into a started navigation, for a
 * screen that observes uiState and effects. Text passed to handleResult goes into searchText,
 * which a collector started in init debounces and filters before calling search; each new search
 * cancels the one still running. A selected coordinate becomes a route request, and the route is
 * fetched on the IO dispatcher. Both paths share stateFlow, and its loading flags are cleared on
 * success and on failure.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel(
    private val repository: SearchRepository3,
    private val routeProvider: LocationStateBuilder,
    private val queryMapper: QueryMapper,
    private val analytics: AacpEventLogger?,
) : ViewModel() {

    private val stateFlow = MutableStateFlow(UiState())
    val uiState = stateFlow.asStateFlow()

    /**
     * With no replay or buffer, an emitted event is lost if nothing is collecting, and emit
     * suspends until every collector has received it.
     */
    private val effectChannel = MutableSharedFlow<PlacesUiEvent>()
    val effects = effectChannel.asSharedFlow()

    private val searchText = MutableStateFlow("")
    private val searchTextState = searchText.asStateFlow()

    /**
     * Holds the running search so that a newer query or onCleared can cancel it.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            collectSearchText { query -> search(query) }
        }
    }

    private fun applyRouteResult(coordinate: Coordinate4326) {
        // The flag is set before buildState so that it is already on if no request can be built;
        // showError then clears it.
        stateFlow.update { it.copy(isRouteLoading = true) }

        val routeRequest = routeProvider.buildState(coordinate)

        viewModelScope.launch {
            if (routeRequest == null) {
                showError(null)
                return@launch
            }

            try {
                val routeResponse = fetchRoute(routeRequest)
                stateFlow.update { it.copy(isRouteLoading = false) }

                val settings = ServiceLocator2.settings
                if (settings.isSessionActive()) {
                    settings.startNavigation(routeResponse)
                } else {
                    effectChannel.emit(PlacesUiEvent.ShowToast(Strings.routeUnavailable))
                }
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    private suspend fun showError(e: Exception?) {
        e?.printStackTrace()

        stateFlow.update { it.copy(isRouteLoading = false) }
        effectChannel.emit(PlacesUiEvent.ShowToast(Strings.routeError))
    }

    fun handleResult(result: SearchAction) {
        when (result) {
            is SearchAction.QueryChanged -> {
                searchText.value = result.query
            }
            is SearchAction.PlaceSelected -> {
                applyRouteResult(result.coordinate)
            }
        }
    }

    private fun search(query: String) {
        // Replaces the whole state rather than copying it, so earlier results disappear while the
        // new query loads.
        stateFlow.update { UiState(isLoading = true) }
        searchJob?.cancel()

        analytics?.logSearch()

        searchJob = viewModelScope.launch {
            try {
                val routeStep = withContext(Dispatchers.IO) {
                    val params = queryMapper.map(query)
                    repository.search(params)
                }

                val searchResults = routeStep?.items?.map { item ->
                    SearchResultConverter.convert(item)
                }

                stateFlow.update { it.copy(isLoading = false, results = searchResults) }
            } catch (e: CancellationException) {
                // Rethrown so that a search cancelled by a newer query ends without touching state
                // or showing a toast.
                throw e
            } catch (e: NullPointerException) {
                e.printStackTrace()
                stateFlow.update { it.copy(isLoading = false) }
                effectChannel.emit(PlacesUiEvent.ShowToast(Strings.searchError))
            } catch (e: Throwable) {
                e.printStackTrace()
                stateFlow.update { it.copy(isLoading = false) }
            }
        }
    }

    @OptIn(FlowPreview::class)
    private suspend fun collectSearchText(onChange: (String) -> Unit) {
        // Typing "caf" then "cafe" within one second runs a single search for "cafe", and "ca"
        // never passes the length filter.
        searchTextState
            .debounce(1000)
            .distinctUntilChanged()
            .filter { it.length > 2 }
            .collect { onChange(it) }
    }

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
    }

    fun resetState() {
        stateFlow.update { UiState() }
    }

    /**
     * Runs on the IO dispatcher, and any exception reaches the catch in applyRouteResult, which
     * shows the route error.
     */
    private suspend fun fetchRoute(trackDetailsRequest: RouteRequestParams) : RouteResponse {
        return withContext(Dispatchers.IO) {
            val routingSettings = RoutingLocator.preferences
            routingSettings.route(trackDetailsRequest, LocationState.CAR)
        }
    }
}
