/*
 * Returned by the enabled effect in BackHandlerContent; a() passes false to callback.g, undoing
 * the value the effect set.
 */
package unnamed;

public final class DisableBackCallback implements wta {
   public final vta scope;
   public final hl3 callback;

   public DisableBackCallback(vta scope, hl3 callback) {
      this.scope = scope;
      this.callback = callback;
   }

   @Override
   public void a() {
      this.callback.g(false);
   }
}
