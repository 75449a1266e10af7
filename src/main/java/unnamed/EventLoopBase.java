/*
 * A base for event loops bound to one execution thread. Delayed tasks are handed to the shared
 * Dispatcher, and unparkThread wakes the loop's thread when called from elsewhere.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public abstract class EventLoopBase extends df6 {

    public abstract Thread getExecutionThread();

    public void scheduleDelayed(long delayNs, DelayedTaskLoop.ScheduledTask semaphore) {
        Dispatcher.INSTANCE.scheduleTask(delayNs, semaphore);
    }

    public final void unparkThread() {
        Thread thread = getExecutionThread();
        // Unparking is skipped when the caller is the loop thread itself, since that thread is
        // already running.
        if (Thread.currentThread() != thread) {
            Logger2.log();
            LockSupport.unpark(thread);
        }
    }
}
