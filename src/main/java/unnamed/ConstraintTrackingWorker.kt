/*
 * Suspends until the tracker's flow for the given work spec emits a constraints-not-met state,
 * logging each emission along the way, and returns that state's reason.
 */
package unnamed

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal suspend fun WorkConstraintsTracker.awaitConstraintsNotMet(workSpec: WorkSpec) =
    track(workSpec)
        .onEach { Logger.get().debug(TAG, "Constraints changed for $workSpec") }
        .filterIsInstance<ConstraintsState.ConstraintsNotMet>()
        .first()
        .reason
