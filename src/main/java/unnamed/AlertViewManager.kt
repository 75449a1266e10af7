/*
 * Shows, swaps and fades out one alert view inside a FrameLayout based on incoming alert states,
 * and keeps a set of inserted marker ids in step with trip updates. The collectors read the
 * lateinit fields, which must be assigned before they start, so registry.inject(this) is called
 * ahead of both launches. Each collector runs only while the lifecycle owner is at least STARTED
 * and restarts on the next start. dispose cancels both collectors and hides any view still shown.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AlertViewManager(
    private val registry: AlertUi,
    private val container: FrameLayout,
    private val lifecycle: LifecycleOwner,
) {
    lateinit var alertSource: NavigationView
    lateinit var mapState: MapMarkerFactory
    lateinit var alertIndex: RouteChecker
    lateinit var alertInserter: AddressResolver
    lateinit var logger: FeatureLogger

    var currentAlertView: AlertView? = null
    var currentScope: RuleChecker? = null
    private val scope = CoroutineScope(d2l.b(null, 1, null) + yo5.c())
    /**
     * Ids currently inserted; passed to both the inserter and the remover, growing with insert
     * results and shrinking with removal results.
     */
    private val insertedIds = mutableSetOf<String>()

    init {
        registry.inject(this)

        // 일들을 할 스레드
        scope.launch(yo5.c()) {
            // 라이프 사이클 시작할 때 즉, 소유자가 시작 할때
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 이 람다가(즉 이 안에 있는 clollect함수가) 호출되면 소유자의 상태가(즉 액티비티) 시작에서 끝날 때 즉, stoped될때 까지 이 안의 있는 clollect함수는 실행중 일시정지함
                alertSource.observeAlerts().collect { applyAlertState(it) }
            }
        }

        // 일들을 할 스레드
        scope.launch(yo5.b()) {
            // 라이프 사이클 시작할 때 즉, 소유자가 시작 할때
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 이 람다가(즉 이 안에 있는 clollect함수가) 호출되면 소유자의 상태가(즉 액티비티) 시작에서 끝날 때 즉, stoped될때 까지 이 안의 있는 clollect함수는 실행중 일시정지함
                alertSource.observeTrips().collect { refreshMarkers(it) }
            }
        }

    }

    fun dispose() {
        // scope의 코루틴을 모두 강제 종료
        scope.cancel()
        hideAlertView()
    }

    /**
     * The new view starts transparent and fades in over 300 ms; its tag holds the alert id so
     * applyAlertState can tell whether a later state is for a different alert.
     */
    private fun showAlertView(tag: Long) {
        val view = AlertView(registry, container.context, lifecycle)
            .apply {
                this.tag = tag
                this.alpha = 0f
            }
            .also {
                it.clearAnimation()
                container.addView(it)
                it.animate().alpha(1f).setDuration(300L).start()
            }
        currentAlertView = view
    }

    /**
     * Reuses the existing view: retags it and restarts the fade from 0 to 1; does nothing when no
     * view is shown.
     */
    private fun updateAlertView(tag: Long) {
        currentAlertView?.apply {
            this.tag = tag
            this.alpha = 0f
            clearAnimation()
            animate()
                .alpha(1f)
                .setDuration(300L)
                .start()
        }
    }

    /**
     * The view is removed from the container only when the fade ends, while currentAlertView is
     * cleared at once, so a following show builds a fresh view as the old one fades.
     */
    private fun hideAlertView() {
        currentAlertView?.also { view ->
            view.clearAnimation()
            view.animate()
                .alpha(0f)
                .setDuration(300L)
                .withEndAction { container.removeView(view) }
                .start()
        }
        currentAlertView = null
    }

    private suspend fun insertNewMarkers(markers: List<MarkerItem>) {
        // Without a current scope, nothing is inserted and insertedIds stays unchanged.
        val scope = currentScope ?: return

        val newIds = alertInserter.insert(scope, markers, insertedIds)
        if (newIds.isNotEmpty()) {
            logger.log("alerts", "inserted alerts ${newIds.joinToString()}")
        }
        insertedIds += newIds
    }

    private fun removeMarkers(markers: List<MarkerItem>) {
        val scope = currentScope ?: return

        val removedIds = alertIndex.remove(scope, markers, insertedIds)
        if (removedIds.isNotEmpty()) {
            logger.log("alerts", "removed alerts ${removedIds.joinToString()}")
        }
        insertedIds.removeAll(removedIds)
    }

    private suspend fun refreshMarkers(markers: List<MarkerItem>) {
        // Removal runs first, so ids removed in this pass are gone from insertedIds before the set
        // reaches the inserter.
        removeMarkers(markers)
        insertNewMarkers(markers)
    }

    private fun applyAlertState(state: CopyableAlertUiState) {
        // Allowed but empty data hides the view, just like a disallowed state.
        val shouldShow = state.showingAllowed && state.alertStateData != AlertStateData.empty()
        if (shouldShow) {
            val tag = state.alertStateData.id
            val existing = currentAlertView
            // Example: view tagged 5 and state id 7 calls updateAlertView(7); state id 5 again
            // leaves the view as it is.
            when {
                existing == null -> showAlertView(tag)
                existing.tag != tag -> updateAlertView(tag)
                else -> Unit
            }
        } else {
            if (currentAlertView != null) {
                hideAlertView()
            }
        }
    }

}
