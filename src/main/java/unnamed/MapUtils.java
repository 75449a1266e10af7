/*
 * Static helpers and base classes for Map implementations and views over them. capacityFor sizes a
 * HashMap so that an expected number of entries fits, and the safe lookups turn a key that the map
 * rejects by type or as null into false or null. EntrySetView, ValuesView and KeySetView send size
 * and emptiness queries to a backing map. ViewCachingMap builds its entry set and values view once
 * and then reuses them. The overridden bulk removals first try the inherited implementation; if
 * that throws UnsupportedOperationException, they fall back to working through the backing map's
 * key set.
 */
package unnamed;

import java.util.Objects;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapUtils {
    
    // Capacity that holds the expected size without rehashing at the default load factor.
    public static int capacityFor(int i) {
        // Small sizes are checked for being non-negative and get one spare slot, so 2 gives 3.
        if (i < 3) {
            Preconditions5.checkNonnegative(i, "expectedSize");
            return i + 1;
        }
        // Divides by the 0.75 load factor and rounds up, so 12 gives 16 and 100 gives 134. From
        // 2^30 upward the result is capped at Integer.MAX_VALUE.
        if (i < 1073741824) {
            return (int) Math.ceil(i / 0.75);
        }
        return Integer.MAX_VALUE;
    }

    public static boolean containsValue2(Map<?, ?> map, Object obj) {
        // Scans the values of the entries one by one until Iterators.contains finds a match.
        return Iterators.contains(
                valueIterator(map.entrySet().iterator()), obj);
    }

    public static boolean mapEquals(Map<?, ?> map, Object obj) {
        // The same reference returns true at once. Any other Map is equal when its entry set is
        // equal, and anything that is not a map gives false.
        if (map == obj) {
            return true;
        }
        if (obj instanceof Map) {
            Map map2 = (Map) obj;
            return map.entrySet().equals(map2.entrySet());
        }
        return false;
    }

    public static <K, V> Map.Entry<K, V> immutableEntry(
            K k, V v) {
        return new AbstractMap.SimpleImmutableEntry<>(k, v);
    }

    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize(
            int i) {
        return new HashMap<>(capacityFor(i));
    }

    public static boolean safeContainsKey(Map<?, ?> map, Object obj) {
        Objects2.checkNotNull(map);
        // Maps that refuse the key's type or a null key throw here, and that is reported as absent
        // instead of being passed on.
        try {
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    public static <V> V safeGet(Map<?, V> map, Object obj) {
        Objects2.checkNotNull(map);
        // As in safeContainsKey, a refused key gives null, so the caller cannot tell a refused key
        // from a stored null value.
        try {
            return map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return null;
        }
    }

    public static <V> V safeRemove(Map<?, V> map, Object obj) {
        Objects2.checkNotNull(map);
        // Same rule: a refused key removes nothing and returns null.
        try {
            return map.remove(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return null;
        }
    }

    public static String mapToString(Map<?, ?> map) {
        // Sized in advance from the entry count. The output looks like {a=1, b=2}, and an empty
        // map gives {}.
        StringBuilder builder = Strings.newStringBuilderForCollection(map.size());
        builder.append('{');
        boolean first = true;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // The separator goes before every entry except the first.
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
        }
        return builder.append('}').toString();
    }

    public static <K, V> Iterator<V> valueIterator(
            Iterator<Map.Entry<K, V>> it) {
        // Values are pulled lazily from the wrapped entry iterator, one per call.
        return new TransformedIterator<Map.Entry<K, V>, V>(it) {
            @Override
            public V transform(Map.Entry<K, V> entry) {
                return entry.getValue();
            }
        };
    }

    public static abstract class EntrySetView<K, V> extends
            SetUtils.ImprovedAbstractSet<Map.Entry<K, V>> {

        public abstract Map<K, V> backingMap();

        @Override
        public abstract boolean contains(Object obj);

        @Override
        public void clear() {
            backingMap().clear();
        }

        @Override
        public boolean isEmpty() {
            return backingMap().isEmpty();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            try {
                // Objects2.checkNotNull rejects a null collection before either path runs.
                return super.removeAll(Objects2.checkNotNull(collection));
            } catch (UnsupportedOperationException unused) {
                // The fallback hands the work to SetUtils.removeAllImpl together with an iterator
                // over the argument.
                return SetUtils.removeAllImpl(this, collection.iterator());
            }
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            try {
                return super.retainAll(Objects2.checkNotNull(collection));
            } catch (UnsupportedOperationException unused) {
                // Collects the keys of the argument entries that this set contains, then trims the
                // map down to those keys. Elements that are not entries are ignored.
                Set keys = SetUtils
                        .newHashSetWithExpectedSize(collection.size());
                for (Object next : collection) {
                    if (contains(next) && (next instanceof Map.Entry)) {
                        keys
                                .add(((Map.Entry) next).getKey());
                    }
                }
                return backingMap().keySet()
                        .retainAll(keys);
            }
        }

        @Override
        public int size() {
            return backingMap().size();
        }
    }

    public static class ValuesView<K, V> extends AbstractCollection<V> {
        public final Map<K, V> map;

        public ValuesView(Map<K, V> map) {
            this.map = Objects2.checkNotNull(map);
        }

        public final Map<K, V> backingMap() {
            return this.map;
        }

        @Override
        public void clear() {
            backingMap().clear();
        }

        @Override
        public boolean contains(Object obj) {
            return backingMap().containsValue(obj);
        }

        @Override
        public boolean isEmpty() {
            return backingMap().isEmpty();
        }

        @Override
        public Iterator<V> iterator() {
            return MapUtils.valueIterator(backingMap().entrySet().iterator());
        }

        @Override
        public boolean remove(Object obj) {
            try {
                return super.remove(obj);
            } catch (UnsupportedOperationException unused) {
                // Removes only the first entry whose value matches, comparing with Objects.equals
                // so that a null value matches null. Returning right away stops the iteration once
                // the map has changed.
                for (Map.Entry<K, V> entry : backingMap().entrySet()) {
                    if (Objects.equals(obj, entry.getValue())) {
                        backingMap().remove(entry.getKey());
                        return true;
                    }
                }
                return false;
            }
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            try {
                return super.removeAll(Objects2.checkNotNull(collection));
            } catch (UnsupportedOperationException unused) {
                // Keys are gathered first and removed afterwards, so the entry set is not changed
                // while it is being iterated.
                HashSet hashSet = new HashSet();
                for (Map.Entry<K, V> next : backingMap().entrySet()) {
                    if (collection.contains(next.getValue())) {
                        hashSet.add(next.getKey());
                    }
                }
                return backingMap().keySet().removeAll(hashSet);
            }
        }
 
        @Override
        public boolean retainAll(Collection<?> collection) {
            try {
                return super.retainAll(Objects2.checkNotNull(collection));
            } catch (UnsupportedOperationException unused) {
                // Keeps each entry whose value is in the argument. For example, with {a=1, b=2}
                // and [2], only b is collected, so a is dropped.
                HashSet hashSet = new HashSet();
                for (Map.Entry<K, V> next : backingMap().entrySet()) {
                    if (collection.contains(next.getValue())) {
                        hashSet.add(next.getKey());
                    }
                }
                return backingMap().keySet().retainAll(hashSet);
            }
        }

        @Override
        public int size() {
            return backingMap().size();
        }
    }

    public static class KeySetView<K, V> extends
            SetUtils.ImprovedAbstractSet<K> {
        public final Map<K, V> map;

        public KeySetView(Map<K, V> map) {
            this.map = Objects2.checkNotNull(map);
        }

        public Map<K, V> backingMap() {
            return this.map;
        }

        @Override
        public boolean contains(Object obj) {
            return backingMap().containsKey(obj);
        }

        @Override
        public Iterator<K> iterator() {
            // Iteration is handed to the map's own key set, so the view follows later changes to
            // the map.
            return backingMap().keySet().iterator();
        }

        @Override
        public boolean isEmpty() {
            return backingMap().isEmpty();
        }

        @Override
        public int size() {
            return backingMap().size();
        }
    }

    public static abstract class ViewCachingMap<K, V> extends AbstractMap<K, V> {
        /**
         * Both caches are filled on the first call to entrySet or values and reused after that.
         * Subclasses supply the entry set through createEntrySet.
         */
        public transient Set<Map.Entry<K, V>> entries;
        public transient Collection<V> values;

        public abstract Set<Map.Entry<K, V>> createEntrySet();

        public Collection<V> createValues() {
            return new ValuesView<>(this);
        }

        @Override
        public Set<Map.Entry<K, V>> entrySet() {
            Set<Map.Entry<K, V>> set = this.entries;
            if (set == null) {
                set = createEntrySet();
                this.entries = set;
            }
            return set;
        }

        @Override
        public Collection<V> values() {
            Collection<V> collection = this.values;
            if (collection == null) {
                collection = createValues();
                this.values = collection;
            }
            return collection;
        }
    }
}
