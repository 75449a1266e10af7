/*
 * Holds one reserved DurationValue, built once at class load from a fixed constant, and lets
 * callers test whether a value differs from it.
 */
package unnamed;

public final class DurationSentinel {


   public static final long sentinel;


   public static final long getSentinel() {
      return sentinel;
   }


   public static final boolean isValid(long value) {
      return !DurationValue.areEqual(value, sentinel);
   }

   static {
      sentinel = DurationValue.create(-9223372034707292160L);
   }
}
