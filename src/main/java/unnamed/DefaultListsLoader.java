/*
 * Loader2 implementation whose load result is whatever FeatureStateHolder.isEnabled() returns.
 */
package unnamed;

import java.util.List;

public final class DefaultListsLoader implements Loader2 {
  @Override
  public final Object load() {
    List defaults = DefaultLists.EMPTY_LIST;
    return FeatureStateHolder.isEnabled();
  }
}
