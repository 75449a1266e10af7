/*
 * Shows, updates or removes a search panel inside the container as the search state changes. On
 * construction it registers itself with the host. It then collects `searchView.state` on the main
 * thread, but only while the lifecycle owner is at least started. The panel view is created on the
 * first visible state and dropped on a hidden state or on `destroy`. `searchView` must be assigned
 * before the launched coroutine first runs.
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

class MapSearchPanelViewManager(
    private val host: SearchPanelHost,
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var panelView: SearchPanelView? = null
    lateinit var searchView: SearchViewModel

    init {
        host.attach(this)
        scope.launch(Dispatchers.Main) {
            // `repeatOnLifecycle` cancels collection when the owner drops below STARTED and
            // restarts it on the next start, so `render` never runs while stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchView.state.collect { render(it) }
            }
        }
    }

    fun destroy() {
        // Cancelling first stops any later `render` from re-adding the panel after it is removed.
        scope.cancel()
        removePanelView()
    }

    /**
     * Returns the cached view, so consecutive visible states rebind one view and `addView` happens
     * once per created panel.
     */
    private fun ensurePanelView(): SearchPanelView {
        var view = panelView
        if (view == null) {
            view = SearchPanelView(host, container.context)
            panelView = view
            container.addView(view)
        }

        return view
    }

    private fun removePanelView() {
        panelView?.let {
            container.removeView(it)
            panelView = null
        }
    }

    private fun render(state: SearchPanelState) {
        if (state.isVisible) {
            val panel = ensurePanelView()
            panel.bindQuery(state.query)
            panel.bindResults(state.results)
        } else {
            removePanelView()
        }
    }
}
