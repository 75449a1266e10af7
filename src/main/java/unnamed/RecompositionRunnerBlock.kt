package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CoroutineScope

/**
 * Block run by the recomposition runner with the parent frame clock.
 */
typealias RecompositionRunnerBlock = suspend CoroutineScope.(MonotonicFrameClock) -> Unit

/**
 * Runs [block] in the receiving scope with [parentFrameClock].
 */
fun runRecompositionBlock(
    block: RecompositionRunnerBlock,
    parentFrameClock: MonotonicFrameClock
): suspend CoroutineScope.() -> Unit = { block(parentFrameClock) }
