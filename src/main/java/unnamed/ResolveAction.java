package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bound function reference to resolve on the receiver; invoking it calls resolveSheet.
 */
public final class ResolveAction extends l38 implements Function0 {
   public ResolveAction(Object receiver) {
      super(0, receiver, ActionBlockedSheet.class, "resolve", "resolve()V", 0);
   }

   public final void invokeResolve() {
      ActionBlockedSheet.resolveSheet((ActionBlockedSheet)this.b);
   }

   @Override
   public Object d() {
      this.invokeResolve();
      return Unit.INSTANCE;
   }
}
