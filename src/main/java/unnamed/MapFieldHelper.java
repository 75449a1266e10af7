/*
 * Adapts evb maps to the gvb operations: casting, creating a map from evb.d(), calling l, testing
 * k, merging and sizing. mergeMaps copies the target with n before adding the other map's entries
 * through m, and computeSerializedSize sums bvb's a over every entry.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class MapFieldHelper implements gvb {
    @Override
    public Object a(Object map, Object other) {
        return mergeMaps(map, other);
    }

    @Override
    public bvb.a<?, ?> b(Object entry) {
        return ((bvb) entry).c();
    }

    @Override
    public Map<?, ?> c(Object map) {
        return (evb) map;
    }

    @Override
    public Object d(Object prototype) {
        // Ignores the prototype argument and always returns n applied to evb.d().
        return evb.d().n();
    }

    @Override
    public Map<?, ?> e(Object map) {
        return (evb) map;
    }

    @Override
    public Object f(Object map) {
        ((evb) map).l();
        return map;
    }

    @Override
    public int g(int i, Object map, Object entry) {
        return computeSerializedSize(i, map, entry);
    }

    @Override
    public boolean h(Object map) {
        return !((evb) map).k();
    }

    public static <K, V> int computeSerializedSize(int i, Object mapObject, Object entryObject) {
        evb map = (evb) mapObject;
        bvb entryType = (bvb) entryObject;
        // An empty map sizes to zero; otherwise each entry adds bvb's a with the same i.
        if (map.isEmpty()) {
            return 0;
        }
        int size = 0;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            size += entryType.a(i, entry.getKey(), entry.getValue());
        }
        return size;
    }

    public static <K, V> evb<K, V> mergeMaps(Object mapObject, Object otherObject) {
        evb map = (evb) mapObject;
        evb other = (evb) otherObject;
        // An empty other returns map untouched, so no copy is made even when k is false.
        if (!other.isEmpty()) {
            // A map that is not mutable is copied before merging into it.
            if (!map.k()) {
                map = map.n();
            }
            map.m(other);
        }
        return map;
    }
}
