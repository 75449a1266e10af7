/*
 * Checks whether a value is past a threshold. The value must be above 500, and the source must
 * then report a state that exists and is active.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThresholdChecker2 {
   public static final int FLAGS = 8;
   public final SatisfactionSource source;
   public static final Companion Companion = new Companion(null);

   public ThresholdChecker2(SatisfactionSource source) {
      this.source = source;
   }

     public final boolean isPastThreshold(double v) {
         // 500.0 itself is not past the threshold, while 500.5 goes on to the state check.
         if (v <= 500.0) return false;
         var liveData = source.getState();
         // A missing state holder or a missing state counts as not past the threshold.
         if (liveData == null) return false;
         var state = liveData.f();
         return state != null && state.isActive();
     }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
