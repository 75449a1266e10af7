package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FetchErrorHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val callback: ResultCallback4<ItemBatch>
) : AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {

  override fun handleException(
    context: CoroutineContext,
    exception: Throwable
  ) {
    // Runs on the thread where the coroutine failed; onError is not moved to the main thread.
    callback.onError(exception)
  }
}
