/*
 * Holds a street-name screen's UI state in a MutableStateFlow and changes it only through
 * updateState's compare-and-set loop. Construction starts two feeds: a coroutine that copies
 * connectivity hints into routeAccess, and a subscription that writes the matching street name
 * into the state for each non-null selected index from the interactor. Setters update single
 * fields, and most skip the copy when the value is unchanged; release cancels the coroutine scope
 * and notifies the callback registry.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StreetNameViewModelImpl(
    private val interactor: StreetNameInteractor,
    connectivity: Connectivity,
    dispatcher: CoroutineDispatcher,
    private val sourceKey: String
) : StreetNameViewModel {

    override var listener: StreetNameListener? = null

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope's other work.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val disposables = CallbackRegistry()
    private var firstLoad = true

    private val stateFlow = MutableStateFlow(StreetNameUiState.initial())

    override val uiState: MutableStateFlow<StreetNameUiState>
        get() = stateFlow

    init {
        scope.launch {
            connectivity.hintFlow().collect { hint ->
                updateState { it.copy(routeAccess = hint.isRouteAccessible()) }
            }
        }
        collectState()
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (uiState.value.sheetVisible != refreshing) {
            updateState { it.copy(sheetVisible = refreshing) }
        }
    }

    override fun setSpanCount(count: Int) {
        interactor.setSpanCount(count)
    }

    override fun setLoading(loading: Boolean) {
        updateState { it.copy(loading = loading) }
    }

    override fun setTrafficEnabled(enabled: Boolean) {
        if (uiState.value.trafficEnabled != enabled) {
            updateState { it.copy(trafficEnabled = enabled) }
        }
    }

    override fun setMode(mode: MapMode) {
        if (uiState.value.mode != mode) {
            updateState { it.copy(mode = mode) }
        }
    }

    override fun setVisible(visible: Boolean) {
        if (uiState.value.mapVisible != visible) {
            updateState { it.copy(mapVisible = visible) }
        }
    }

    override fun setSetting(setting: MenuSetting?) {
        // A null setting or entry counts as connected.
        updateState { it.copy(connected = setting?.entry?.isEnabled ?: true) }
    }

    override fun setLabels(labels: List<String>) {
        interactor.setLabels(labels)
        // The listener hears onFirstLoad only on the first setLabels call; if it is null then, it
        // is never told later.
        if (firstLoad) {
            firstLoad = false
            listener?.onFirstLoad()
        }
    }

    override fun release() {
        scope.cancel()
        if (!disposables.isEmpty()) {
            disposables.notifyListeners()
        }
    }

    override fun clear() {
        ViewModelCleaner.clear(this)
    }

    private fun collectState() {
        interactor.selectedIndex().map { index ->
            if (index != null) selectStreetName(index)
        }.subscribeTo(disposables)
    }

    private fun selectStreetName(index: Int) {
        logTag(sourceKey)
        // Without a street-name list the selection is ignored; an index beyond the list throws.
        val list = interactor.streetNames() ?: return
        updateState { it.copy(streetNames = it.streetNames.withName(list[index])) }
    }

    // Retries until the new state is swapped in atomically
    private fun updateState(update: (StreetNameUiState) -> StreetNameUiState) {
        val flow = uiState
        var value: StreetNameUiState
        while (true) {
            value = flow.value
            // update can run more than once when another writer changes the value between the read
            // and the swap, so it must not have side effects.
            if (flow.compareAndSet(value, update(value))) return
        }
    }
}
