/*
 * Wraps a Message2 that resolveValue produces on demand. equals, hashCode and toString all forward
 * to the resolved message, not to the holder. LazyEntryIterator wraps a map's entry iterator and
 * swaps in a LazyEntry wherever an entry's value is a LazyFieldHolder. Callers therefore read the
 * resolved message through getValue, while other entries pass through unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class LazyFieldHolder extends LazyFieldBase {

    public Message2 value;

    @Override
    public boolean equals(Object obj) {
        // Compares the resolved message, not this holder, with obj.
        return getValue3().equals(obj);
    }


    public Message2 getValue3() {
        return resolveValue(value);
    }


    @Override
    public int hashCode() {
        return getValue3().hashCode();
    }


    @Override
    public String toString() {
        return getValue3().toString();
    }


    public static class LazyEntryIterator<K> implements Iterator<Map.Entry<K, Object>> {
        public Iterator<Map.Entry<K, Object>> iterator;

        public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
            this.iterator = iterator;
        }

        @Override
        public Map.Entry<K, Object> next() {
            Map.Entry entry = iterator.next();
            if (entry.getValue() instanceof LazyFieldHolder) {
                return new LazyEntry<>(entry);
            }
            return entry;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public void remove() {
            // Deletes from the underlying map through its own iterator.
            iterator.remove();
        }
    }


    public static class LazyEntry<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyFieldHolder> entry;

        public LazyEntry(Map.Entry<K, LazyFieldHolder> entry) {
            this.entry = entry;
        }

        /**
         * Returns the holder itself, without resolving it.
         */
        public LazyFieldHolder getLazyValue() {
            return entry.getValue();
        }

        @Override
        public K getKey() {
            return entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyFieldHolder val = entry.getValue();
            // A null holder yields null without resolving anything.
            if (val == null) {
                return null;
            }
            return val.getValue3();
        }

        @Override
        public Object setValue(Object value) {
            // Only a Message2 is stored, through assignValue on the existing holder. Any other
            // value goes to ErrorReporter.report instead.
            if (value instanceof Message2) {
                return entry.getValue().assignValue((Message2) value);
            } else {
                ErrorReporter.report("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
                return null;
            }
        }
    }

}
