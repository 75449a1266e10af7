/*
 * Stores stroke joins as plain ints: MITER is 0, ROUND is 1 and BEVEL is 2. createJoin returns its
 * argument unchanged, and equals_impl0 compares with ==. The Companion's getters delegate to the
 * static getters.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StrokeJoin {
   public static final Companion Companion = new Companion(null);
   public static final int MITER = createJoin(0);
   public static final int ROUND = createJoin(1);
   public static final int BEVEL = createJoin(2);

   public static final int getBevel() {
      return BEVEL;
   }

   public static final int getMiter() {
      return MITER;
   }

   public static final int getRound() {
      return ROUND;
   }

   public static int createJoin(final int value) {
      return value;
   }

   public static final boolean equals_impl0(final int value, final int other) {
      boolean equal;
      if (value == other) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   /**
    * The hash is the value itself, so equal joins hash alike.
    */
   public static int hashCode(int value) {
      return value;
   }

   /**
    * Checks Miter, Round and Bevel in that order; any other int, such as 3, gives "Unknown".
    */
   public static String toString(int value) {
      return equals_impl0(value, MITER) ? "Miter" : (equals_impl0(value, ROUND) ? "Round" : (equals_impl0(value, BEVEL) ? "Bevel" : "Unknown"));
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final int getBevel() {
         return StrokeJoin.getBevel();
      }

      public final int getMiter() {
         return StrokeJoin.getMiter();
      }

      public final int getRound() {
         return StrokeJoin.getRound();
      }

      public Companion() {
      }
   }
}
