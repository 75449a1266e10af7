package unnamed;

import java.util.Map;

/**
 * Iterator over the entries of an {@link EntryOwner}. The buffer holds keys and values
 * in alternating slots, so each step advances the index by two.
 */
public final class EntryIterator<K, V> extends NodeBaseIterator<K, V, Map.Entry<K, V>> {

    public final EntryOwner<K, V> map;

    public EntryIterator(EntryOwner<K, V> map) {
        this.map = map;
    }

    @Override
    public Map.Entry<K, V> next() {
        AssertHelper.check(hasNextKey());
        // Step past the key/value pair first, then read the entry from the two slots just skipped.
        setIndex(getIndex() + 2);
        return new MapEntry<K, V>(map, getBuffer()[getIndex() - 2], getBuffer()[getIndex() - 1]);
    }
}
