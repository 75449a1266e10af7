/*
 * Natural-order comparator exposed as the singleton a. reversed returns the separate
 * ReverseNaturalOrder.INSTANCE, and each thenComparing variant delegates to the static helpers in
 * java.util.Comparator$_CC that supply the interface's default chaining behaviour.
 */
package unnamed;

import java.util.Comparator$_CC;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

/**
 * Shared natural-order comparator implementing java.util.Comparator.
 * compare casts both arguments to Comparable, so a non-Comparable argument throws
 * ClassCastException and a null first argument throws NullPointerException.
 */
public final class c2d implements Comparator {
  /**
   * The class holds no state, so this one instance can serve every caller.
   */
  public static final c2d a = new c2d();

  public int compare(Comparable<Object> first, Comparable<Object> second) {
    return first.compareTo(second);
  }

  @Override
  public int compare(Object o, Object o2) {
    // The raw override casts both arguments and calls the typed overload, so the result has the
    // same sign as first.compareTo(second).
    return compare((Comparable) o, (Comparable) o2);
  }

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    // Returns a separate reverse singleton instead of wrapping this comparator; the double cast
    // only bridges the generic types.
    return (Comparator<Comparable<Object>>) (Comparator) ReverseNaturalOrder.INSTANCE;
  }

  @Override
  public Comparator thenComparing(Comparator comparator) {
    // The chained comparator uses this ordering first and consults the argument only when two
    // values compare equal.
    return Comparator$_CC.$default$thenComparing(this, comparator);
  }

  @Override
  public Comparator thenComparingDouble(ToDoubleFunction function) {
    return Comparator$_CC.$default$thenComparingDouble(this, function);
  }

  @Override
  public Comparator thenComparingInt(ToIntFunction function) {
    return Comparator$_CC.$default$thenComparingInt(this, function);
  }

  @Override
  public Comparator thenComparingLong(ToLongFunction function) {
    return Comparator$_CC.$default$thenComparingLong(this, function);
  }

  @Override
  public Comparator thenComparing(Function function) {
    return Comparator$_CC.$default$thenComparing(this, function);
  }

  @Override
  public Comparator thenComparing(Function function, Comparator comparator) {
    return Comparator$_CC.$default$thenComparing(this, function, comparator);
  }

}
