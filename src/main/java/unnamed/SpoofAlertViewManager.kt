/*
 * Shows or removes a single SpoofAlertView in a container, following the view model's UI state.
 * The constructor calls host.inject(this) first, which has to set viewModel before the collecting
 * coroutine reads it. Collection runs only while the lifecycle is at least STARTED, and it starts
 * again after each restart. A visible state reuses or creates the view, and a hidden state removes
 * it.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.SpoofAlertViewModel
import spoofalertstate.SpoofAlertUiState

class SpoofAlertViewManager(
    private val host: SpoofUi,
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner
) {
    
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var currentView: View? = null
    lateinit var viewModel: SpoofAlertViewModel
    
    init {
        host.inject(this)
        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.spoofAlertUiStateFlow.collect { state ->
                    updateView(state)
                }
            }
        }
    }
    
    private fun updateView(state: SpoofAlertUiState) {
        if (!state.isVisible) {
            removeCurrentView()
            return
        }
        
        val warningView = ensureWarningView()
        warningView.render(state)
    }
    
    private fun ensureWarningView(): SpoofAlertView {
        // Only an existing SpoofAlertView is reused. Otherwise a new one replaces everything in
        // the container, not just currentView.
        val currentWarning = currentView as? SpoofAlertView
        if (currentWarning != null) {
            return currentWarning
        }
        
        val newView = SpoofAlertView(container.context)
        newView.attach(host)
        currentView = newView
        container.removeAllViews()
        container.addView(newView)
        return newView
    }
    
    private fun removeCurrentView() {
        currentView?.let { view ->
            container.removeView(view)
            currentView = null
        }
    }
    
    fun dispose() {
        // Cancelling first stops collection, so no later state can add the view back after it is
        // removed.
        scope.cancel()
        removeCurrentView()
    }
}
