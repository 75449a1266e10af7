/*
 * Rx scheduler that hands out a NewThreadWorker per createWorker call, all built on one thread
 * factory. By default this is a shared factory named RxNewThreadScheduler whose priority is read
 * once at class load.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {
   public static final RxThreadFactory defaultThreadFactory;
   public final ThreadFactory threadFactory;

   public NewThreadScheduler() {
      this(defaultThreadFactory);
   }

   public NewThreadScheduler(ThreadFactory threadFactory) {
      this.threadFactory = threadFactory;
   }

   @Override
   public Scheduler.Worker createWorker() {
      return new NewThreadWorker(this.threadFactory);
   }

   static {
      // Thread priority from the system property, clamped to the valid range 1..10
      int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue()));
      // Example: a property of 12 gives priority 10, 0 gives 1, and an unset property gives 5.
      defaultThreadFactory = new RxThreadFactory("RxNewThreadScheduler", priority);
   }
}
