/*
 * Static helpers over Iterable that take fast paths for List, SortedSet, RandomAccess lists and
 * Collection, and otherwise hand the iterator to Iterators. retainIf on a random-access list
 * compacts it in place through retainIfInList, which falls back to removeInRange when the list
 * refuses set.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;
import java.util.SortedSet;

public final class IterableUtils {

  public static <T> boolean matches(Iterable<T> iterable, ItemPredicate<? super T> predicate) {
    return Iterators.matches(iterable.iterator(), predicate);
  }

  public static Object[] toArray(Iterable<?> iterable) {
    return toCollection(iterable).toArray();
  }

  /**
   * Returns the same instance when it is already a Collection, so toArray then uses that
   * collection's own toArray; other iterables are copied into a new list.
   */
  public static <E> Collection<E> toCollection(Iterable<E> iterable) {
    return (iterable instanceof Collection)
        ? (Collection<E>) iterable
        : Lists.newArrayList(iterable.iterator());
  }

  @Nullable

  public static <T> T getNextOrDefault(Iterable<? extends T> iterable, @Nullable T defaultValue) {
    return Iterators.getNext(iterable.iterator(), defaultValue);
  }

  /**
   * Empty lists go to ExceptionHelper.throwNoSuchElement before any index is read; an empty
   * SortedSet makes last throw NoSuchElementException.
   */
  public static <T> T getLast(Iterable<T> iterable) {
    if (iterable instanceof List) {
      List<T> list = (List<T>) iterable;
      if (list.isEmpty()) {
        ExceptionHelper.throwNoSuchElement();
        return null;
      }
      return getLastElement(list);
    }
    if (iterable instanceof SortedSet) {
      SortedSet<T> sortedSet = (SortedSet<T>) iterable;
      return sortedSet.last();
    }
    return Iterators.getLast(iterable.iterator());
  }

  @Nullable

  public static <T> T getLastOrDefault(
      Iterable<? extends T> iterable, @Nullable T defaultValue) {
    if (iterable instanceof Collection) {
      Collection<? extends T> collection = (Collection<? extends T>) iterable;
      if (collection.isEmpty()) {
        return defaultValue;
      } else if (iterable instanceof List) {
        return getLastElement((List<? extends T>) iterable);
      } else if (iterable instanceof SortedSet) {
        SortedSet<? extends T> sortedSet = (SortedSet<? extends T>) iterable;
        return sortedSet.last();
      }
    }
    return Iterators.getLastOrDefault(iterable.iterator(), defaultValue);
  }

  /**
   * Callers check for emptiness first; an empty list would make get receive -1.
   */
  public static <T> T getLastElement(List<T> list) {
    return list.get(list.size() - 1);
  }

  public static <T> T getOnlyElement(Iterable<T> iterable) {
    return Iterators.getOnlyElement(iterable.iterator());
  }

  public static <T> boolean retainIf(Iterable<T> iterable, ItemPredicate<? super T> retainFrom) {
    if (iterable instanceof RandomAccess && iterable instanceof List) {
      return retainIfInList((List<T>) iterable, Checks.notPredicate(retainFrom));
    }
    return Iterators.retainIf(iterable.iterator(), retainFrom);
  }

  /**
   * Copies each kept element down to slot newSize and clears the tail at the end, returning true
   * when anything was removed. For a, b, c, d with b and c removed, a stays at 0 and d is set at
   * 1. The sublist from 2 is then cleared, leaving a, d, and 4 != 2 returns true.
   */
  public static <T> boolean retainIfInList(List<T> list, ItemPredicate<? super T> removeFrom) {
    int newSize = 0;
    int i;
    for (i = 0; i < list.size(); i++) {
      T element = list.get(i);
      if (!removeFrom.apply(element)) {
        if (i > newSize) {
          try {
            list.set(newSize, element);
          } catch (UnsupportedOperationException slowCopyNeeded) {
            removeInRange(list, removeFrom, newSize, i);
            return true;
          } catch (
              @SuppressWarnings("UnusedException")
              IllegalArgumentException slowCopyNeeded) {
            removeInRange(list, removeFrom, newSize, i);
            return true;
          }
        }
        newSize++;
      }
    }
    list.subList(newSize, list.size()).clear();
    return i != newSize;
  }

  /**
   * Fallback for {@code List<T>} instances that do not support {@code set}.
   */
  public static <T> void removeInRange(
      List<T> list, ItemPredicate<? super T> removeFrom, int min, int max) {
    // Walks from the end so that removals do not shift indexes still to be visited, and handles
    // the tail past max before [min, max) so that max still points at the same element.
    for (int i = list.size() - 1; i > max; i--) {
      if (removeFrom.apply(list.get(i))) {
        list.remove(i);
      }
    }
    // elements in [min, max) were already copied down or are to be removed
    for (int i = max - 1; i >= min; i--) {
      list.remove(i);
    }
  }
}
