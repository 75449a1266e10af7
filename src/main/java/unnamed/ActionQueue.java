/*
 * Collects actions from any thread and lets one caller at a time run them. Enqueue creates the
 * ArrayDeque on first use under the shared lock. Flush polls actions one by one and runs each
 * outside the lock, so other threads can keep enqueueing while it works.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ActionQueue {
   public final Object lock = new Object();
   public Queue pending;
   public boolean flushing;

   public final void enqueue(QueuedAction action) {
      synchronized (this.lock) {
         Queue queue = this.pending;
         if (queue == null) {
            queue = new ArrayDeque();
            this.pending = queue;
         }

         queue.add(action);
      }
   }

   // Drains the queue outside the lock; only one caller drains at a time.
   public final void flush(ActionContext ctx) {
      synchronized (this.lock) {
         if (this.pending == null) {
            return;
         }

         if (this.flushing) {
            return;
         }

         this.flushing = true;
      }

      while (true) {
         QueuedAction action;
         synchronized (this.lock) {
            action = (QueuedAction) this.pending.poll();
            if (action == null) {
               // Cleared under the lock in the same step that finds the queue empty, so an action
               // enqueued after this point is picked up by the next flush.
               this.flushing = false;
               break;
            }
         }

         action.process(ctx);
      }
   }
}
