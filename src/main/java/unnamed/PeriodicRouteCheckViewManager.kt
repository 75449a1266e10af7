/*
 * Shows a PeriodicRouteCheckView in the container while presenter state calls for it and removes
 * it otherwise. On construction it registers with routeCheckSource and collects
 * presenter.observeState() on the main thread while the lifecycle is at least STARTED, feeding
 * each state to render. presenter must be assigned before that coroutine first runs, or the
 * lateinit read throws.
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

class PeriodicRouteCheckViewManager(
    private val routeCheckSource: AutoReNavigationUi,
    private val container: FrameLayout,
    private val lifecycleOwner: LifecycleOwner
) {

    lateinit var presenter: RouteCheckPresenter
    private var view: PeriodicRouteCheckView? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun hideView() {
        view?.let {
            container.removeView(it)
            view = null
        }
    }

    fun dispose() {
        scope.cancel()
        hideView()
    }

    fun render(state: RouteCheckState) {
        // A visible state whose data equals the empty value still hides the view.
        if (state.isVisible && state.data != PeriodicRouteCheckStateData.empty) {
            ensureView().render(state)
        } else {
            hideView()
        }
    }

    fun ensureView(): PeriodicRouteCheckView {
        // Created once and reused; it is bound to routeCheckSource before it is attached to the
        // container.
        return view ?: PeriodicRouteCheckView(
            container.context,
            lifecycleOwner
        ).also {
            it.bind(routeCheckSource)
            view = it
            container.addView(it)
        }
    }

    init {
        routeCheckSource.register(this)

        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.observeState().collect { presenterState ->
                    render(presenterState)
                }
            }
        }
    }
}
