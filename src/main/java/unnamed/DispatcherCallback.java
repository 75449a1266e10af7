/*
 * Returned by the registration effect when q9.b is false; a() hands the callback to dispatcher.b,
 * matching the dispatcher.a call made with it.
 */
package unnamed;

public final class DispatcherCallback implements wta {
   public final vta scope;
   public final q61 dispatcher;
   public final hl3 callback;

   public DispatcherCallback(vta scope, q61 dispatcher, hl3 callback) {
      this.scope = scope;
      this.dispatcher = dispatcher;
      this.callback = callback;
   }

   @Override
   public void a() {
      this.dispatcher.b(this.callback);
   }
}
