/*
 * Holds three color resource ids, copied once from the generated R class in a static initializer.
 * The third is the white color.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class ResourceIds3 {
   public static final int firstId;
   public static final int secondId;
   public static final int thirdId;

   static {
      firstId = R.color.firstId;
      secondId = R.color.secondId;
      thirdId = R.color.white;
   }
}
