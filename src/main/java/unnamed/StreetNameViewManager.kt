/*
 * Shows a street-name view inside a container, driven by route UI state while the lifecycle owner
 * is started. Construction registers with the host and starts collecting both stores. Each
 * emission creates the view if needed, sets its visibility and binds the state. dispose ends
 * collection and removes the view.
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class StreetNameViewManager(
    private val host: TrackController,
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner
) {

    private var streetView: StreetNameView? = null

    /**
     * Both stores are first read when the collecting block runs, no earlier than STARTED, so they
     * must be assigned by then or access throws.
     */
    lateinit var routeStore: ScreenView
    lateinit var stateStore: SearchHistoryStore

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        host.attach(this)

        scope.launch(Dispatchers.Main) {
            // Collection stops below STARTED and restarts on return.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // The second flow only triggers re-emission; the route state is rendered as is
                combine(
                    routeStore.uiState,
                    stateStore.observeState()
                ) { route, _ ->
                    route
                }
                    .collect { render(it) }
            }
        }
    }

    fun dispose() {
        // Cancelling first stops further render calls from re-creating the view after removal.
        scope.cancel()
        removeStreetView()
    }

    /**
     * Reuses the cached view until removeStreetView clears it.
     */
    fun getStreetNameView(): StreetNameView {
        return streetView ?: StreetNameView(container.context).also {
            it.setTrackController(host)
            streetView = it
            container.addView(it)
        }
    }

    fun removeStreetView() {
        container.removeView(streetView)
        streetView = null
    }

    private fun render(state: StreetNameUiState) {

        val view = getStreetNameView()

        view.visibility =
            if (state.isVisible()) View.VISIBLE else View.GONE

        view.bind(state)
    }
}
