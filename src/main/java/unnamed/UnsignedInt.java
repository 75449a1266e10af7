/*
 * Wraps an int whose 32 bits are read as an unsigned number. Equality and hashing use the raw
 * bits, while toString and compareTo interpret them as unsigned.
 */
package unnamed;

import kotlin.UnsignedKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsignedInt implements Comparable {
    public static final Companion Companion = new Companion(null);

    public final int data;

    public UnsignedInt(int data) {
        this.data = data;
    }

    public final int getData() {
        return data;
    }

    public static int constructorImpl(int data) {
        return data;
    }

    public static final UnsignedInt box(int data) {
        return new UnsignedInt(data);
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(data, other);
    }

    /**
     * Equal only to another UnsignedInt with identical bits; null or any other type gives false.
     */
    public static boolean equalsImpl(int data, Object other) {
        if (!(other instanceof UnsignedInt)) {
            return false;
        }
        return data == ((UnsignedInt)other).getData();
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(data);
    }

    public static int hashCodeImpl(int data) {
        return data;
    }

    @Override
    public String toString() {
        return toStringImpl(data);
    }

    public static String toStringImpl(int data) {
        // Widening to long and masking with 0xFFFFFFFF yields the unsigned value, so data -1
        // prints 4294967295.
        return String.valueOf((long)data & 0xFFFFFFFFL);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    @Override
    public int compareTo(Object other) {
        // Unsigned ordering puts data -1 above 1; a non-UnsignedInt argument throws
        // ClassCastException.
        return UnsignedKt.uintCompare(getData(), ((UnsignedInt)other).getData());
    }
}
