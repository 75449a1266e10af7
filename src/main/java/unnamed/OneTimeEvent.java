/*
 * Wraps a value that consumeOnce hands only to the first consumer; getValue still reads it
 * afterwards.
 */
package unnamed;

import androidx.core.util.Consumer;

public class OneTimeEvent<T> {
   public T value;

   public boolean consumed;
   public OneTimeEvent(T value) {
      this.value = value;
      this.consumed = false;
   }

   public T getValue() {
      return this.value;
   }

   public void consumeOnce(Consumer<T> consumer) {
      if (!this.consumed) {
         // Marked before delivery, so a consumer that throws still uses up the event.
         this.consumed = true;
         consumer.accept(this.value);
      }

   }
}
