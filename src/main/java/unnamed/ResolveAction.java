/*
 * Function0 bound to one ActionBlockedSheet: invoke runs resolve through
 * ActionBlockedSheet.resolveSheet and returns Unit. SheetContent remembers one per sheet instance
 * and passes it to the composable as the resolve callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ResolveAction extends FunctionReferenceImpl implements Function0 {
   public ResolveAction(Object receiver) {
      super(0, receiver, ActionBlockedSheet.class, "resolve", "resolve()V", 0);
   }

   public final void invokeResolve() {
      ActionBlockedSheet.resolveSheet((ActionBlockedSheet)this.receiver);
   }

   @Override
   public Object invoke() {
      this.invokeResolve();
      return Unit.INSTANCE;
   }
}
