/*
 * Returned by the t76.c registration when q9.b is true; a() passes the callback to dispatcher.b.
 */
package unnamed;

public final class DispatcherCleanup implements aq5 {
   public final q61 dispatcher;
   public final hl3 callback;

   public DispatcherCleanup(q61 dispatcher, hl3 callback) {
      this.dispatcher = dispatcher;
      this.callback = callback;
   }

   @Override
   public void a() {
      this.dispatcher.b(this.callback);
   }
}
