/*
 * A LiveData whose value is a HashMap and which is itself a Map, so writes through the Map methods
 * also notify observers. Each Map call acts on the current value, and the mutating ones then call
 * setValue with that same map, which LiveData dispatches as a new value.
 */
package org.belrotro.routing.state.base.model;

import androidx.lifecycle.MutableLiveData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MutableMapLiveData<K, V> extends MutableLiveData<Map<K, V>> implements Map<K, V> {
    public MutableMapLiveData() {
        super();
        // Starts with an empty map, so getValue stays non-null unless setValue(null) is called.
        setValue(new HashMap<>());
    }

    private void notifyChange() {
        // Re-posting the same instance still notifies; LiveData's setValue must run on the main
        // thread, so each mutating method inherits that rule.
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
    public Set<Entry<K, V>> entrySet() {
        // Changes made through the returned view, like those through keySet and values, alter the
        // map but send no notification.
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
        final V result = getValue().put(key, value);
        notifyChange();
        return result;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> from) {
        getValue().putAll(from);
        notifyChange();
    }

    @Override
    public V remove(Object key) {
        // Notifies only when the key was present; a miss falls through to a plain remove that
        // changes nothing and sends no update.
        if (getValue().containsKey(key)) {
            V result = getValue().remove(key);
            notifyChange();
            return result;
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

    @Override
    public Map<K, V> getValue() {
        return (Map<K, V>) super.getValue();
    }

    @Override
    public void setValue(Map<K, V> value) {
        super.setValue(value);
    }
}
