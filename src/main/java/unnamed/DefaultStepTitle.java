package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class DefaultStepTitle {
   public static final int contentLayoutId;

   static {
      // Android resource id, taken from the generated R.
      contentLayoutId = R.string.contentLayoutId;
   }
}
