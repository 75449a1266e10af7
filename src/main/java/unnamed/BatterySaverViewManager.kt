/*
 * Shows, updates and removes a battery saver view inside the container, driven by UI states
 * collected from batterySaverPanel, and opens or closes a confirm sheet found by its tag. The init
 * block registers with the event bus and collects states on the main dispatcher only while the
 * lifecycle owner is at least STARTED, so collection stops on stop and restarts on start.
 * applyState creates the view lazily on the first controllable state and drops it otherwise.
 * destroy cancels the scope and then removes the view.
 */
package unnamed

import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BatterySaverViewManager(
    private val eventBus: ComponentHost,
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
) {
    // Assigned from outside before the first state is collected.
    lateinit var batterySaverPanel: PlaceStateSource

    /**
     * Null until the first controllable state, and set or cleared only by ensureBatterySaverView
     * and removeBatterySaverView, so the container holds at most one such view.
     */
    private var batterySaverView: BatterySaverView? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        eventBus.addListener(this)
        // Runs on Main rather than the scope's IO default because applyState touches views and the
        // fragment manager, which Android allows only on the main thread.
        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If batterySaverPanel is still unassigned when this runs, reading the lateinit
                // property throws.
                batterySaverPanel.placeStates.collect { placeState ->
                    applyState(placeState)
                }
            }
        }
    }

    fun destroy() {
        // Cancelling first stops collection, so no later state can add the view back after it is
        // removed.
        scope.cancel()
        removeBatterySaverView()
    }

    private fun ensureBatterySaverView(): BatterySaverView =
        batterySaverView ?: BatterySaverView(eventBus, container.context).also {
            batterySaverView = it
            container.addView(it)
        }

    private fun dismissConfirmDialog() {
        (fragmentManager.findFragmentByTag(CONFIRM_SHEET_TAG) as? BatterySaverConfirmSheet)?.a0()
    }

    private fun removeBatterySaverView() {
        batterySaverView?.let {
            container.removeView(it)
            batterySaverView = null
        }
    }

    private fun showConfirmDialog() {
        // A fragment already under this tag means the sheet is showing, so repeated states with
        // the flag set do not stack duplicate sheets.
        if (fragmentManager.findFragmentByTag(CONFIRM_SHEET_TAG) != null) return
        BatterySaverConfirmSheet().q0(fragmentManager, CONFIRM_SHEET_TAG)
    }

    private fun applyState(state: BatterySaverUiState) {
        if (state.isBatterySaverControllable()) {
            val view = ensureBatterySaverView()
            view.update(
                isEnabled = state.isBatterySaverActiveState(),
                isVisible = state.isExpandedState(),
                isDarkTheme = state.isDarkThemeState(),
                isBatteryLow = state.isBatteryLowState(),
            )
            // Checked on every controllable emission, so the sheet follows the flag: shown while
            // it is true, dismissed once it turns false.
            if (state.isShowQuestionBottomSheet()) showConfirmDialog() else dismissConfirmDialog()
        } else {
            removeBatterySaverView()
        }
    }

    companion object {
        private const val CONFIRM_SHEET_TAG = "BatterySaverConfirmFragment"
    }
}
