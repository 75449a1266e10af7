/*
 * Each load call returns whatever Loaders.load produces.
 */
package unnamed;

import java.util.List;

/**
 * @see DefaultLists#values
 */
public final class ResultProvider2 implements Loader2 {
  @Override
  public final Object load() {
    List values = DefaultLists.values;
    return Loaders.load();
  }
}
