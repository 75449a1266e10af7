package searchviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import effect.SearchEffect
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.CarPlace
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import presentation.PlaceMapper
import viewmodel.CarRouting

/**
 * The car's search: the places found for the typed text around the user, and navigation to a
 * picked one. [search] answers the places of a term, or null while the car has no fix.
 */
class SearchViewModel(
    private val placeMapper: PlaceMapper,
    private val search: (String) -> List<CarPlace>?,
) : ViewModel() {

    private val state = MutableStateFlow(SearchState())
    val uiState: StateFlow<SearchState> = state.asStateFlow()

    private val effectChannel = Channel<SearchEffect>(Channel.BUFFERED)
    val effects: Flow<SearchEffect> = effectChannel.receiveAsFlow()

    private var searching: Job? = null
    private var routing: Job? = null

    fun onEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.Query -> query(event.term)
            is SearchEvent.SelectItem -> {
                if (routing?.isActive == true) return
                routing = viewModelScope.launch {
                    CarRouting.navigateTo(event.destination) { effectChannel.send(SearchEffect.ShowToast(it)) }
                }
            }
        }
    }

    /** Drops the running search and the results. */
    fun clear() {
        searching?.cancel()
        state.value = SearchState()
    }

    /** A newer term replaces the search still running. */
    private fun query(term: String) {
        searching?.cancel()
        searching = viewModelScope.launch {
            state.value = state.value.copy(isSearching = true)
            val found = try {
                withContext(Dispatchers.IO) { search(term) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                effectChannel.send(SearchEffect.ShowToast(R.string.car_search_failed))
                emptyList()
            }
            if (found == null) effectChannel.send(SearchEffect.ShowToast(R.string.gps_wait))
            val items = found.orEmpty()
            placeMapper.register(items)
            state.value = SearchState(items = items)
        }
    }
}
