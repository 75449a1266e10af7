/*
 * On i2, takes the wen that wen.y.f returns for its view, registers the view with
 * incrementAccessors, feeds contentFactory's result for that state to K2 and keeps the state. k2
 * undoes the registration before calling super.k2.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ComposeAttachNode extends sq9 implements xia {
   public wen boundState;
   public Function1<? super wen, ? extends jen> contentFactory;

   public ComposeAttachNode(Function1<? super wen, ? extends jen> contentFactory) {
      super(xen.a());
      this.contentFactory = contentFactory;
   }

   public final void setContentFactory(Function1<? super wen, ? extends jen> factory) {
      // Identity check: only a different factory instance, with a state already bound, triggers a
      // fresh K2 call.
      if (this.contentFactory != factory) {
         this.contentFactory = factory;
         wen state = this.boundState;
         if (state != null) {
            K2(factory.a(state));
         }
      }

   }

   @Override
   public void i2() {
      View view = lf5.a(this);
      wen state = wen.y.f(view);
      state.incrementAccessors(view);
      K2(this.contentFactory.a(state));
      this.boundState = state;
      super.i2();
   }

   @Override
   public void k2() {
      View view = lf5.a(this);
      wen state = this.boundState;
      if (state != null) {
         state.decrementAccessors(view);
      }

      super.k2();
   }
}
