/*
 * Read side of an open-addressing map from int keys to values, stored as parallel arrays. control
 * packs one metadata byte per slot, eight to a long, and keys and values hold each entry at the
 * same slot index. containsKey and get share one probe. The key is scrambled, its low 7 bits
 * become a tag searched for among the control bytes, and the bits above pick the first slot,
 * wrapped by mask. equals, hashCode and toString instead walk control word by word and visit each
 * slot whose byte is below 128. size is read here but never changed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class IntObjectMap<V> {
   /**
    * One byte per slot, with slot 0 in the low byte of word 0. A byte below 128 marks a used slot,
    * and probes read eight bytes at a time from any slot offset.
    */
   public long[] control;
   public int[] keys;
   public Object[] values;
   /**
    * Capacity mask ANDed into every probe position, so positions wrap around the table.
    */
   public int mask;
   public int size;

   /**
    * Delegates to the no-arg constructor; the marker argument is not read.
    */
   public IntObjectMap(DefaultConstructorMarker marker) {
      this();
   }

   public final boolean containsKey(int key) {
      // Scramble the key by multiplying it by a fixed constant, then XOR the low 16 bits into the
      // high half, so nearby keys spread across the table.
      int scrambled = key * (int)-862048943L;
      int hash = scrambled ^ scrambled << 16;
      // The low 7 bits form the tag compared against control bytes; the remaining bits, shifted
      // down by 7, choose where probing starts.
      int hashLow = hash & 127;
      int capacityMask = this.mask;
      int probeOffset = hash >>> 7 & capacityMask;
      int index = 0;

      outer:
      while(true) {
         long[] metadata = this.control;
         int index3 = probeOffset >> 3;
         // Read eight control bytes starting at probeOffset, even when it is not on a word
         // boundary. Example: probeOffset 13 gives word 1 and shift 40, so group holds slots 13 to
         // 15 in its low bytes, and the next word shifted left by 24 supplies slots 16 to 20. This
         // needs control to have a word after index3.
         int shift = (probeOffset & 7) << 3;
         long group = metadata[index3] >>> shift;
         long combined = shift == 0 ? group : group | metadata[index3 + 1] << 64 - shift;
         long pattern = hashLow * 72340172838076673L;
         // Repeat the tag into all eight byte lanes and XOR it with the group so that equal bytes
         // become zero, then apply the standard zero-byte test. The top bit is set in each lane
         // that is a candidate, and every candidate is then confirmed against keys.
         long mask = (combined ^ pattern) - 72340172838076673L & ~(combined ^ pattern) & -9187201950435737472L;

         while(true) {
            int index2;
            if (mask != 0L) {
               // Byte lane of the lowest flagged bit, added to probeOffset and wrapped by the
               // capacity mask to give the slot index.
               index2 = (Long.numberOfTrailingZeros(mask) >> 3) + probeOffset & capacityMask;
               if (this.keys[index2] != key) {
                  // The tag matched but the key differs, so clear the lowest flagged bit and try
                  // the next candidate in this group.
                  mask &= mask - 1L;
                  continue;
               }
            } else {
               // No empty slot in this group: keep probing.
               if ((combined & ~(combined << 6) & -9187201950435737472L) == 0L) {
                  // The test above stops the search when a byte has its top bit set and bit 1
                  // clear. Otherwise the step grows by 8 each round, so offsets advance by 8, 16,
                  // 24 and so on. Example with mask 63 starting at 5: 13, 29, 53, then 85 & 63 =
                  // 21.
                  index += 8;
                  probeOffset = probeOffset + index & capacityMask;
                  continue outer;
               }

               // A stop byte was reached with no key match, so the key is absent.
               index2 = -1;
            }

            return index2 >= 0;
         }
      }
   }

   /**
    * Same probe as containsKey, returning the value at the found slot. A null result cannot tell
    * an absent key from one stored with null, which is why equals also calls containsKey.
    */
   public final V get(int key) {
      int scrambled = key * (int)-862048943L;
      int hashedKey = scrambled ^ scrambled << 16;
      int hashLow = hashedKey & 127;
      int capacityMask = this.mask;
      int probeOffset = hashedKey >>> 7 & capacityMask;
      int outer = 0;

      outer:
      while(true) {
         int wordIndex = probeOffset >> 3;
         long match = this.control[wordIndex];
         int offset = probeOffset & 7;
         int byteShift = offset << 3;
         long shiftedMatch = match >>> byteShift;
         long mask = byteShift == 0 ? shiftedMatch : shiftedMatch | this.control[wordIndex + 1] << 64 - byteShift;
         long maskedHash = hashLow * 72340172838076673L;
         long hashXor = (mask ^ maskedHash) - 72340172838076673L & ~(mask ^ maskedHash) & -9187201950435737472L;

         while(true) {
            int index;
            if (hashXor != 0L) {
               index = (Long.numberOfTrailingZeros(hashXor) >> 3) + probeOffset & capacityMask;
               if (this.keys[index] != key) {
                  hashXor &= hashXor - 1L;
                  continue;
               }
            } else {
               // No empty slot in this group: keep probing.
               if ((mask & ~(mask << 6) & -9187201950435737472L) == 0L) {
                  outer += 8;
                  probeOffset = probeOffset + outer & capacityMask;
                  continue outer;
               }

               index = -1;
            }

            return (V) (index >= 0 ? this.values[index] : null);
         }
      }
   }

   public final int getMask() {
      return this.mask;
   }

   public final int getSize() {
      return this.size;
   }

   public final boolean isEmpty() {
      return this.size == 0;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof IntObjectMap)) {
         return false;
      } else if (((IntObjectMap<?>) other).getSize() != this.getSize()) {
         return false;
      } else {
         int[] keys = this.keys;
         Object[] values = this.values;
         long[] metadata = this.control;
         // Words 0 through control.length - 2 are scanned. With fewer than two words nothing is
         // scanned, and maps of equal size count as equal.
         int lastIndex = this.control.length - 2;
         if (lastIndex >= 0) {
            int next = 0;

            while(true) {
               int groupIndex = next++;
               long slots = metadata[groupIndex];
               // Skip a word whose eight bytes all have the top bit set and bit 0 clear, since
               // then none of its slots holds a byte below 128.
               if ((~(slots << 7) & slots & -9187201950435737472L) != -9187201950435737472L) {
                  // 8 slots for each word before lastIndex and 7 for the word at lastIndex. For
                  // groupIndex 0 and lastIndex 1, ~(-1) >>> 31 is 0; for groupIndex 1, ~0 >>> 31
                  // is 1.
                  int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);

                  for(int slot = 0; slot < slotCount; ++slot) {
                     // A low byte below 128 marks a used slot; slots shifts right by 8 after each
                     // slot to bring the next one down.
                     if ((slots & 255L) < 128L) {
                        int index = (groupIndex << 3) + slot;
                        int key = keys[index];
                        Object value = values[index];
                        if (value == null) {
                           // A null value matches only if other maps the key to null too: get must
                           // return null and containsKey must return true.
                           if (((IntObjectMap<?>) other).get(key) != null || !((IntObjectMap<?>) other).containsKey(key)) {
                              return false;
                           }
                        } else if (!Intrinsics.areEqual(value, ((IntObjectMap<?>) other).get(key))) {
                           return false;
                        }
                     }

                     slots >>= 8;
                  }

                  if (slotCount != 8) {
                     break;
                  }
               }

               // A final word that was skipped as unused also ends the scan here.
               if (groupIndex == lastIndex) {
                  break;
               }
            }
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      int[] keys = this.keys;
      Object[] values = this.values;
      long[] metadata = this.control;
      int lastIndex = this.control.length - 2;
      if (lastIndex >= 0) {
         int next = 0;
         int result = 0;

         while(true) {
            int groupIndex = next++;
            long slots = metadata[groupIndex];
            if ((~(slots << 7) & slots & -9187201950435737472L) != -9187201950435737472L) {
               int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);

               for(int slot = 0; slot < slotCount; ++slot) {
                  if ((slots & 255L) < 128L) {
                     int index = (groupIndex << 3) + slot;
                     int key = keys[index];
                     Object value = values[index];
                     int valueHash;
                     if (value != null) {
                        valueHash = value.hashCode();
                     } else {
                        valueHash = 0;
                     }

                     // Adding key ^ valueHash makes the sum independent of slot order, and a null
                     // value counts as 0. Example: key 3 whose value hashes to 5 adds 6.
                     result += key ^ valueHash;
                  }

                  slots >>= 8;
               }

               if (slotCount != 8) {
                  return result;
               }
            }

            if (groupIndex == lastIndex) {
               return result;
            }
         }
      } else {
         // With no words to scan the result is 0, the same sum an empty map produces.
         return 0;
      }
   }

   @Override
   public String toString() {
      if (this.isEmpty()) {
         return "{}";
      } else {
         StringBuilder builder = new StringBuilder("{");
         int[] keys = this.keys;
         Object[] values = this.values;
         long[] metadata = this.control;
         int lastIndex = this.control.length - 2;
         if (lastIndex >= 0) {
            int next = 0;
            int written = 0;

            while(true) {
               int groupIndex = next++;
               long slots = metadata[groupIndex];
               if ((~(slots << 7) & slots & -9187201950435737472L) != -9187201950435737472L) {
                  int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);

                  for(int slot = 0; slot < slotCount; ++slot) {
                     if ((slots & 255L) < 128L) {
                        int index = (groupIndex << 3) + slot;
                        int key = keys[index];
                        Object value = values[index];
                        builder.append(key);
                        builder.append("=");
                        // A map that holds itself prints (this) instead of recursing into its own
                        // toString.
                        if (value == this) {
                           value = "(this)";
                        }

                        builder.append(value);
                        ++written;
                        // A separator follows every entry except the size-th, so two entries print
                        // as {1=a, 2=b}.
                        if (written < this.size) {
                           builder.append(", ");
                        }
                     }

                     slots >>= 8;
                  }

                  if (slotCount != 8) {
                     break;
                  }
               }

               if (groupIndex == lastIndex) {
                  break;
               }
            }
         }

         builder.append('}');
         return builder.toString();
      }
   }

   public IntObjectMap() {
      super();
      // A new map starts from the arrays in xki.a, mt9.a() and ox3.c, with mask and size left at
      // 0.
      this.control = xki.a;
      this.keys = mt9.a();
      this.values = ox3.c;
   }
}
