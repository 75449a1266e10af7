/*
 * A lazy field that holds a MessageLite. equals, hashCode and toString all work on the message
 * returned by getValueCopy. The nested LazyEntry and LazyEntryIterator let code walking a map see
 * the message in place of the holder object. The iterator wraps only entries whose value is a
 * LazyFieldHolder2 and passes every other entry through unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class LazyFieldHolder2 extends LazyFieldLite {

    public MessageLite value;

    public static class LazyEntry<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyFieldHolder2> entry;

        public LazyEntry(Map.Entry<K, LazyFieldHolder2> entry) {
            this.entry = entry;
        }

        @Override
        public K getKey() {
            return entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyFieldHolder2 field = entry.getValue();
            // A null holder gives null rather than failing; otherwise the caller gets the holder's
            // message, not the holder itself.
            return field == null ? null : field.getValueCopy();
        }

        @Override
        public Object setValue(Object newValue) {
            // Only MessageLite values are stored, through the holder's setValue. Anything else is
            // logged and returns null, and the entry is left unchanged.
            if (newValue instanceof MessageLite) {
                return entry.getValue().setValue((MessageLite) newValue);
            }
            Logger7.error(
                    "LazyField now only used for MessageSet, and the value of MessageSet must be an instance of"
                            + " MessageLite"
            );
            return null;
        }

        /**
         * Gives access to the holder itself, bypassing the conversion done by getValue.
         */
        public LazyFieldHolder2 getLazyValue() {
            return entry.getValue();
        }
    }

    public static class LazyEntryIterator<K> implements Iterator<Map.Entry<K, Object>> {
        public Iterator<Map.Entry<K, Object>> delegate;

        public LazyEntryIterator(Iterator<Map.Entry<K, Object>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map.Entry<K, Object> next() {
            Map.Entry<K, ?> entry = delegate.next();
            // The value type is checked per entry, so one map can mix lazy and plain values.
            return ((Map.Entry<?, ?>) entry).getValue() instanceof LazyFieldHolder2
                    ? new LazyEntry<>((Map.Entry<K, LazyFieldHolder2>) entry)
                    : (Map.Entry<K, Object>) entry;
        }

        @Override
        public void remove() {
            // Removal goes to the underlying iterator, so it removes the entry from the map being
            // iterated.
            delegate.remove();
        }
    }

    @Override
    public boolean equals(Object o) {
        // The message is compared directly with o, so equality is decided by the message's own
        // equals.
        MessageLite valueOrNull = getValueCopy();
        return valueOrNull.equals(o);
    }

    public MessageLite getValueCopy() {
        return getValue(value);
    }

    @Override
    public int hashCode() {
        return getValueCopy().hashCode();
    }

    @Override
    public String toString() {
        return getValueCopy().toString();
    }
}
