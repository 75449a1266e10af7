/*
 * Shows or hides a routes overlay inside a container, following the button's state flow, which is
 * collected only while the lifecycle owner is at least STARTED. The overlay is created on the
 * first visible state, bound to the view model and added once; any hidden state removes it.
 * destroy stops collection and removes the view.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class OtherRoutesButtonViewManager(
    private val routesViewModel: OtherRoutesUi,
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner,
) {
    /**
     * The collector launched in init reads this, so it must be assigned before that coroutine
     * first runs, or access throws.
     */
    lateinit var button: RoutesButton
    private var overlayView: RoutesOverlay? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        routesViewModel.attach(this)

        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                button.stateFlow().collect { contentState ->
                    updateState(contentState)
                }
            }
        }
    }

    fun destroy() {
        scope.cancel()
        removeButtonView()
    }

    private fun ensureButtonView(): RoutesOverlay {
        // The overlay is reused while it exists, so repeated visible states render into one view
        // rather than adding more.
        return overlayView ?: RoutesOverlay(container.context).apply {
            bind(routesViewModel)
            overlayView = this
            container.addView(this)
        }
    }

    fun removeButtonView() {
        container.removeView(overlayView)
        overlayView = null
    }

    private fun updateState(state: RouteUiState) {
        when {
            state.isVisible -> {
                ensureButtonView().render(state)
            }
            else -> removeButtonView()
        }
    }
}
