/*
 * Counts outstanding blocks and invokes the callback at most once, when the count returns to zero.
 * tryBlock raises the count only while the gate is open. Each unblock lowers it, and the call that
 * reaches zero closes the gate for good, sets unblocked and runs the callback. Both methods share
 * the monitor on this, so a block can never slip in between the count reaching zero and the gate
 * closing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlockingGate {
   public final Function0<Unit> callback;
   public final AtomicInteger blockCount;
   public final AtomicBoolean closed;
   public final AtomicBoolean unblocked;

   public BlockingGate(Function0<Unit> callback) {
      super();
      this.callback = callback;
      this.blockCount = new AtomicInteger(0);
      this.closed = new AtomicBoolean(false);
      this.unblocked = new AtomicBoolean(false);
   }

   public final boolean tryBlock() {
      synchronized (this) {
         if (!this.closed.get()) {
            this.blockCount.incrementAndGet();
            return true;
         }
      }

      return false;
   }

   public final boolean isUnblocked() {
      return this.unblocked.get();
   }

   public final void unblock() {
      boolean released = false;
      synchronized (this) {
         // The decrement happens before the check, so a call with no matching tryBlock leaves the
         // count at -1 when it throws.
         this.blockCount.decrementAndGet();
         if (this.blockCount.get() < 0) {
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
         }
         // compareAndSet lets only one caller win the close, even if the count touches zero more
         // than once.
         if (this.blockCount.get() == 0 && this.closed.compareAndSet(false, true)) {
            released = true;
         }
      }

      // The callback runs after the lock is released, so it can call back into this gate without
      // deadlocking.
      if (released) {
         this.unblocked.set(true);
         this.callback.invoke();
      }
   }
}
