/*
 * Delivers queued events to an EventBus on a Looper thread in batches. enqueue adds an event and
 * posts a handler message only when none is pending, which the scheduled flag tracks under this
 * object's lock. handleMessage drains the queue until it is empty or the time budget is used up.
 * It then either clears the flag or posts itself again, so that other messages on the looper can
 * run in between.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import org.greenrobot.eventbus.EventBus;

public class BatchEventHandler extends Handler implements EventDispatcher {
    public final EventBus consumer;
    public final WaitQueue queue;
    /**
     * True while a drain message is posted or running, so later enqueue calls add to the queue
     * without posting again.
     */
    public boolean scheduled;
    /**
     * Milliseconds of delivery that one handleMessage call may spend before it yields by posting a
     * new message.
     */
    public final int timeBudgetMs;

    public BatchEventHandler(EventBus eventBusTo, Looper looper, int timeBudgetMs) {
        super(looper);
        this.consumer = eventBusTo;
        this.timeBudgetMs = timeBudgetMs;
        this.queue = new WaitQueue();
    }

    @Override
    public void enqueue(EventType eventType, Object argument) {
        QueuedEvent queuedEvent = QueuedEvent.obtain(eventType, argument);
        synchronized (this) {
            this.queue.enqueue(queuedEvent);
            if (!this.scheduled) {
                this.scheduled = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventDeliveryException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            while (true) {
                QueuedEvent dequeue = this.queue.dequeue();
                if (dequeue == null) {
                    // Check again while holding the lock before going idle.
                    synchronized (this) {
                        dequeue = this.queue.dequeue();
                        if (dequeue == null) {
                            this.scheduled = false;
                            return;
                        }
                    }
                }
                this.consumer.invokeSubscriber(dequeue);
                // Example: with a 10 ms budget and a start at uptime 1000, an event that finishes
                // at 1012 makes the handler repost and return. The remaining events wait for the
                // next message.
                if (SystemClock.uptimeMillis() - uptimeMillis >= ((long) this.timeBudgetMs)) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventDeliveryException("Could not send handler message");
                    }
                    this.scheduled = true;
                    return;
                }
            }
        } catch (Throwable th) {
            // The flag is cleared before the exception is rethrown, so the next enqueue posts a
            // fresh message.
            this.scheduled = false;
            throw th;
        }
    }
}
