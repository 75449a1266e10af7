package unnamed;

import java.util.List;

public final class SecondsProvider implements Loader2 {
   @Override
   public final Object load() {
      List defaults = DefaultLists.DEFAULTS;
      // Returns the cache size, cast to int, as the loaded value.
      return (int)ConfigAccessor.getCacheSize();
   }
}
