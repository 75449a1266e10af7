/*
 * Acts as a coroutine completion handler that passes the completion cause, possibly null, to
 * scope.cancel.
 */
package unnamed

import kotlinx.coroutines.CompletionHandler

class PointerTimeoutCancelHandler(
    private val scope: PointerTimeoutScope
) : CompletionHandler {

    override fun invoke(cause: Throwable?) {
        handleCancellation(cause)
    }

    fun handleCancellation(e: Throwable?) {
        scope.cancel(e)
    }
}
