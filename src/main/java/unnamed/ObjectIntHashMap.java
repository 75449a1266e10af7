/*
 * Open-addressing map from object keys to int values. The metadata array in a holds one control
 * byte per slot, eight to a long; keys are in b and values in c; d is both the slot count and the
 * index mask; e counts entries. Lookups probe eight control bytes at a time and confirm tag hits
 * by key equality. findKeyIndex claims a slot for a missing key, so the caller must store the key
 * and value next. When growthLeft reaches zero, rehashIfNeeded either cleans the table in place or
 * resizes it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectIntHashMap<K> extends rud<K> {
    /**
     * Inserts left before a rehash or resize. Filling an empty slot uses one; reusing a deleted
     * slot uses none.
     */
    public int growthLeft;

    /**
     * Recomputed as xki.b of the capacity minus the size. Here it is called after allocation,
     * rehash or clear, when no deleted slots remain.
     */
    public final void updateGrowthLeft() {
        this.growthLeft = xki.b(d()) - this.e;
    }

    public final void allocateSlots(int capacity) {
        long[] metadata;
        if (capacity == 0) {
            metadata = xki.a;
        } else {
            // One byte per slot plus the sentinel and seven cloned bytes, rounded up to whole
            // longs: capacity 7 needs 15 bytes, so 2 longs; capacity 15 needs 23, so 3.
            metadata = new long[(capacity + 15 & ~7) >> 3];
            mq0.z(metadata, -9187201950435737472L, 0, 0, 6, null);
        }
        this.a = metadata;
        int group = capacity >> 3;
        long word = metadata[group];
        long mask = 255L << ((capacity & 7) << 3);
        // Marks the sentinel slot at the end of the table
        metadata[group] = word & ~mask | mask;
        updateGrowthLeft();
    }

    public final void initializeTable(int capacity) {
        int max;
        if (capacity > 0) {
            // A request of 0 gives a zero-slot table; any other request gets at least 7 slots.
            max = Math.max(7, xki.e(capacity));
        } else {
            max = 0;
        }
        this.d = max;
        allocateSlots(max);
        this.b = new Object[max];
        this.c = new int[max];
    }

    /**
     * Returns the old value when the key already exists, otherwise defaultValue.
     */
    public final int putValue(K key, int value, int defaultValue) {
        int index = findKeyIndex(key);
        if (index < 0) {
            index = ~index;
        } else {
            defaultValue = this.c[index];
        }
        this.b[index] = key;
        this.c[index] = value;
        return defaultValue;
    }

    public final void set(K key, int value) {
        int index = findKeyIndex(key);
        if (index < 0) {
            index = ~index;
        }
        this.b[index] = key;
        this.c[index] = value;
    }

    public final void removeKey(K key) {
        int index = b(key);
        if (index >= 0) {
            eraseSlot(index);
        }
    }

    public final void eraseSlot(int index) {
        // The slot is marked deleted rather than empty, so probes that pass through it still reach
        // keys beyond it. growthLeft is not given back.
        this.e--;
        long[] metadata = this.a;
        int capacity = this.d;
        int group = index >> 3;
        int shift = (index & 7) << 3;
        // Marks the slot as deleted, also in its cloned control byte
        metadata[(index - 7 & capacity) + (capacity & 7) >> 3] = metadata[group] = metadata[group] & ~(255L << shift) | 254L << shift;
        this.b[index] = null;
    }

    public final void resizeTable(int newCapacity) {
        long[] oldMetadata = this.a;
        Object[] oldKeys = this.b;
        int[] oldValues = this.c;
        int oldCapacity = this.d;
        // initializeTable keeps e, so growthLeft is already reduced by the carried-over size.
        initializeTable(newCapacity);
        long[] metadata = this.a;
        Object[] keys = this.b;
        int[] values = this.c;
        int capacity = this.d;
        for (int i = 0; i < oldCapacity; i++) {
            // Moves only full slots (byte below 128), which drops every deleted marker.
            if ((oldMetadata[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                Object key = oldKeys[i];
                int scrambled = (key != null ? key.hashCode() : 0) * -862048943;
                int hash = scrambled ^ scrambled << 16;
                int slot = findEmptySlot(hash >>> 7);
                int group = slot >> 3;
                int shift = (slot & 7) << 3;
                metadata[(slot - 7 & capacity) + (capacity & 7) >> 3] = metadata[group] = (long) (hash & 0x7f) << shift | metadata[group] & ~(255L << shift);
                keys[slot] = key;
                values[slot] = oldValues[i];
            }
        }
    }

    // Returns the key's slot, or the complement of a newly claimed slot when the key is absent
    public final int findKeyIndex(K key) {
        // Scrambles the hash with a multiply and a 16-bit shift fold, and a null key hashes as 0.
        // The upper 25 bits choose the probe start; the low 7 bits are the tag kept in the control
        // byte.
        int scrambled = (key != null ? key.hashCode() : 0) * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int hash1 = hash >>> 7;
        int hash2 = hash & 0x7f;
        int mask = this.d;
        int index = hash1 & mask;
        int probeOffset = 0;
        while (true) {
            long[] metadata = this.a;
            int group = index >> 3;
            int shift = (index & 7) << 3;
            long low = metadata[group] >>> shift;
            // Reads eight control bytes starting at index even when it is unaligned, splicing in
            // bytes from the next long. The mask term zeroes that part when shift is 0, because
            // Java treats a 64-bit shift as no shift.
            long word = metadata[group + 1] << 64 - shift & -(long) shift >> 63 | low;
            long tag = hash2;
            long matches = word ^ tag * 72340172838076673L;
            // Flagged lanes are only candidates for a tag match, and each is confirmed by
            // comparing the stored key.
            for (long bits = ~matches & matches - 72340172838076673L & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
                int found = index + (Long.numberOfTrailingZeros(bits) >> 3) & mask;
                if (Intrinsics.areEqual(this.b[found], key)) {
                    return found;
                }
            }
            // Passes only for a lane holding 128 (empty); deleted and sentinel bytes fail. An
            // empty byte ends the probe chain, so the key is absent.
            if ((~word << 6 & word & 0x8080808080808080L) != 0L) {
                int slot = findEmptySlot(hash1);
                // With no growth left, rehash or resize unless the slot holds a deleted byte,
                // whose reuse costs nothing, then search again in the changed table.
                if (this.growthLeft == 0 && (this.a[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                    rehashIfNeeded();
                    slot = findEmptySlot(hash1);
                }
                this.e++;
                int growth = this.growthLeft;
                long[] current = this.a;
                int slotGroup = slot >> 3;
                long slotWord = current[slotGroup];
                int slotShift = (slot & 7) << 3;
                this.growthLeft = growth - ((slotWord >> slotShift & 0xffL) == 128L ? 1 : 0);
                int capacity = this.d;
                // Marks the slot full with its tag before the caller writes the key and value. The
                // returned ~slot is negative: slot 5 returns -6.
                current[(slot - 7 & capacity) + (capacity & 7) >> 3] = current[slotGroup] = ~(255L << slotShift) & slotWord | tag << slotShift;
                return ~slot;
            }
            probeOffset += 8;
            // The step grows by 8 each round, so start 3 with mask 31 visits 3, 11, 27, then 19.
            index = index + probeOffset & mask;
        }
    }

    /**
     * Cleans out tombstones without growing. Full bytes become 254, meaning not yet placed, and
     * all other bytes become 128; the loop then moves each pending entry to its probe position.
     */
    public final void rehashTable() {
        long[] metadata = this.a;
        int capacity = this.d;
        Object[] keys = this.b;
        int[] values = this.c;
        int groupCount = capacity + 7 >> 3;
        for (int group = 0; group < groupCount; group++) {
            long full = metadata[group] & 0x8080808080808080L;
            metadata[group] = 0xfefefefefefefefeL & ~full + (full >>> 7);
        }
        int lastIndex = oq0.d0(metadata);
        int beforeLast = lastIndex - 1;
        // Restores the 255 sentinel at the top of the word before lastIndex and copies word 0 into
        // lastIndex, both of which the loop above overwrote.
        metadata[beforeLast] = metadata[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
        metadata[lastIndex] = metadata[0];
        int index = 0;
        while (index != capacity) {
            int group = index >> 3;
            long word = metadata[group];
            int shift = (index & 7) << 3;
            long slot = word >> shift & 0xffL;
            if (slot == 128L || slot != 254L) {
                index++;
                continue;
            }
            Object key = keys[index];
            int scrambled = (key != null ? key.hashCode() : 0) * -862048943;
            int hash = scrambled ^ scrambled << 16;
            int hash1 = hash >>> 7;
            int target = findEmptySlot(hash1);
            int probeStart = hash1 & capacity;
            // If the free slot falls in the same 8-slot probe group as index, measured from the
            // probe start, the entry stays put and only gets its tag back.
            if ((target - probeStart & capacity) / 8 == (index - probeStart & capacity) / 8) {
                metadata[group] = (long) (hash & 0x7f) << shift | ~(255L << shift) & metadata[group];
                metadata[oq0.d0(metadata)] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                index++;
                continue;
            }
            int targetGroup = target >> 3;
            long targetWord = metadata[targetGroup];
            int targetShift = (target & 7) << 3;
            if ((targetWord >> targetShift & 0xffL) == 128L) {
                metadata[targetGroup] = (long) (hash & 0x7f) << targetShift | targetWord & ~(255L << targetShift);
                metadata[group] = metadata[group] & ~(255L << shift) | 128L << shift;
                keys[target] = keys[index];
                keys[index] = null;
                values[target] = values[index];
                values[index] = 0;
            } else {
                // The target holds another pending entry, so the two are swapped and index steps
                // back to handle the swapped-in entry next.
                metadata[targetGroup] = (long) (hash & 0x7f) << targetShift | targetWord & ~(255L << targetShift);
                Object swappedKey = keys[target];
                keys[target] = keys[index];
                keys[index] = swappedKey;
                int swappedValue = values[target];
                values[target] = values[index];
                values[index] = swappedValue;
                index--;
            }
            metadata[oq0.d0(metadata)] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
            index++;
        }
        updateGrowthLeft();
    }

    public final void rehashIfNeeded() {
        // Rehashes in place when capacity exceeds 8 and size×32 ≤ capacity×25, compared unsigned.
        // With capacity 31, size 20 gives 640 ≤ 775 and rehashes, while size 25 gives 800 and
        // resizes to xki.d(31).
        if (this.d > 8 && Long.compareUnsigned(qhm.h(qhm.h(this.e) * 32L), qhm.h(qhm.h(this.d) * 25L)) <= 0) {
            rehashTable();
            return;
        }
        resizeTable(xki.d(this.d));
    }

    public final void clear() {
        this.e = 0;
        long[] metadata = this.a;
        // The shared zero-capacity array xki.a is left as it is.
        if (metadata != xki.a) {
            mq0.z(metadata, -9187201950435737472L, 0, 0, 6, null);
            long[] current = this.a;
            int capacity = this.d;
            int group = capacity >> 3;
            long word = current[group];
            long mask = 255L << ((capacity & 7) << 3);
            current[group] = word & ~mask | mask;
        }
        mq0.w(this.b, null, 0, this.d);
        updateGrowthLeft();
    }

    /**
     * Finds the first empty or deleted lane on the probe sequence, using the same group read and
     * step as findKeyIndex; the 255 sentinel never matches.
     */
    public final int findEmptySlot(int hash1) {
        int mask = this.d;
        int index = hash1 & mask;
        int probeOffset = 0;
        while (true) {
            long[] metadata = this.a;
            int group = index >> 3;
            int shift = (index & 7) << 3;
            long low = metadata[group] >>> shift;
            long word = metadata[group + 1] << 64 - shift & -(long) shift >> 63 | low;
            long empties = word & ~word << 7 & 0x8080808080808080L;
            if (empties != 0L) {
                return index + (Long.numberOfTrailingZeros(empties) >> 3) & mask;
            }
            probeOffset += 8;
            index = index + probeOffset & mask;
        }
    }

    public ObjectIntHashMap(int capacity, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: bit 0 of mask means capacity was omitted, so 6 is used.
        this((mask & 1) != 0 ? 6 : capacity);
    }

    public ObjectIntHashMap(int capacity) {
        super(null);
        if (capacity < 0) {
            m8i.a("Capacity must be a positive value.");
        }
        initializeTable(xki.f(capacity));
    }

    public ObjectIntHashMap() {
        this(0, 1, null);
    }
}
