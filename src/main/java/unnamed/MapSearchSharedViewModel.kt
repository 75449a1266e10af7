/*
 * Keeps the search panel's state in one flow that is updated both by the setters and by a
 * background collector of hints, and passes panel actions on to the most recently set listener.
 * The dark-mode flag starts from the hint flow's current value. A coroutine started at
 * construction then keeps that flag in step with later hints. Calling dispose cancels that
 * coroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MapSearchSharedViewModel(
    hintSource: HintSource,
) : SearchViewModel {
    /**
     * SupervisorJob keeps a failing child from cancelling the scope. The scope lives until dispose
     * cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val state = MutableStateFlow(
        SearchPanelState(
            primary = true,
            darkMode = hintSource.hintFlow().value.isDarkMode(),
            secondary = false
        )
    )
    private var listener: MapSearchListener? = null
    
    init {
        scope.launch {
            hintSource.hintFlow().collect { config ->
                applyStateUpdate { copy(darkMode = config.isDarkMode()) }
            }
        }
    }
    
    /**
     * Every change goes through update, which applies the transform to the latest value
     * atomically, so setter calls and hint updates do not overwrite each other.
     */
    private fun applyStateUpdate(transform: SearchPanelState.() -> SearchPanelState) {
        getState().update(transform)
    }

    private fun withSecondaryFlag(secondary: Boolean): SearchPanelState.() -> SearchPanelState = {
        copy(secondary = secondary)
    }

    private fun withPrimaryFlag(primary: Boolean): SearchPanelState.() -> SearchPanelState = {
        copy(primary = primary)
    }

    override fun setListener(listener: MapSearchListener) {
        this.listener = listener
    }
    
    override fun getState(): MutableStateFlow<SearchPanelState> = state
    /**
     * Tracking sets the secondary flag and loading sets the primary flag. The copy keeps every
     * other field as it was.
     */
    override fun setTrackingEnabled(enabled: Boolean) = applyStateUpdate(this.withSecondaryFlag(enabled))
    override fun setLoading(loading: Boolean) = applyStateUpdate(this.withPrimaryFlag(loading))
    /**
     * If no listener is set, the action is dropped, but true is still returned.
     */
    override fun handleAction(option: Option): Boolean {
        when (option) {
            Option.First -> listener?.onFirst()
            Option.Second -> listener?.onSecond()
            Option.Third -> listener?.onThird()
        }
        return true
    }

    override fun clear() {
        super.clear()
    }

    override fun dispose() {
        scope.cancel()
        super.dispose()
    }
}
