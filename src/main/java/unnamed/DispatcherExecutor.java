/*
 * Adapts dispatcher to Executor: execute runs the task at once on the calling thread when
 * qo5.d(dispatcher, g96.a) is false, otherwise hands it to qo5.c with the same context; toString
 * shows the dispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherExecutor implements Executor {
   public final ma4 dispatcher;

   public DispatcherExecutor(ma4 dispatcher) {
       this.dispatcher = dispatcher;
   }

   @Override
   public void execute(Runnable runnable) {
       ma4 dispatcher = this.dispatcher;
       g96 context = g96.a;
       if (!qo5.d(dispatcher, context)) {
           runnable.run();
      } else {
           qo5.c(this.dispatcher, context, runnable);
      }

   }

   @Override
   public String toString() {
       return this.dispatcher.toString();
   }
}
