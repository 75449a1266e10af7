/*
 * Lets callers use a LiveData's value directly as a Map while observers still see changes. Reads
 * delegate to the held map, and writes change it in place and then hand the same reference back to
 * setValue. Since LiveData.setValue must run on the main thread, every mutating method here
 * carries that rule too.
 */
package org.belrotro.routing.state.route.base.model;

import androidx.lifecycle.MutableLiveData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A Map view over the value held by the MutableLiveData. Every mutating call passes the same map back to setValue,
 * so each change goes through setValue.
 */
public class MutableMapLiveData<K, V> extends MutableLiveData<Map<K, V>> implements Map<K, V> {
    public MutableMapLiveData() {
        // Seeding an empty HashMap keeps getValue non-null, which every Map method in this class
        // relies on.
        setValue(new HashMap<K, V>());
    }

    private void notifyChange() {
        setValue(getValue());
    }

    @Override
    public void clear() {
        getValue().clear();
        notifyChange();
    }

    @Override
    public boolean containsKey(Object key) {
        return getValue().containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return getValue().containsValue(value);
    }

    /**
     * Returns the backing map's own view, so edits made through entrySet, keySet or values change
     * the map without notifying observers.
     */
    @Override
    public Set<Entry<K, V>> entrySet() {
        return getValue().entrySet();
    }

    @Override
    public V get(Object key) {
        return getValue().get(key);
    }

    @Override
    public boolean isEmpty() {
        return getValue().isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return getValue().keySet();
    }

    @Override
    public V put(K key, V value) {
        V v = getValue().put(key, value);
        notifyChange();
        return v;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> arg0) {
        getValue().putAll(arg0);
        notifyChange();
    }

    @Override
    public V remove(Object key) {
        // Only an actual removal notifies; a missing key falls through to a plain remove, which
        // returns null and triggers no notification.
        if (getValue().containsKey(key)) {
            V v = getValue().remove(key);
            notifyChange();
            return v;
        } else
            return getValue().remove(key);
    }

    @Override
    public int size() {
        return getValue().size();
    }

    @Override
    public Collection<V> values() {
        return getValue().values();
    }

    @Override
    public Map<K, V> getValue() {
        return (Map<K, V>) super.getValue();
    }

    @Override
    public void setValue(Map<K, V> value) {
        super.setValue(value);
    }
}
