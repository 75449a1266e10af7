/*
 * Loader whose load returns whatever Factory.create returns on each call.
 */
package unnamed;

import java.util.List;

public final class EmptyItemSource implements Loader2 {
   @Override
   public final Object load() {
      List defaults = DefaultLists.EMPTY_LIST;
      return Factory.create();
   }
}
