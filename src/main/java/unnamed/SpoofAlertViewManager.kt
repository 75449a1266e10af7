package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SpoofAlertViewManager(
    private val host: SpoofUi,
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner
) {
    
    private val scope = CoroutineScope(d2l.b() + yo5.c())
    private var currentView: View? = null
    lateinit var viewModel: SpoofAlertViewModel
    
    init {
        // Must run before the launch below, because viewModel is lateinit and is read in the
        // collector.
        host.inject(this)
        scope.launch(yo5.c()) {
            // Collects only while at least STARTED; collection is cancelled below that and
            // restarts on return.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.provider.collect { state ->
                    updateView(state)
                }
            }
        }
    }
    
    private fun updateView(state: SpoofAlertState) {
        if (!ResultChecker.isResultValid(state)) {
            removeCurrentView()
            return
        }
        
        val result = state.alert
        val channelId = result?.severity
        
        // Every severity except CRITICAL, including a null alert, shows the warning view.
        if (channelId != AlertSeverity.CRITICAL) {
            val warningView = ensureWarningView()
            warningView.render(state)
            return
        }
        
        val criticalView = ensureCriticalView()
        criticalView.render(state)
    }
    
    private fun ensureCriticalView(): SpoofAlertCriticalView {
        val currentCritical = currentView as? SpoofAlertCriticalView
        if (currentCritical != null) {
            return currentCritical
        }
        
        val newView = SpoofAlertCriticalView(container.context)
        newView.setUp(host)
        currentView = newView
        // Clears the container so only one alert view is ever attached.
        container.removeAllViews()
        container.addView(newView)
        return newView
    }
    
    private fun ensureWarningView(): SpoofAlertView {
        val currentWarning = currentView as? SpoofAlertView
        if (currentWarning != null) {
            return currentWarning
        }
        
        val newView = SpoofAlertView(container.context)
        newView.setUp(host)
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
        // Cancelling first stops collection, so no late update can re-add a view after removal.
        scope.cancel()
        removeCurrentView()
    }
}
