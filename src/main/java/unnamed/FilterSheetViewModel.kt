/*
 * Drives a filter sheet from arguments held in saved state: the filter, its position in the list,
 * and whether items are picked one at a time or several. A per-item array of checked flags is kept
 * as a draft in the saved-state handle, so it survives process recreation. Toggles rewrite that
 * draft, and uiState rebuilds from it together with the connectivity hint's night flag. Apply,
 * Select-any, Clear and single picks do not change the draft; they send a one-off Selected event
 * that carries the filter index and either a new filter or null.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class FilterSheetViewModel(
    private val savedStateHandle: SavedStateHandle,
    connectivity: Connectivity,
) : ViewModelBase() {

    private val filter = FilterArguments.filter(savedStateHandle)
    private val filterIndex = FilterArguments.index(savedStateHandle)
    private val selectionType = FilterArguments.selectionType(savedStateHandle)
    private val filterItems = filter.items.orEmpty()

    private val draftSelection = savedStateHandle.getMutableStateFlow(
        key = "draftSelection",
        initialValue = BooleanArray(filterItems.size) { filterItems[it].selected },
    )

    /**
     * A buffered channel lets trySend from handleAction return without suspending; receiveAsFlow
     * hands each event to one collector only.
     */
    private val events = Channel<FilterSheetEvent>(capacity = Channel.BUFFERED)
    val eventFlowAvailable = events.receiveAsFlow()

    /**
     * Eager sharing with an initial value built from the current draft means uiState.value is
     * complete before anyone collects.
     */
    val uiState = combine(
        flow = draftSelection,
        flow2 = connectivity.hintFlow(),
        transform = { type, isNightUi -> buildUiState(type, isNightUi.isNight) }
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        buildUiState(draftSelection.value, connectivity.hintFlow().value.isNight)
    )

    private fun buildUiState(selection: BooleanArray, isNightMode: Boolean): FilterSheetState {
        val selectionState = when (selectionType) {
            // Single-select mode passes a null selection to the mapper, so draft flags only affect
            // the multiple-selection UI.
            SelectionType.MULTIPLE -> alignSelection(selection).toList()
            SelectionType.SINGLE -> null
        }
        val uiSelection = FilterSelectionMapper.buildSelection(filter, selectionState)
        return FilterSheetState(
            selectionType = selectionType,
            selection = uiSelection,
            isNightMode = isNightMode,
        )
    }

    fun currentSelection() = alignSelection(draftSelection.value)

    private fun sendEvent(event: SearchFilter?) {
        events.trySend(FilterSheetEvent.Selected(filterIndex,event))
    }

    fun handleAction(action: FilterAction) {
        when (action) {
            is FilterAction.ToggleItem -> toggleDraftItem(action.index)
            FilterAction.Apply -> emitChangedSelection()
            FilterAction.SelectAny -> emitAnySelection()
            FilterAction.Clear -> sendEvent(null)
            is FilterAction.SingleSelect -> emitSingleSelection(action.index)
        }
    }

    private fun emitAnySelection() {
        // The check uses the items' original flags, not the draft; when nothing was selected there
        // is nothing to reset, and the same null as Clear is sent.
        if (filterItems.any { it.selected }) {
            sendEvent(FilterSelections.resetSelection(filter))
        } else {
            sendEvent(null)
        }
    }

    private fun emitChangedSelection() {
        val selection = currentSelection()
        // Changes are measured against the original flags; for example, toggling item 1 twice
        // returns the draft to its start and Apply sends null.
        val hasChanges = filterItems.indices.any { index ->
            filterItems[index].selected != selection[index]
        }
        if (hasChanges) {
            sendEvent(FilterSelections.withSelection(filter, selection.toList()))
        } else {
            sendEvent(null)
        }
    }

    private fun emitSingleSelection(index: Int) {
        sendEvent(FilterSelections.withSingleSelection(filter, index))
    }

    private fun toggleDraftItem(index: Int) {
        val current = currentSelection()
        // An index outside the draft, such as from a stale list, is ignored.
        if (index !in current.indices) return
        // A fresh array is needed because arrays compare by reference, so writing back the same
        // mutated instance would not be seen as a new state.
        val updated = current.copyOf()
        updated[index] = !updated[index]
        savedStateHandle[KEY_DRAFT_SELECTION] = updated
    }

    /**
     * A saved draft whose length differs from the current items is discarded; for example, a
     * 2-entry draft against 3 items is rebuilt from the items' own flags.
     */
    private fun alignSelection(selection: BooleanArray): BooleanArray {
        return if (selection.size == filterItems.size) {
            selection
        } else {
            BooleanArray(filterItems.size) { filterItems[it].selected }
        }
    }

    private companion object {
        const val KEY_DRAFT_SELECTION = "draftSelection"
    }

}
