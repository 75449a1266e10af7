/*
 * Reports any uncaught failure of the coroutine it is installed in to an OnResultListener's
 * onError, on whatever thread that coroutine was running; RoutingApiBridge installs it for
 * traffic-colour requests.
 */
package unnamed

import org.belrotro.routing.model.TrafficColorResponse
import org.belrotro.routing.router.OnResultListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FetchErrorHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val callback: OnResultListener<TrafficColorResponse>
) : AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {

  override fun handleException(
    context: CoroutineContext,
    exception: Throwable
  ) {
    callback.onError(exception)
  }
}
