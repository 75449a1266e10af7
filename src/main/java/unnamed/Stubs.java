package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Stubs {
   /**
    * Marks a branch that no subtype can reach, as the exhaustive when of the Kotlin sources does.
    */
   public static void fail() {
      throw new NoWhenBranchMatchedException();
   }
}
