package unnamed

import androidx.work.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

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
            // Keeps the controllers that block this work; the result is true only when none do,
            // and names are logged only when some do.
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
        return constraintControllers.filter { it.appliesTo(workSpec) }
            .map { controller -> controller.track(workSpec.constraints) }
            .let { flows ->
                combine(flows) { values ->
                    values.firstOrNull { it != ConstraintsState.Unknown } ?: ConstraintsState.Unknown
                }.distinctUntilChanged()
            }
    }
}
