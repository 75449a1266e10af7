/*
 * Builds an m77 over a file with a u77 direction: j picks BOTTOM_UP and k picks TOP_DOWN, both
 * through i.
 */
package unnamed;

import java.io.File;

public class x77 extends w77 {
   public static final m77 j(File file) {
      return i(file, u77.BOTTOM_UP);
   }

   public static m77 k(File file) {
      return i(file, u77.TOP_DOWN);
   }

   public static final m77 i(File file, u77 direction) {
      return new m77(file, direction);
   }
}
