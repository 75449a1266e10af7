/*
 * Keeps the filter page's chip state in a state flow built from saved-state entries, and restores
 * any earlier pending selection on top of it. Each selection event goes through FilterReducer, and
 * the selected items are written back under "pendingSelection" so a recreated view model starts
 * from them. Baseline items are read once and merged with the live state only when selected items
 * are requested. A separate flow maps the hint source to its dark-theme flag.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.updateAndGet

class FilterPageViewModel(
    hintSource: HintSource,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val baselineItems: List<FilterSelection> =
        savedStateHandle.get<List<FilterSelection>>("baseline").orEmpty()

    /**
     * createInitialState runs while properties are initialised, which works because it reads only
     * savedStateHandle, a constructor property.
     */
    private val pageState = kotlinx.coroutines.flow.MutableStateFlow(createInitialState())
    val pageStateFlow = pageState.asStateFlow()

    // Baseline chips + dynamic state chips
    fun getSelectedItems(): List<FilterSelection> =
        ChipStateMapper.mergeItems(pageState.value, baselineItems)

    // When user selects, we record selectedItems changes
    fun selectItem1(item: SelectionEvent) {
        // updateAndGet applies reduce atomically and may retry it under contention; the returned
        // value is the state actually stored.
        val updated = pageState.updateAndGet { state ->
            FilterReducer.reduce(state, item)
        }
        // Stored as an ArrayList so createInitialState can read it back with the same type.
        savedStateHandle["pendingSelection"] =
            ArrayList(ChipStateMapper.selectedItems(updated))
    }

    private fun createInitialState(): FilterState {
        val page = savedStateHandle.get<FilterSpec>("page")
        val moreTitle = savedStateHandle.get<String>("moreTitle").orEmpty()
        val base = ChipStateMapper.buildState(page, moreTitle)
        val pending = savedStateHandle.get<ArrayList<FilterSelection>>("pendingSelection")
        // On first creation there is no saved "pendingSelection", so the built state is used
        // unchanged.
        return if (pending == null) {
            base
        } else {
            ChipStateMapper.applySelection(base, pending)
        }
    }

    /**
     * The initial value is read synchronously from hintFlow().value, and WhileSubscribed(5_000)
     * keeps the upstream running for five seconds after the last collector leaves.
     */
    val hasMoreFlow = hintSource.hintFlow()
        .map { it.isDarkTheme() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            hintSource.hintFlow().value.isDarkTheme()
        )

    companion object
}
