/*
 * Keeps int keys in b and values in c, indexed by slot, with one metadata byte per slot packed
 * eight to a long in a. Lookups scan eight metadata bytes at a time along a probe sequence,
 * matching the stored 7-bit hash part and then comparing keys. i finds or claims a slot, n and r
 * store into it, and o and p remove an entry by marking its slot deleted. e counts live entries
 * and f counts the inserts left before f() must rehash or grow. Writes to the first group are
 * mirrored after the sentinel, so group reads past the end wrap around.
 */
package unnamed;

// Open-addressing map from int keys to values. Each slot has one metadata byte:
// 0x80 marks an empty slot, 0xFE a deleted slot, 0xFF the sentinel, and any other
// value holds the low 7 bits of the key's hash.
public final class zxc<V> extends at9<V> {

    /**
     * Insert budget: it drops only when an insert takes an empty slot, and k recomputes it after
     * each resize, rehash or clear.
     */
    public int f;



    public zxc(int capacity) {
        super(null);
        // Only a negative capacity is passed to m8i.a.
        boolean positive = capacity >= 0;
        if (!positive) {
            m8i.a("Capacity must be a positive value.");
        }
        m(xki.f(capacity));
    }



    /**
     * Makes room for a new entry: rehashes in place while the size is at most 25/32 of
     * the capacity, otherwise moves all entries into larger storage.
     */
    public final void f() {
        // Tables of 8 slots or fewer always move to larger storage instead of rehashing in place.
        if (d > 8 && Long.compareUnsigned(qhm.h(qhm.h(e) * 32L), qhm.h(qhm.h(d) * 25L)) <= 0) {
            h();
            return;
        }
        q(xki.d(d));
    }



    public final void g() {
        // Clearing sets the live count to zero, then refills every metadata byte before putting
        // the sentinel back at byte d.
        e = 0;
        long[] metadata = this.a;
        // The shared array that l uses for capacity 0 is left untouched.
        if (metadata != xki.a) {
            mq0.z(metadata, -9187201950435737472L, 0, 0, 6, null);
            long[] current = this.a;
            int capacity = this.d;
            int wordIndex = capacity >> 3;
            long word = current[wordIndex];
            // For d = 7, wordIndex is 0 and the mask covers the top byte of word 0, which is byte
            // 7.
            long sentinelMask = 255L << ((capacity & 7) << 3);
            current[wordIndex] = word & ~sentinelMask | sentinelMask;
        }
        mq0.w(c, null, 0, this.d);
        k();
    }



    // Rehashes in place, turning deleted slots back into empty ones.
    public final void h() {
        long[] metadata = this.a;
        int capacity = this.d;
        int[] keys = this.b;
        Object[] values = this.c;
        int groupCount = capacity + 7 >> 3;
        for (int group = 0; group < groupCount; group++) {
            // Converts all eight bytes of a word at once: live slots become deleted markers, and
            // deleted or empty slots become empty markers. Afterwards every deleted marker names
            // an entry that still has to be placed.
            long highBits = metadata[group] & 0x8080808080808080L;
            metadata[group] = 0xfefefefefefefefeL & ~highBits + (highBits >>> 7);
        }
        int lastIndex = oq0.d0(metadata);
        int beforeLast = lastIndex - 1;
        // The conversion also turned the sentinel into an empty marker; these two lines set it
        // back and refresh the copy of the first group at the end.
        metadata[beforeLast] = metadata[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
        metadata[lastIndex] = metadata[0];
        int index = 0;
        while (index != capacity) {
            int wordIndex = index >> 3;
            long word = metadata[wordIndex];
            int shift = (index & 7) << 3;
            long slot = word >> shift & 0xffL;
            // Only slots still marked deleted hold entries waiting to be placed; every other slot
            // is skipped.
            if (slot == 128L || slot != 254L) {
                index++;
                continue;
            }
            // Uses the same hash mixing as i, o and q, so the entry lands where a lookup will
            // probe for it.
            int hash = keys[index] * -862048943;
            int mixed = hash ^ hash << 16;
            int hashHigh = mixed >>> 7;
            int target = j(hashHigh);
            int probeStart = hashHigh & capacity;
            // If the free target and the current slot fall in the same eight-slot group counted
            // from the probe start, a lookup finds the entry either way, so it stays put and only
            // its hash byte is written.
            if ((target - probeStart & capacity) / 8 == (index - probeStart & capacity) / 8) {
                metadata[wordIndex] = (long) (mixed & 0x7f) << shift | ~(255L << shift) & metadata[wordIndex];
                metadata[oq0.d0(metadata)] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                index++;
                continue;
            }
            int targetWordIndex = target >> 3;
            long targetWord = metadata[targetWordIndex];
            int targetShift = (target & 7) << 3;
            // An empty target takes the entry, and the old slot becomes empty.
            if ((targetWord >> targetShift & 0xffL) == 128L) {
                metadata[targetWordIndex] = (long) (mixed & 0x7f) << targetShift | targetWord & ~(255L << targetShift);
                metadata[wordIndex] = metadata[wordIndex] & ~(255L << shift) | 128L << shift;
                keys[target] = keys[index];
                keys[index] = 0;
                values[target] = values[index];
                values[index] = null;
            } else {
                // A target still marked deleted holds another unplaced entry: the two entries are
                // swapped, and index steps back so the swapped-in entry is handled next.
                metadata[targetWordIndex] = (long) (mixed & 0x7f) << targetShift | targetWord & ~(255L << targetShift);
                int swappedKey = keys[target];
                keys[target] = keys[index];
                keys[index] = swappedKey;
                Object swappedValue = values[target];
                values[target] = values[index];
                values[index] = swappedValue;
                index--;
            }
            metadata[oq0.d0(metadata)] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
            index++;
        }
        // Recomputes the budget, since every deleted marker has now been turned back into an empty
        // slot.
        k();
    }



    /**
     * Finds the index of an existing slot for the given key or inserts a new one.
     * If the key does not exist, it is added, and its index is returned.
     *
     * @param key The key to find or insert.
     * @return The index of the slot where the key is located or inserted.
     */
    public final int i(int key) {
        // The hash is split in two: hashHigh picks the probe start, and hashLow is the 7-bit part
        // stored in metadata.
        int hash = -862048943 * key;
        int mixed = hash ^ hash << 16;
        int hashHigh = mixed >>> 7;
        int hashLow = mixed & 0x7f;
        int capacity = this.d;
        int probeOffset = hashHigh & capacity;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.a;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[wordIndex] >>> shift;
            // Reads eight metadata bytes starting at probeOffset, spanning two words. When shift
            // is 0 the mask zeroes the second word, because a long shift by 64 in Java is a shift
            // by 0 and would otherwise OR in the whole next word.
            long group = metadata[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long lowBits = hashLow;
            long matches = group ^ lowBits * 72340172838076673L;
            // Each set bit marks a byte that may equal hashLow; the key comparison below removes
            // false hits, and bits &= bits - 1 clears the lowest candidate on each step.
            for (long bits = ~matches & matches - 72340172838076673L & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
                int index = probeOffset + (Long.numberOfTrailingZeros(bits) >> 3) & capacity;
                if (b[index] == key) {
                    return index;
                }
            }
            // A byte with the high bit set and bit 1 clear is an empty marker, so the key cannot
            // lie further along. The new entry then goes into the first empty or deleted slot that
            // j finds.
            if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
                int index = j(hashHigh);
                // With no budget left, only a deleted slot may be reused; otherwise f() rehashes
                // or grows the table and the slot is searched again in the new layout.
                if (this.f == 0 && (this.a[index >> 3] >> ((index & 7) << 3) & 0xffL) != 254L) {
                    f();
                    index = j(hashHigh);
                }
                e++;
                int growthLeft = this.f;
                long[] current = this.a;
                int targetWordIndex = index >> 3;
                long word = current[targetWordIndex];
                int targetShift = (index & 7) << 3;
                // Taking an empty slot uses up budget, while reusing a deleted slot does not.
                this.f = growthLeft - ((word >> targetShift & 0xffL) == 128L ? 1 : 0);
                int currentCapacity = this.d;
                // Also writes the word to its mirror position. For d = 15 and index 3, ((-4 & 15)
                // + 7) >> 3 = 2, so word 0 is copied to word 2; for index 10 the expression gives
                // 1, which is the slot's own word.
                current[(index - 7 & currentCapacity) + (currentCapacity & 7) >> 3] = current[targetWordIndex] = ~(255L << targetShift) & word | lowBits << targetShift;
                return index;
            }
            probeIndex += 8;
            // The step grows by 8 each round, so the offsets from the start are 0, 8, 24, 48 and
            // so on, wrapped by the capacity mask.
            probeOffset = probeOffset + probeIndex & capacity;
        }
    }

    // Returns the first empty or deleted slot on the probe sequence of the given hash.
    public final int j(int hashHigh) {
        int capacity = this.d;
        int probeOffset = hashHigh & capacity;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.a;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[wordIndex] >>> shift;
            long group = metadata[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            // A byte with the high bit set and bit 0 clear is either empty or deleted; the
            // sentinel has bit 0 set, so it is never chosen.
            long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                return probeOffset + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & capacity;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & capacity;
        }
    }

    public final void k() {
        // e counts live entries: i raises it, p lowers it and g sets it to zero.
        f = xki.b(c()) - e;
    }

    public final void l(int capacity) {
        long[] metadata;
        if (capacity == 0) {
            metadata = xki.a;
        } else {
            // Allocates one byte per slot plus room for the sentinel and the mirrored bytes,
            // rounded up to whole words: d = 7 gives 2 words and d = 15 gives 3.
            metadata = new long[(capacity + 15 & ~7) >> 3];
            mq0.z(metadata, -9187201950435737472L, 0, 0, 6, null);
        }
        this.a = metadata;
        int wordIndex = capacity >> 3;
        long word = metadata[wordIndex];
        long sentinelMask = 255L << ((capacity & 7) << 3);
        metadata[wordIndex] = word & ~sentinelMask | sentinelMask;
        k();
    }

    public final void m(int initialCapacity) {
        int capacity;
        if (initialCapacity > 0) {
            // Any positive request gives at least 7 slots, and zero or less gives an empty table.
            capacity = Math.max(7, xki.e(initialCapacity));
        } else {
            capacity = 0;
        }
        d = capacity;
        l(capacity);
        b = new int[capacity];
        c = new Object[capacity];
    }

    public final V n(int key, V value) {
        // Returns the previous value, or null when i has just claimed a new slot, since that
        // slot's value is null.
        int index = i(key);
        Object[] values = this.c;
        Object previous = values[index];
        b[index] = key;
        values[index] = value;
        return (V) previous;
    }

    public final V o(int key) {
        int hash = -862048943 * key;
        int mixed = hash ^ hash << 16;
        int hashLow = mixed & 0x7f;
        int capacity = this.d;
        int probeOffset = mixed >>> 7 & capacity;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.a;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = metadata[wordIndex] >>> shift;
            long group = metadata[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = hashLow * 72340172838076673L ^ group;
            long bits = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int index;
                if (bits != 0L) {
                    index = (Long.numberOfTrailingZeros(bits) >> 3) + probeOffset & capacity;
                    if (b[index] != key) {
                        bits &= bits - 1L;
                        continue;
                    }
                } else {
                    // No candidate is left in this group: an empty marker ends the search with
                    // null, and otherwise probing moves on just as in i.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & capacity;
                        break;
                    }
                    index = -1;
                }
                if (index >= 0) {
                    return p(index);
                }
                return null;
            }
        }
    }

    /**
     * Marks the slot deleted rather than empty so that probe chains passing through it stay
     * intact; the key in b is left in place.
     */
    public final V p(int index) {
        e--;
        long[] metadata = this.a;
        int capacity = this.d;
        int wordIndex = index >> 3;
        int shift = (index & 7) << 3;
        // Uses the same mirrored word write as i.
        metadata[(index - 7 & capacity) + (capacity & 7) >> 3] = metadata[wordIndex] = metadata[wordIndex] & ~(255L << shift) | 254L << shift;
        Object[] values = this.c;
        Object previous = values[index];
        values[index] = null;
        return (V) previous;
    }

    /**
     * Keeps the old arrays, lets m allocate new ones, then reinserts every slot whose byte is
     * below 128 (a live entry) at the first free slot on its new probe path.
     */
    public final void q(int newCapacity) {
        long[] previousMetadata = this.a;
        int[] previousKeys = this.b;
        Object[] previousValues = this.c;
        int previousCapacity = this.d;
        m(newCapacity);
        long[] metadata = this.a;
        int[] keys = this.b;
        Object[] values = this.c;
        int capacity = this.d;
        // The budget computed inside m already subtracts e, and moving entries leaves e unchanged.
        for (int slot = 0; slot < previousCapacity; slot++) {
            if ((previousMetadata[slot >> 3] >> ((slot & 7) << 3) & 0xffL) < 128L) {
                int key = previousKeys[slot];
                int hash = -862048943 * key;
                int mixed = hash ^ hash << 16;
                int index = j(mixed >>> 7);
                int wordIndex = index >> 3;
                int shift = (index & 7) << 3;
                metadata[(index - 7 & capacity) + (capacity & 7) >> 3] = metadata[wordIndex] = metadata[wordIndex] & ~(255L << shift) | (long) (mixed & 0x7f) << shift;
                keys[index] = key;
                values[index] = previousValues[slot];
            }
        }
    }

    /**
     * Works like n but does not read or return the previous value.
     */
    public final void r(int key, V value) {
        int index = i(key);
        b[index] = key;
        c[index] = value;
    }
}
