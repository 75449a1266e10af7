/*
 * Waits timeout milliseconds, then fails any continuation scope hands over with
 * PointerTimeoutException.
 */
package unnamed

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay

internal suspend fun PointerTimeoutJob(
    timeout: Long,
    scope: PointerTimeoutScope
) {
    delay(timeout - 8)
    delay(8)
    scope.takeContinuation()
        ?.resumeWithException(PointerTimeoutException(timeout))
}
