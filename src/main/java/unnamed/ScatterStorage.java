/*
 * Allocates three parallel stores of size initialCapacity, two long arrays and a BitSet, and
 * exposes them as public final fields; nothing here reads or writes them.
 */
package unnamed;

import java.util.BitSet;

public final class ScatterStorage {

    public final long[] slots;
    public final BitSet occupied;
    public final long[] hashes;



    public ScatterStorage(int initialCapacity)
    {
        this.slots = new long[initialCapacity];
        this.occupied = new BitSet(initialCapacity);
        this.hashes = new long[initialCapacity];
    }




}
