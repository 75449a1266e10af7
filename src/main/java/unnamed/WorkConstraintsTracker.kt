/*
 * Decides whether a work spec may run by asking a list of constraint controllers.
 * areConstraintsMet gives a one-shot answer and logs the blocking controllers. track merges the
 * flows of the applicable controllers into one state, and listen forwards that state to a listener
 * from a new coroutine. buildControllers assembles such a list from a ConstraintsConfig and picks
 * the network checks by SDK level.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.work.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class WorkConstraintsTracker(
    private val constraintControllers: List<ConstraintController<*>>
) {

    constructor(trackers: Trackers) : this(
        createConstraintControllers(trackers)
    )

    /**
     * @return `true` if work specification satisfies all constraints, otherwise `false`
     */
    fun areConstraintsMet(workSpec: SourceField): Boolean =
        constraintControllers.filter {
            // Controllers that report the spec as constrained are kept, and the result is true
            // only when none are kept: three controllers with one constrained gives false.
            it.isConstrained(workSpec)
        }.also {
            if (it.isNotEmpty()) {
                Logger.get().debug(
                    TAG,
                    "Work ${workSpec.id} constrained by ${it.joinToString(
                        transform = { wv -> wv.javaClass.simpleName }
                    )}"
                )
            }
        }.isEmpty()

    fun track(workSpec: SourceField): Flow<ConstraintsState> {
        // Only applicable controllers contribute; the merged value is the first non-met state in
        // list order, else ConstraintsMet, and repeats are dropped.
        return constraintControllers.filter { it.appliesTo(workSpec) }
            .map { controller -> controller.track(workSpec.constraints) }
            .let { flows ->
                combine(flows) { values ->
                    values.firstOrNull { it != ConstraintsState.ConstraintsMet } ?: ConstraintsState.ConstraintsMet
                }.distinctUntilChanged()
            }
    }
}

val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")

fun createNetworkController(context: Context) = NetworkRequestConstraintController(
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
)

fun ConstraintsConfig.constraintControllers(): List<ConstraintController<*>> =
    this.buildControllers()

fun ConstraintsConfig.buildControllers(): List<ConstraintController<*>> {
    return mutableListOf<ConstraintController<*>>(
        BatteryNotLowController(this.batteryNotLow()),
        InvertToggleSetting(this.isAutoMacro()),
        StorageNotLowController(this.storageNotLow()),
    ).apply {
        // From API 28 (P), one network controller built from ConnectivityManager replaces the four
        // controllers used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(createNetworkController(this@buildControllers.context()))
        } else {
            addAll(
                listOf(
                    ConnectedJobFilter(this@buildControllers.taskExecutor()),
                    NetworkMeteredController(this@buildControllers.taskExecutor()),
                    RoamingController(this@buildControllers.taskExecutor()),
                    NotRoamingController(this@buildControllers.taskExecutor()),
                )
            )
        }

    }
}

fun WorkConstraintsTracker.listen(
    source: SourceField,
    context: ma4,
    listener: ConstraintsListener,
) = CoroutineScope(context).launch {
    // Each distinct merged state is passed to the listener together with its source spec.
    this@listen.track(source).collect { incomingState ->
        listener.onConstraintsChanged(source, incomingState)
    }
}
