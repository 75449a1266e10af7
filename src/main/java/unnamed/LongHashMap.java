/*
 * Maps long keys to values by open addressing, with one metadata byte per slot packed eight to a
 * long in control. A byte of 0x80 means empty, 0xFE deleted, 0xFF sits at byte index capacity, and
 * a value below 128 is a full slot holding a 7-bit hash tag. Lookups load eight metadata bytes at
 * once, flag tag matches with word-wide bit tricks, confirm them against keys, and probe group by
 * group until an empty byte appears. findOrInsertSlot reserves slots and calls rehashIfNeeded when
 * growthLeft runs out; that either rebuilds in place with rehash or grows with resize, both
 * placing entries through findFreeSlot.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.common.base.Preconditions;

/**
 * Open addressing hash map from long keys to values, keeping 7 bits of each key's hash
 * per slot as metadata and the keys and values in separate parallel arrays.
 *
 * @param <V> The type of values contained.
 */
public final class LongHashMap<V> extends AbstractHashTable<V> {

    /**
     * Empty slots that may still be filled before the table must rehash or grow; reusing a deleted
     * slot costs nothing, and removeAt never gives any back.
     */
    public int growthLeft;

    public LongHashMap(int capacity) {
        super(null);
        if (capacity < 0) {
            Preconditions.fail("Capacity must be a positive value.");
        }
        this.allocate(EmptyGroupArrays.capacityToSlotCount(capacity));
    }

    /**
     * With bit 0 of defaultsMask set, capacity is ignored and 6 is used.
     */
    public LongHashMap(int capacity, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 6 : capacity);
    }

    public final void clear() {
        size = 0;
        if (control != EmptyGroupArrays.EMPTY) {
            ArrayCopy.fillLongs(control, 0x8080808080808080L, 0, 0, 6, null);
            // After every byte is reset to empty, byte capacity is set back to 0xFF; keys need no
            // reset because empty metadata hides them.
            int index = capacity >> 3;
            control[index] &= ~(255L << ((capacity & 7) << 3));
            control[index] |= 255L << ((capacity & 7) << 3);
        }
        ArrayCopy.fillObjects(values, null, 0, capacity);
        updateGrowthLeft();
    }

    public final int findOrInsertSlot(long key) {
        // The high 25 bits of bitmix (hash1) choose the start slot and the low 7 (hash2) are the
        // stored tag; e.g. bitmix 0x285 gives hash1 5 and hash2 5.
        int hash = Long.hashCode(key) * 0xcc9e2d51;
        int bitmix = hash ^ hash << 16;
        int hash1 = bitmix >>> 7;
        int hash2 = bitmix & 127;

        int index = hash1 & capacity;
        int probeCount = 0;

        long matches;
        long empties;

        while (true) {
            int group = index >> 3;
            int shift = (index & 7) << 3;

            // Eight bytes from byte index, borrowing from the next long; the mask is all ones when
            // shift > 0 and zero when shift is 0, where Java's shift by 64 would OR in the whole
            // next long.
            long meta =
                (control[group] >>> shift) |
                ((control[group + 1] << (64 - shift)) & (-(long) shift >> 63));

            matches = (meta ^ ((long) hash2 * 0x0101010101010101L));
            // Flags bytes equal to hash2; a flag may be spurious, hence the keys[slot] check.
            matches = ~matches & (matches - 0x0101010101010101L) & 0x8080808080808080L;

            while (matches != 0L) {
                int offset = Long.numberOfTrailingZeros(matches) >>> 3;
                int slot = (index + offset) & capacity;

                if (keys[slot] == key) {
                    return slot;
                }

                matches &= matches - 1;
            }

            // Flags empty bytes only (bit 7 set, bit 1 clear): 0x80 qualifies, 0xFE and 0xFF do
            // not, so probing passes deleted slots and stops once the key is proven absent.
            empties = ((~meta << 6) & meta) & 0x8080808080808080L;
            if (empties != 0L) {
                break;
            }

            // The start moves by 8, then 16, then 24 slots and so on, wrapped by the capacity
            // mask.
            probeCount += 8;
            index = (index + probeCount) & capacity;
        }

        int slot = findFreeSlot(hash1);

        // Reusing a deleted slot needs no budget; only claiming an empty slot with growthLeft at 0
        // triggers rehashIfNeeded, after which the slot is searched again in the new layout.
        if (growthLeft == 0 && (control[slot >> 3] >> ((slot & 7) << 3) & 255) != 254L) {
            rehashIfNeeded();
            slot = findFreeSlot(hash1);
        }

        size += 1;
        // Only an empty (0x80) slot consumes growth. The key is not stored here; the caller must
        // write keys[slot], as insert does.
        growthLeft -= (control[slot >> 3] >> ((slot & 7) << 3) & 255) == 128L ? 1 : 0;

        control[slot >> 3] &= ~(255L << ((slot & 7) << 3));
        control[slot >> 3] |= (long) hash2 << ((slot & 7) << 3);

        // Mirror the updated group into the cloned metadata
        control[((slot - 7) & capacity) + (capacity & 7) >> 3] = control[slot >> 3];
        return slot;
    }

    public final void resize(int newSize) {
        long[] oldControl = control;
        long[] oldKeys = keys;
        Object[] oldValues = values;
        int oldCapacity = capacity;

        // allocate swaps in fresh arrays and recomputes growthLeft from the unchanged size, so the
        // old table is read only through the saved locals.
        this.allocate(newSize);

        long[] control = this.control;
        long[] keys = this.keys;
        Object[] values = this.values;
        int capacity = this.capacity;

        int index = 0;
        while (index != oldCapacity) {
            // Bytes below 128 are full slots; their keys are distinct, so each goes straight to
            // findFreeSlot without a lookup.
            if (((oldControl[index >> 3] >> ((index & 7) << 3)) & 255L) < 128L) {
                long key = oldKeys[index];

                int hash = Long.hashCode(key);
                int bitmix = (hash * 0xcc9e2d51) ^ (hash * 0xcc9e2d51) << 16 ;
                int hash1 = bitmix >>> 7;

                int slot = findFreeSlot(hash1);

                control[slot >> 3] &= ~(255L << ((slot & 7) << 3));
                control[slot >> 3] |= ((long) (bitmix & 127)) << ((slot & 7) << 3);

                control[((slot - 7) & capacity) + (capacity & 7) >> 3] = control[slot >> 3];

                keys[slot] = key;
                values[slot] = oldValues[index];
            }

            index += 1;
        }
    }

    public final int findFreeSlot(int hash) {
        int index = hash & capacity;
        int probeCount = 0;
        while (true) {
            int group = index >> 3;
            int shift = (index & 7) << 3;

            long meta =
                    (control[group] >>> shift) |
                            ((control[group + 1] << (64 - shift)) & (-(long) shift >> 63));

            // Flags empty or deleted bytes (bit 7 set, bit 0 clear): 0x80 and 0xFE qualify, 0xFF
            // does not.
            long empties = (meta & ~(meta << 7)) & 0x8080808080808080L;
            if (empties != 0L) {
                return (index + (Long.numberOfTrailingZeros(empties) >> 3)) & capacity;
            }

            probeCount += 8;
            index = (index + probeCount) & capacity;
        }
    }

    public final void insert(long key, V value) {
        int slot = findOrInsertSlot(key);

        keys[slot] = key;
        values[slot] = value;
    }

    /**
     * Returns null when the key is absent, which cannot be told apart from a stored null value.
     */
    public final V remove(long key) {
        int hash = Long.hashCode(key) * 0xcc9e2d51;
        int bitmix = hash ^ hash << 16;
        int hash2 = bitmix & 127;

        int index = (bitmix >>> 7) & capacity;
        int probeCount = 0;

        long matches;
        long empties;

        while (true) {
            int group = index >> 3;
            int shift = (index & 7) << 3;

            long meta =
                    (control[group] >>> shift) |
                            ((control[group + 1] << (64 - shift)) & (-(long) shift >> 63));

            matches = (meta ^ ((long) hash2 * 0x0101010101010101L));
            matches = ~matches & (matches - 0x0101010101010101L) & 0x8080808080808080L;

            while (matches != 0L) {
                int offset = Long.numberOfTrailingZeros(matches) >>> 3;
                int slot = (index + offset) & capacity;

                if (keys[slot] == key) {
                    return removeAt(slot);
                }

                matches &= matches - 1L;
            }

            empties = meta & (~meta << 6) & 0x8080808080808080L;
            if (empties != 0L) {
                break;
            }

            probeCount += 8;
            index = (index + probeCount) & capacity;
        }

        return null;
    }

    public final void rehash() {
        int capacity = this.capacity;
        long[] control = this.control;
        long[] keys = this.keys;
        Object[] values = this.values;

        int groups = (capacity + 7) >> 3;

        // Turn deleted slots into empty ones and full slots into deleted ones
        for (int it = 0; it < groups; it += 1) {
            long value = control[it] & 0x8080808080808080L;
            // Worked bytes: full 0x05 gives 0, then ~0 + 0 = 0xFF, masked to 0xFE; deleted 0xFE
            // gives 0x80, then 0x7F + 0x01 = 0x80; no byte carries into its neighbor.
            control[it] = 0xFEFEFEFEFEFEFEFEL & (~value + (value >>> 7));
        }

        // Restores 0xFF as the top byte of the next-to-last long and copies control[0] into the
        // last; with capacity 15 there are 3 longs and that top byte is byte 15.
        control[ArrayUtils2.lastIndex(control) - 1] &= 0x00FFFFFFFFFFFFFFL;
        control[ArrayUtils2.lastIndex(control) - 1] |= 0xFF00000000000000L;
        control[ArrayUtils2.lastIndex(control)] = control[0];

        for (int i = 0; i != capacity; i += 1) {
            if (((control[i >> 3] >> ((i & 7) << 3)) & 255L) == 254L) {
                int hash = Long.hashCode(keys[i]) * 0xcc9e2d51;
                int bitmix = hash ^ hash << 16;
                int hash1 = bitmix >>> 7;
                int slot = findFreeSlot(hash1);
                int probeStart = hash1 & capacity;

                // Entry already sits in its ideal probe group: keep it in place
                if ((((slot - probeStart) & capacity) / 8) == (((i - probeStart) & capacity) / 8)) {
                    control[i >> 3] &= ~(255L << ((i & 7) << 3));
                    control[i >> 3] |= ((long) (bitmix & 127)) << ((i & 7) << 3);
                    control[ArrayUtils2.lastIndex(control)] = control[0] & 0x00FFFFFFFFFFFFFFL | 0x8000000000000000L;

                    continue;
                }

                // Target was empty: the entry moves there and its old slot becomes empty.
                if ((control[slot >> 3]  >> ((slot & 7) << 3)& 0xFFL) == 0x80L) {
                    control[slot >> 3] &= ~(255L << ((slot & 7) << 3));
                    control[slot >> 3] |= ((long) (bitmix & 127)) << ((slot & 7) << 3);

                    control[(i >> 3)] &= ~(255L << ((i & 7) << 3));
                    control[(i >> 3)] |= 128L << ((i & 7) << 3);

                    keys[slot] = keys[i];
                    keys[i] = 0L;
                    values[slot] = values[i];
                    values[i] = null;
                } else {
                    control[slot >> 3] &= ~(255L << ((slot & 7) << 3));
                    control[slot >> 3] |= ((long) (bitmix & 127)) << ((slot & 7) << 3);

                    long tmp2 = keys[slot];
                    keys[slot] = keys[i];
                    keys[i] = tmp2;

                    Object tmp3 = values[slot];
                    values[slot] = values[i];
                    values[i] = tmp3;

                    // Target was 0xFE, an entry not yet placed: the two swap and i steps back so
                    // the swapped-in entry is placed next.
                    i -= 1;
                }

                control[ArrayUtils2.lastIndex(control)] = control[0] & 0x00FFFFFFFFFFFFFFL | 0x8000000000000000L;
            }
        }

        updateGrowthLeft();
    }

    public final void rehashIfNeeded() {
        // Rehashes in place while size is at most 25/32 of capacity, otherwise grows; e.g.
        // capacity 127 gives 3175, so size 99 (3168) rehashes and size 100 (3200) grows.
        if (capacity > 8 && Long.compareUnsigned(ULong.unsigned(ULong.unsigned(size) * 32L), ULong.unsigned(ULong.unsigned(capacity) * 25L)) <= 0) {
            rehash();
        } else {
            resize(EmptyGroupArrays.nextCapacity(capacity));
        }
    }

    /**
     * The 0xFE tombstone keeps later probes going past this slot; growthLeft is not restored and
     * keys[index] is left as is.
     */
    public final V removeAt(int index) {
        size -= 1;

        // Mark the slot as deleted
        control[index >> 3] &= ~(255L << ((index & 7) << 3));
        control[index >> 3] |= 254L << ((index & 7) << 3);

        control[((index - 7) & capacity) + (capacity & 7) >> 3] = control[index >> 3];

        Object value = values[index];

        values[index] = null;

        return (V) value;
    }

    public final void allocate(int capacity) {
        this.capacity = capacity > 0
                ? Math.max(7, EmptyGroupArrays.roundUpPowerOfTwo(capacity))
                : 0;

        initControl(this.capacity);

        this.keys = new long[this.capacity];
        this.values = new Object[this.capacity];
    }

    public final void initControl(int capacity) {
        // Holds capacity + 15 bytes rounded down to whole longs, leaving room for the byte at
        // index capacity and the mirrored group; capacity 7 gives 2 longs.
        control = (capacity == 0) ? EmptyGroupArrays.EMPTY : new long[(((capacity + 15) & (~7)) >> 3)];

        if (capacity != 0) {
            ArrayCopy.fillLongs(control, 0x8080808080808080L, 0, 0, 6, null);
        }

        control[capacity >> 3] &= ~(255L << ((capacity & 7) << 3));
        control[capacity >> 3] |= (255L << ((capacity & 7) << 3));

        updateGrowthLeft();
    }

    public final void updateGrowthLeft() {
        growthLeft = EmptyGroupArrays.growthLeftFor(slotCount()) - size;
    }

}
