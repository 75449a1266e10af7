/*
 * Wraps one byte as an unsigned value. The raw byte is kept, and printing and comparison mask it
 * with 0xff so it reads 0 to 255. Equality compares raw bytes, which gives the same answer as
 * comparing masked values.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class UnsignedByte implements Comparable {
    public static final Companion Companion = new Companion(null);
    public final byte data;

    public UnsignedByte(byte data) {
        this.data = data;
    }

    public boolean equals(Object obj) {
        return equalsImpl(this.data, obj);
    }

    public int hashCode() {
        return hashCodeImpl(this.data);
    }

    public String toString() {
        return toStringImpl(this.data);
    }

    public final byte unbox() {
        return this.data;
    }

    public static final UnsignedByte box(byte data) {
        return new UnsignedByte(data);
    }

    public static byte constructorImpl(byte data) {
        return data;
    }

    public static boolean equalsImpl(byte value, Object obj) {
        if (!(obj instanceof UnsignedByte)) {
            return false;
        }
        return value == ((UnsignedByte) obj).unbox();
    }

    /**
     * Hashes the signed byte, so 255 hashes to -1; equal values still share a hash because
     * equality also uses the raw byte.
     */
    public static int hashCodeImpl(byte value) {
        return value;
    }

    public static String toStringImpl(byte value) {
        return String.valueOf(value & 0xff);
    }

    @Override
    public int compareTo(Object other) {
        // Casts without checking, so a non-UnsignedByte argument throws ClassCastException.
        // Example: byte -1 masks to 255 and sorts after 1.
        byte otherData = ((UnsignedByte) other).unbox();
        return Intrinsics.compare(unbox() & 0xff, otherData & 0xff);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
