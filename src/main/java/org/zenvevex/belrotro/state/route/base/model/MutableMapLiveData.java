/*
 * Wraps a HashMap as the held value of its superclass s and exposes that value through the Map
 * interface, so callers can edit the map in place. Reads delegate straight to the current map.
 * Each mutating method edits the map and then calls notifyChange, which stores the same map again
 * through setValue.
 */
package org.zenvevex.belrotro.state.route.base.model;

import f.q.s;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MutableMapLiveData<K, V> extends s<Map<K, V>> implements Map<K, V> {
    public MutableMapLiveData() {
        super();
        // Seeding an empty map keeps getValue non-null, which every delegating method below relies
        // on.
        this.setValue(new HashMap<K, V>());
    }

    @Override
    public Map<K, V> getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(Map<K, V> map) {
        super.setValue(map);
    }

    // Re-posts the same map so observers are notified of in-place changes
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

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // Per the Map contract, these views are backed by the map, so edits made through entrySet,
        // keySet or values change it without calling notifyChange.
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
    public void putAll(Map<? extends K, ? extends V> map) {
        getValue().putAll(map);
        notifyChange();
    }

    @Override
    public V remove(Object key) {
        // Notifies only when the key was present; removing an absent key leaves the map unchanged
        // and stores nothing.
        if(getValue().containsKey(key)){
            V v = getValue().remove(key);
            notifyChange();
            return v;
        }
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
}
