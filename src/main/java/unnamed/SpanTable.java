/*
 * Static helpers over a packed int table in which entry i holds, in order, a start value, a flag
 * word, an end value, a value called slot three, and a slot index. writeSlot sets bits 30, 29 and
 * 28 of the flag word; the two flag setters change bits 27 and 26; setLowBitsValue changes the low
 * 26 bits. The count helpers add the number of set high flag bits to the slot index. A second
 * group binary-searches a list of SlotAnchor objects by location, and many methods simply forward
 * to these helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import kotlin.jvm.internal.Intrinsics;

// Each entry occupies five consecutive ints; the second int holds flag bits in its upper bits.
public final class SpanTable {
   /**
    * Shared zero-length long array.
    */
   public static final long[] EMPTY_LONG_ARRAY;

   public static final int getSlotValue(int[] slots, int index) {
      // For example, index 3 covers ints 15 to 19, so slot three is int 18.
      int entry = index * 5;
      return slots[entry + 3];
   }

   public static final void writeSlot(int[] slots, int index, int start, boolean hasEnd, boolean hasLength, boolean hasSpanEnd, int end, int slotIndex) {
      int entry = index * 5;
      slots[entry] = start;
      // Bits 30, 29 and 28 come from hasEnd, hasLength and hasSpanEnd; every other bit of the flag
      // word, and slot three, start at zero.
      slots[entry + 1] = (hasEnd ? 1 : 0) << 30 | (hasLength ? 1 : 0) << 29 | (hasSpanEnd ? 1 : 0) << 28;
      slots[entry + 2] = end;
      slots[entry + 3] = 0;
      slots[entry + 4] = slotIndex;
   }

   public static final int getLeadingCount(int[] slots, int index) {
      return computeLeadingCount(slots, index);
   }

   public static final int getTrailingCount(int[] slots, int index) {
      return computeTrailingCount(slots, index);
   }

   public static final void setFlag27Bit(int[] slots, int index, boolean enabled) {
      int off = index * 5 + 1;
      // The char literal equals 27, so this is bit 27.
      int mask = 1 << '\u001b';
      // Clears bit 27 and then ORs in the new value, leaving the other bits unchanged.
      slots[off] = (enabled ? 1 : 0) << '\u001b' | slots[off] & ~mask;
   }

   public static final void setSlotThreeValue(int[] slots, int index, int value) {
      slots[index * 5 + 3] = value;
   }

   public static final void setFlagBit26(int[] slots, int index, boolean enabled) {
      int off = index * 5 + 1;
      int mask = 1 << 26;
      slots[off] = (enabled ? 1 : 0) << 26 | slots[off] & ~mask;
   }

   // Replaces the low 26 bits, keeping the flag bits.
   public static final void setLowBitsValue(int[] slots, int index, int value) {
      int off = index * 5 + 1;
      // -67108864 is 0xFC000000, which keeps bits 26 to 31; value must fit in 26 bits (0 to
      // 67,108,863), because it is ORed in without masking.
      slots[off] = value | slots[off] & -67108864;
   }

   // Binary search; returns the index when found, otherwise -(insertionPoint + 1).
   public static final int findIndexOrNegative(ArrayList<SlotAnchor> list, int value, int width) {
      int low = 0;
      int high = list.size() - 1;

      while(low <= high) {
         // The sum is shifted as unsigned, so the midpoint stays correct even if low + high
         // exceeds Integer.MAX_VALUE.
         int mid = low + high >>> 1;
         int midVal = list.get(mid).getLocation();
         // Negative locations count back from width, so -10 with width 100 compares as 90; the
         // list must be sorted by these adjusted values.
         if (midVal < 0) {
            midVal += width;
         }

         int comparison = Intrinsics.compare(midVal, value);
         if (comparison < 0) {
            low = mid + 1;
         } else {
            if (comparison <= 0) {
               return mid;
            }

            high = mid - 1;
         }
      }

      // For example, adjusted locations 10, 20 and 30 searched for 25 end with low 2, so the
      // method returns -3.
      ++low;
      return -low;
   }

   public static final int findIndex(ArrayList list, int value, int width) {
      return findIndexOrNegative(list, value, width);
   }

   public static final SlotAnchor findElement(ArrayList<SlotAnchor> list, int value, int width) {
      int index = findIndexOrNegative(list, value, width);
      return index >= 0 ? list.get(index) : null;
   }

   public static final int insertionIndex(ArrayList<SlotAnchor> list, int value, int width) {
      int index = findIndexOrNegative(list, value, width);
      // Undoes the negative encoding, so -3 becomes 2, the index where the value would be
      // inserted.
      return index >= 0 ? index : -index + -1;
   }

   public static final int computeSpanEnd(int[] slots, int index) {
      // An index past the last entry yields the table length.
      if (index * 5 >= slots.length) {
         return slots.length;
      } else {
         int base = index * 5;
         // The shift keeps bits 30 and 29, so slot index 7 with both bits set gives 9.
         return slots[base + 4] + Integer.bitCount(slots[base + 1] >> 29);
      }
   }

   public static final int computeEnd(SlotEditor editor) {
      // Adds the size recorded at the current index to that index.
      return editor.currentIndex() + editor.sizeAt(editor.currentIndex());
   }

   public static final int computeEndOffset(SlotEditor editor) {
      return computeEnd(editor);
   }

   public static final int computeLeadingCount(int[] slots, int index) {
      int base = index * 5;
      // Only bit 30 survives the shift, so this adds 0 or 1.
      return slots[base + 4] + Integer.bitCount(slots[base + 1] >> 30);
   }

   public static final int computeTrailingCount(int[] slots, int index) {
      int base = index * 5;
      // Bits 30, 29 and 28 are counted, adding up to 3, so for any entry the leading count is at
      // most the span end, which is at most the trailing count.
      return slots[base + 4] + Integer.bitCount(slots[base + 1] >> 28);
   }

   public static final void throwConcurrentModification() {
      throw new ConcurrentModificationException();
   }

   public static final CompositionState toComposition(OperationQueue queue) {
      // Any queue other than a CompositionState is reported as an inconsistent composition through
      // ComposerKt.runtimeError.
      CompositionState composition = queue instanceof CompositionState ? (CompositionState)queue : null;
      if (composition != null) {
         return composition;
      } else {
         ComposerKt.runtimeError("Inconsistent composition");
         CoroutineIntrinsics2.unreachable();
         return null;
      }
   }

   /**
    * This method and the ones below it forward their arguments unchanged to the helpers above.
    */
   public static final SlotAnchor getElement(ArrayList list, int value, int width) {
      return findElement(list, value, width);
   }

   public static final int getSlotThree(int[] slots, int index) {
      return getSlotValue(slots, index);
   }

   public static final void initSlot(int[] slots, int index, int start, boolean hasEnd, boolean hasLength, boolean hasSpanEnd, int end, int slotIndex) {
      writeSlot(slots, index, start, hasEnd, hasLength, hasSpanEnd, end, slotIndex);
   }

   public static final int findInsertionIndex(ArrayList list, int value, int width) {
      return insertionIndex(list, value, width);
   }

   public static final void setSlotThree(int[] slots, int index, int value) {
      setSlotThreeValue(slots, index, value);
   }

   public static final void setFlag27(int[] slots, int index, boolean enabled) {
      setFlag27Bit(slots, index, enabled);
   }

   public static final void setFlag26(int[] slots, int index, boolean enabled) {
      setFlagBit26(slots, index, enabled);
   }

   public static final void setLowBits(int[] slots, int index, int value) {
      setLowBitsValue(slots, index, value);
   }

   public static final int getSpanEnd(int[] slots, int index) {
      return computeSpanEnd(slots, index);
   }

   static {
      EMPTY_LONG_ARRAY = new long[0];
   }
}
