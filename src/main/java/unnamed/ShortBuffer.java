/*
 * Growable short array that appends values and copies out the filled part. size counts the used
 * slots, while buffer may be longer. ensureCapacity grows the buffer by copying it to at least
 * double its current length.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class ShortBuffer extends ArrayBuilder {
   public short[] buffer;
   public int size;

   public ShortBuffer(short[] buffer) {
      this.buffer = buffer;
      this.size = ReadOnlyShortArray.sizeOf(buffer);
      // size starts at the given array's length, then capacity grows to at least 10. Example: a
      // 3-element array becomes length max(10, 3×2) = 10.
      this.ensureCapacity(10);
   }

   @Override
   public void ensureCapacity(int requiredCapacity) {
      int currentCapacity = ReadOnlyShortArray.sizeOf(this.buffer);
      if (currentCapacity < requiredCapacity) {
         short[] current = this.buffer;
         this.buffer = ReadOnlyShortArray.storageOf(
            Arrays.copyOf(current, RangesKt.coerceAtLeast(requiredCapacity, ReadOnlyShortArray.sizeOf(current) * 2))
         );
      }
   }

   @Override
   public Object toObjectArray() {
      return ReadOnlyShortArray.wrap(this.toShortArray());
   }

   @Override
   public int size() {
      return this.size;
   }

   public final void add(short value) {
      ArrayBuilder.ensureCapacity$default(this, 0, 1, null);
      short[] current = this.buffer;
      int index = this.size();
      // size is raised before the write, so index is the old size and the value goes right after
      // the existing ones.
      this.size = index + 1;
      ReadOnlyShortArray.setElement(current, index, value);
   }

   public short[] toShortArray() {
      short[] current = this.buffer;
      // Copies only the first size elements, so spare capacity is never returned.
      return ReadOnlyShortArray.storageOf(Arrays.copyOf(current, this.size()));
   }

   public ShortBuffer(short[] buffer, DefaultConstructorMarker marker) {
      this(buffer);
   }
}
