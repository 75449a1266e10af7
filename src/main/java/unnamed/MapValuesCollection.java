/*
 * Live view over a ValueMap's values. size, contains, clear and iteration all delegate to the
 * backing map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection<K, V> extends AbstractValueCollection<V> implements Collection<V>, SharedContentSource {
  public final ValueMap<K, V> backingMap;

  public MapValuesCollection(ValueMap<K, V> map) {
    this.backingMap = map;
  }

  @Override
  public int size() {
    return backingMap.size();
  }

  @Override
  public boolean add(V value) {
    // A value has no key to be stored under, so adding through this view is rejected.
    throw new UnsupportedOperationException();
  }

  @Override
  public void clear() {
    // Empties the backing map itself, not a copy.
    backingMap.clear();
  }

  @Override
  public boolean contains(Object value) {
    return backingMap.containsValue(value);
  }

  @Override
  public Iterator<V> iterator() {
    return new ValueIterator<>(backingMap);
  }
}
