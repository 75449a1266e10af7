/*
 * Reports uncaught failures of a route-request coroutine to an OnResultListener;
 * RoutingApiBridge.getRoute installs it as that coroutine's exception handler.
 */
package unnamed

import org.belrotro.routing.router.OnResultListener
import vs.RoutesInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RouteErrorHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val callback: OnResultListener<RoutesInfo>
) : AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {

  override fun handleException(
    context: CoroutineContext,
    exception: Throwable
  ) {
    // The failed coroutine is already finishing, so a fresh scope on Dispatchers.Main is used to
    // deliver onError on the main thread, as getRoute does for onSuccess.
    CoroutineScope(Dispatchers.Main).launch {
      callback.onError(exception)
    }
  }
}
