/*
 * Compares two lists element by element with a caller-supplied test, and checks whether a list
 * holds any of several items.
 */
package org.belrotro.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ListUtilKt {

  /**
   * True for the same reference, including two nulls; false if only one is null or the sizes
   * differ. Otherwise elements are paired by index with zip, and the check stops at the first pair
   * the function rejects. Example: [1,2] and [1,3] with an equality test fail on the second pair,
   * while two empty lists are equal.
   */
  public static final <T>
  boolean contentsEqualBy(List<? extends T> list, List<? extends T> old,
      Function2<? super T, ? super T, Boolean> function) {
    if (list == old) {
      return true;
    } else if (!(list != null && old != null)) {
      return false;
    } else if (list.size() != old.size()) {
      return false;
    } else {
      Iterable pairs;
      Iterator iterator;

      pairs = (Iterable) CollectionsKt.zip(list, old);

      Object it;
      Pair pair;
      Object first;
      boolean result;
      if (pairs instanceof Collection && ((Collection) pairs).isEmpty()) {
        result = true;
        return result;
      }
      iterator = pairs.iterator();
      while (true) {
        if (iterator.hasNext()) {
          it = iterator.next();
          pair = (Pair) it;
          first = pair.getFirst();
          Object second = pair.getSecond();
          if (function.invoke((T) first, (T) second)) {
            continue;
          }

          result = false;
          break;
        }

        result = true;
        break;
      }
      return result;
    }
  }

  /**
   * True when the list holds at least one of the items (compared with equals); false for a null
   * or empty list.
   */
  @SafeVarargs
  public static <T> boolean containsAny(List<? extends T> list, T... items) {
    if (list == null) {
      return false;
    }
    // An empty items array returns false without searching.
    for (T item : items) {
      if (list.contains(item)) {
        return true;
      }
    }
    return false;
  }
}
