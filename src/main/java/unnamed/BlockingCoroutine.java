/*
 * Blocks the thread that calls joinBlocking until W() returns true, then returns the value from
 * v2a.h(o0()), or throws its field a when that value is an xg3. Each pass parks for the time
 * eventLoop.w1() gives, or for Long.MAX_VALUE when there is no event loop, and D() unparks
 * blockedThread when called from another thread. Paired n1 and b1 calls on eventLoop bracket the
 * wait, with b1 in a finally block so it runs even if the loop throws.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;
import kotlin.jvm.internal.Intrinsics;

public final class BlockingCoroutine<T> extends x2<T> {
   public final Thread blockedThread;
   public final df6 eventLoop;

   public BlockingCoroutine(fa4 parentContext, Thread blockedThread, df6 eventLoop) {
       super(parentContext, true, true);
       this.blockedThread = blockedThread;
       this.eventLoop = eventLoop;
   }

   @Override
   public boolean w0() {
       return true;
   }

   @Override
   public void D(Object state) {
       // The blocked thread is running, not parked, when it calls D() itself, so only calls from
       // other threads need to unpark it.
       if (!Intrinsics.areEqual(Thread.currentThread(), this.blockedThread)) {
           Thread thread = this.blockedThread;
           b5.a();
           LockSupport.unpark(thread);
      }

   }

   public final T joinBlocking() {
       b5.a();

      try {
         df6 loop = this.eventLoop;
         if(loop != null) {
            df6.n1(loop, false, 1, null);
         }

         long parkNanos;
         try {
             while (true) {
                 df6 currentLoop = this.eventLoop;
                 if (currentLoop != null) {
                     parkNanos = currentLoop.w1();
                 } else {
                     parkNanos = Long.MAX_VALUE;
                 }

                 if (this.W()) {
                     break;
                 }

                 b5.a();
                 // parkNanos can return early or spuriously, so W() is tested again on every pass.
                 LockSupport.parkNanos(this, parkNanos);
                 // Thread.interrupted clears the flag; the interrupt goes to M as an
                 // InterruptedException, and the loop then tests W() again.
                 if (Thread.interrupted()) {
                     this.M(new InterruptedException());
                 }
             }
         } finally {
             df6 currentLoop = this.eventLoop;
             if (currentLoop != null) {
                 df6.b1(currentLoop, false, 1, null);
             }
         }
      } finally {
        b5.a();
      }

       Object state = v2a.h(this.o0());
       if (state instanceof xg3) {
           throw rethrow(((xg3) state).a);
       } else {
           return (T) state;
       }
   }

   // Throws a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
       throw (E) thrown;
   }
}
