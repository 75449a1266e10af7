/*
 * Provides a shared empty ItemQueue constant and creates fresh queues through a constructor that
 * fills in defaults.
 */
package unnamed;

public final class QueueFactory {
   public static final ItemQueue<Object> EMPTY_QUEUE = new ItemQueue<>(0);

   public static final <E> ItemQueue<E> newQueue() {
      return new ItemQueue<>(0, 1, null);
   }
}
