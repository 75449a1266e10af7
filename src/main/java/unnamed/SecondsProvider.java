/*
 * Returns ConfigAccessor.getCacheSize() cast to int and boxed as the Loader2 result.
 */
package unnamed;

import java.util.List;

public final class SecondsProvider implements Loader2 {
   @Override
   public final Object load() {
      List defaults = DefaultLists.EMPTY_LIST;
      return (int)ConfigAccessor.getCacheSize();
   }
}
