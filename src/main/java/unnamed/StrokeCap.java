/*
 * Stores stroke caps as plain ints: Butt is 0 and Round is 1. fromValue returns its argument
 * unchanged and equals_impl0 compares two values with ==, so any int can pass as a cap. The
 * Companion's getters delegate to the static getters, so both routes return the same constants.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StrokeCap {
   public static final Companion Companion = new Companion(null);
   public static final int Butt = fromValue(0);
   public static final int Round = fromValue(1);

   public static final int getButt() {
      return Butt;
   }

   public static final int getRound() {
      return Round;
   }

   public static int fromValue(final int value) {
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

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final int getButt() {
         return StrokeCap.getButt();
      }

      public final int getRound() {
         return StrokeCap.getRound();
      }

      public Companion() {
      }
   }
}
