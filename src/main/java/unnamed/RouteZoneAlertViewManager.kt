/*
 * Shows or removes a single zone alert view in a container as the injected view model's state
 * changes. Init injects viewModel through source and only then starts collecting, and collection
 * runs only while lifecycleOwner is STARTED. States that pass ZoneAlertRules.isShown create the
 * view lazily and update it, and all other states remove it.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RouteZoneAlertViewManager(
    private val source: RouteZoneAlertUi,
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Assigned by source.inject in init. It must be set before the collector first reads state.
     */
    @Inject
    lateinit var viewModel: RouteZoneAlertViewModel

    /**
     * This scope is not tied to lifecycleOwner, so destroy must be called to cancel it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var alertView: RouteZoneAlertView? = null

    init {
        source.inject(this)
        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { alertState ->
                    updateAlert(alertState)
                }
            }
        }
    }

    /**
     * Keeps at most one view. It is created, attached to source and added to the container only on
     * first need.
     */
    private fun ensureAlertView(): RouteZoneAlertView {
        var view = alertView
        if (view == null) {
            view = RouteZoneAlertView(container.context)
            view.attach(source)
            alertView = view
            container.addView(view)
        }
        return view
    }

    /**
     * Does nothing when no view is present.
     */
    private fun removeAlertView() {
        alertView?.let {
            container.removeView(it)
            alertView = null
        }
    }

    private fun updateAlert(alert: ZoneAlertState) {
        if (ZoneAlertRules.isShown(alert)) {
            ensureAlertView().updateAlert(alert)
        } else {
            removeAlertView()
        }
    }

    fun destroy() {
        // The scope is cancelled first so that no late state can re-add the view after it has been
        // removed.
        scope.cancel()
        removeAlertView()
    }
}
