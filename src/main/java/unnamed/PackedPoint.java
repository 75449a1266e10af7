/*
 * Packs two 32-bit ints into one long and wraps that long as a value whose equality, hash and text
 * all derive from it. Static helpers work on the raw long, and the instance methods call them with
 * the stored field.
 */
package unnamed;

public final class PackedPoint {
   public final long packed;

   public final long getPacked() {
      return this.packed;
   }

   public PackedPoint(long packed) {
      this.packed = packed;
   }

   public static final PackedPoint of(long value) {
      return new PackedPoint(value);
   }

   // x goes into the high 32 bits, y into the low 32 bits.
   public static long pack(int x, int y) {
      // Masking y keeps its sign bits out of the high half. pack(1, -1) gives 0x00000001FFFFFFFF,
      // from which getX returns 1 and getY returns -1; unmasked, -1 would fill x with ones.
      return fromRaw(y & 0xffffffffL | (long) x << 32);
   }

   public static long fromRaw(long v) {
      return v;
   }

   public static boolean equals_impl(long value, Object other) {
      if (!(other instanceof PackedPoint)) {
         return false;
      } else {
         // Only another PackedPoint holding the same long is equal; a raw Long with that value is
         // not.
         return value == ((PackedPoint)other).getPacked();
      }
   }

   public static final int getX(long packed) {
      // The arithmetic shift followed by narrowing brings back a negative x with its sign.
      return (int) (packed >> 32);
   }

   public static final int getY(long packed) {
      return (int) (packed & 0xffffffffL);
   }

   public static int hashCode_impl(long value) {
      return Long.hashCode(value);
   }

   public static String toString_impl(long value) {
      // Example: pack(3, -2) prints as (3, -2).
      return "(" + getX(value) + ", " + getY(value) + ")";
   }

   @Override
   public boolean equals(Object other) {
      return equals_impl(this.packed, other);
   }

   @Override
   public int hashCode() {
      return hashCode_impl(this.packed);
   }

   @Override
   public String toString() {
      return toString_impl(this.packed);
   }
}
