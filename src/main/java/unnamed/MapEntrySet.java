package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Entry-set base whose contains and remove accept any object. Only Map.Entry instances reach
 * containsEntry or removeEntry. Anything else yields false.
 */
public abstract class MapEntrySet<E extends Map.Entry<? extends K, ? extends V>, K, V> extends e4<E> {
  /**
   * Checks whether the map entrySet contains entry
   *
   * @param entry an entry to check
   * @return whether the set contains [entry]
   */
  public abstract boolean containsEntry(Map.Entry<? extends K, ? extends V> entry);

  /**
   * Removes entry from the map entrySet
   *
   * @param entry an entry to remove
   * @return true if an entry was removed
   */
  public abstract boolean removeEntry(Map.Entry<? extends K, ? extends V> entry);

  @Override
  public final boolean contains(Object element) {
    if (!(element instanceof Map.Entry)) {
      return false;
    }
    return containsNonNullEntry((E) (Map.Entry) element);
  }

  /**
   * Checks whether the map entrySet contains non null [entry]
   *
   * @param entry an entry to check
   * @return whether the set contains [entry]
   */
  public final boolean containsNonNullEntry(E entry) {
    // A null entry returns false without calling containsEntry.
    if (!Objects.nonNull(Objects.nonNull(entry) ? entry : null)) {
      return false;
    }

    return containsEntry(entry);
  }
  /**
   * Removes non null entry from the map entrySet
   *
   * @param entry an entry to remove
   * @return true if an entry was removed
   */
  public final boolean removeNonNullEntry(E entry) {
    // A null entry returns false without calling removeEntry, so nothing is removed.
    if (!Objects.nonNull(Objects.nonNull(entry) ? entry : null)) {
      return false;
    }

    return removeEntry(entry);
  }

  @Override
  public final boolean remove(Object element) {
    if (!(element instanceof Map.Entry)) {
      return false;
    }
    return removeNonNullEntry((E) (Map.Entry) element);
  }
}
