/*
 * Lets a MutableState that holds a map be used as a Map itself. Reads go straight to the current
 * delegate. clear, put, putAll and a remove of a present key change the delegate in place, then
 * call setDelegate again with the same map, so whatever setDelegate does on assignment runs after
 * each change. The no-argument constructor starts with an empty HashMap.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Exposes the `Map&lt;K, V&gt;` held by a {@link MutableState} as a `Map&lt;K, V&gt;`.
 *
 * Every mutating call sets the current map on the state again so the change is published.
 */
public class DelegatingMap<K, V> extends MutableState<Map<K, V>> implements Map<K, V> {
    /**
     * Sets the current map to itself; the map is not replaced.
     */
    public final void refreshDelegate() {
        setDelegate(getDelegate());
    }


    @Override
    public void clear() {
        getDelegate().clear();
        refreshDelegate();
    }

    
    @Override
    public boolean containsKey(Object p0) {
        return getDelegate().containsKey(p0);
    }

    
    @Override
    public boolean containsValue(Object p0) {
        return getDelegate().containsValue(p0);
    }

    
    @Override
    public Set<Entry<K, V>> entrySet() {
        // Returns the delegate's own entry view; keySet and values likewise return the delegate's
        // views.
        return getDelegate().entrySet();
    }

    
    @Override
    public V get(Object p0) {
        return getDelegate().get(p0);
    }

    
    @Override
    public boolean isEmpty() {
        return getDelegate().isEmpty();
    }

    
    @Override
    public Set<K> keySet() {
        return getDelegate().keySet();
    }

    
    @Override
    public V put(K p0, V p1) {
        // The previous value, or null, is captured before the refresh and returned unchanged.
        var result = getDelegate().put(p0, p1);
        refreshDelegate();
        return result;
    }

    
    @Override
    public void putAll(Map<? extends K, ? extends V> p0) {
        getDelegate().putAll(p0);
        refreshDelegate();
    }

    
    @Override
    public V remove(Object p0) {
        // Only a present key triggers refreshDelegate; removing an absent key passes through
        // without setting the state again.
        if (getDelegate().containsKey(p0)) {
            var result = getDelegate().remove(p0);
            refreshDelegate();
            return result;
        } else {
            return getDelegate().remove(p0);
        }
    }

    
    @Override
    public int size() {
        return getDelegate().size();
    }

    
    @Override
    public Collection<V> values() {
        return getDelegate().values();
    }

    @Override
    public Map<K, V> getDelegate() {
        return super.getDelegate();
    }

    /**
     * Installs an empty HashMap, so reads work before any other map is set.
     */
    public DelegatingMap() {
        super();
        setDelegate(new HashMap<K, V>());
    }

    @Override
    public void setDelegate(Map<K, V> delegate) {
        super.setDelegate(delegate);
    }
}
