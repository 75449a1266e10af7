/*
 * Stores up to ten HTTP/2 setting values by id, with a bitmask recording which ids were set. set
 * stores a value and marks its bit, ignoring ids outside 0 to 9. merge copies only the marked
 * entries from another instance, overwriting this one's. The typed getters return a stored value
 * when its bit is set and a fixed fallback otherwise.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Http2Settings {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Bit n is set when values[n] holds a value that was set. For example, flags 0b10010 means ids
     * 1 and 4 were set.
     */
    public int flags;
    public final int[] values = new int[10];

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final int get(int id) {
        // Does not check the flag, so an id that was never set returns 0, and an id outside 0 to 9
        // throws ArrayIndexOutOfBoundsException.
        return this.values[id];
    }

    public final int getHeaderTableSize() {
        // Mask 2 is 1 << 1, so this checks id 1, and -1 reports that it was never set.
        if ((this.flags & 2) != 0) {
            return this.values[1];
        }
        return -1;
    }

    public final int getInitialWindowSize() {
        // Mask 128 is 1 << 7, for id 7, and the fallback is 65535.
        return ((this.flags & 128) != 0) ? this.values[7] : 65535;
    }

    public final int getMaxConcurrentStreams() {
        if ((this.flags & 16) != 0) {
            return this.values[4];
        }
        return Integer.MAX_VALUE;
    }

    public final int getMaxFrameSize(int defaultValue) {
        return ((this.flags & 32) != 0) ? this.values[5] : defaultValue;
    }

    public final boolean isSet(int id) {
        return ((1 << id) & this.flags) != 0;
    }

    public final void merge(Http2Settings settings) {
        for (int i = 0; i < 10; i++) {
            if (settings.isSet(i)) {
                set(i, settings.get(i));
            }
        }
    }

    public final Http2Settings set(int id, int value) {
        if (id >= 0) {
            int[] iArr = this.values;
            if (id < iArr.length) {
                this.flags = (1 << id) | this.flags;
                iArr[id] = value;
            }
        }
        return this;
    }

    public final int size() {
        // Counts the set bits, so setting the same id twice still counts once.
        return Integer.bitCount(this.flags);
    }
}
