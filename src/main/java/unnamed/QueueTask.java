/*
 * Runnable that also takes a blocking queue of QueueItem to process.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

public interface QueueTask extends Runnable {
    void processQueue(BlockingQueue<QueueItem> queue);
}
