/*
 * Lets FpsController switch frame-rate limiting on one MapView3 through a generic one-argument
 * function, without depending on the view type.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function binding to MapView3.setIsFpsLimiter. invoke unboxes a Boolean argument and always
 * returns Unit.INSTANCE.
 */
public final class FpsLimiterSetter extends FunctionReferenceImpl implements Function1 {
   public FpsLimiterSetter(Object target) {
      super(1, target, MapView3.class, "setIsFpsLimiter", "setIsFpsLimiter(Z)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.setFpsLimiter((Boolean)value);
      return Unit.INSTANCE;
   }

   /**
    * Casts the bound receiver, which is the target given to the constructor, to MapView3 before
    * calling it.
    */
   public final void setFpsLimiter(boolean limited) {
      ((MapView3)this.receiver).setIsFpsLimiter(limited);
   }
}
