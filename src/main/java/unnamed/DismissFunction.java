/*
 * A no-argument function bound to an ArrivalOverlayDialogFragment; invoking it dismisses that
 * fragment and returns Unit. ArrivalContent remembers one as the overlay's dismiss callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DismissFunction extends FunctionReferenceImpl implements Function0 {
   public DismissFunction(Object receiver) {
      super(0, receiver, ArrivalOverlayDialogFragment.class, "dismiss", "dismiss()V", 0);
   }

   @Override
   public Object invoke() {
      this.dismissDialog();
      return Unit.INSTANCE;
   }

   public final void dismissDialog() {
      ((ArrivalOverlayDialogFragment) this.receiver).dismiss();
   }
}
