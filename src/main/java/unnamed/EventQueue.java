package unnamed;

/**
 * The queue for the events.
 */
public final class EventQueue {
  public QueuedEvent head;
  public QueuedEvent tail;

  /**
   * Appends at the tail and wakes every waiting thread; null is rejected.
   */
  public synchronized void enqueue(QueuedEvent e) {
    if (e == null) {
      throw new NullPointerException("null cannot be enqueued");
    }

    if (tail != null) {
      tail.next = e;
      tail = e;
    } else {
      // If there is a head then there should also be a tail and vice versa
      if (head != null) {
        // Head and tail are set and cleared together, so a head without a tail means the links are
        // inconsistent.
        throw new IllegalStateException("Head present, but no tail");
      }
      tail = e;
      head = e;
    }
    // For the timed try versions
    notifyAll();
  }

  /**
   * Dequeues an item if there is one on the queue, without blocking.
   */
  public synchronized QueuedEvent dequeue() {
    QueuedEvent q = head;
    if (q != null) {
      head = q.next;
      if (head == null) {
        // Clearing tail when the last node leaves keeps the next enqueue from linking onto a
        // removed node.
        tail = null;
      }
    }
    return q;
  }

  /**
   * Poll for work from the Queue. Wait for the specified timeout for the work to
   * be available before returning null if work is not available in the queue
   */
  public synchronized QueuedEvent pollWithTimeout(int timeout) throws InterruptedException {
    // Waits at most once; a timeout or a wakeup both fall through to dequeue, which may still
    // return null. A timeout of 0 waits until notified.
    if (head == null) {
      // We don't have any work
      wait(timeout);
    }
    return dequeue();
  }
}
