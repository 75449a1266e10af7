/*
 * Passes a coroutine exception to each ErrorHandler from NamedServices, reporting any handler's
 * own failure wrapped with the original. It then attaches the context as a suppressed
 * ContextException and reports the original exception.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ErrorDispatcher {

  public static final void dispatchError(CoroutineContext context, Throwable exception) {
      for (ErrorHandler handler : NamedServices.getServiceProviders()) {
         try {
            handler.onError(context, exception);
         } catch (Throwable handlerException) {
            Throwable finalException = HandlerFailures.wrap(exception, handlerException);
            NamedServices.reportUncaught(finalException);
         }
      }

      try {
         Throwables.addSuppressed(exception, new ContextException(context));
      } catch (Throwable ignored) {
      }

      NamedServices.reportUncaught(exception);
   }
}
