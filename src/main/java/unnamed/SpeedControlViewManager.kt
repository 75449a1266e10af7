/*
 * Keeps a speed control view and a settings bottom sheet in step with the uiState flow of
 * controlView. While the lifecycle owner is at least STARTED, each emitted SpeedUpdate is applied.
 * A visible state lazily creates the view, passes loading and render data to it, and shows or
 * dismisses the sheet; a hidden state removes the view. destroy() cancels the collecting scope and
 * removes the view.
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

class SpeedControlViewManager(
    private val settingsProvider: SpeedControlUi,
    private val container: FrameLayout,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Must be assigned before the coroutine launched in init first runs, since reading an
     * unassigned lateinit property throws.
     */
    lateinit var controlView: RouteDisplay
    private var speedControlView: SpeedControlView? = null
    /**
     * SupervisorJob stops one failing child from cancelling the scope; destroy() cancels the whole
     * scope at once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        settingsProvider.attach(this)
        scope.launch(Dispatchers.Main) {
            // Collection stops when the owner drops below STARTED and restarts on return, so no
            // state is applied while stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                controlView.uiState.asFlow().collect {
                    applyState(it)
                }
            }
        }
    }

    fun destroy() {
        scope.cancel()
        removeSpeedControlView()
    }

    private fun ensureSpeedControlView(): SpeedControlView {
        val existing = speedControlView
        // Reusing the single stored view keeps repeated visible states from adding duplicates to
        // the container.
        if (existing != null) return existing

        val view = SpeedControlView(container.context).apply {
            attach(settingsProvider)
        }
        speedControlView = view
        container.addView(view)
        return view
    }

    private fun removeSpeedControlView() {
        speedControlView?.let {
            container.removeView(it)
            speedControlView = null
        }
    }

    private fun showSettingsSheet() {
        // The tag lookup stops a second sheet from being stacked while consecutive states keep
        // isSettingsVisible true.
        val fragment = fragmentManager.findFragmentByTag("CruiseControlSettingBottomSheet")
        if (fragment != null) {
            return
        }

        val settingsSheet = CruiseControlSettingBottomSheet()
        settingsSheet.show(fragmentManager, "CruiseControlSettingBottomSheet")
    }

    /**
     * Does nothing when no fragment has the tag or the fragment has another type.
     */
    private fun dismissSettingsSheet() {
        val settingsSheet = fragmentManager.findFragmentByTag("CruiseControlSettingBottomSheet")
        (settingsSheet as? CruiseControlSettingBottomSheet)?.dismiss()
    }

    private fun applyState(state: SpeedUpdate) {
        if (state.isVisible) {
            val view = ensureSpeedControlView()
            view.setLoading(state.isLoading)
            view.render(state)
            if (state.isSettingsVisible) {
                showSettingsSheet()
            } else {
                dismissSettingsSheet()
            }
        } else {
            // A hidden state removes only the view; any open settings sheet is left as it is.
            removeSpeedControlView()
        }
    }
}
