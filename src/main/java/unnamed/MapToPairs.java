/*
 * Turns a map into a list of Kotlin Pairs in the map's iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public class MapToPairs extends MapUtilsBase
{
    public MapToPairs()
    {
    }

    /**
     * An empty map gives the shared empty list, a single entry goes through listOf, and larger
     * maps fill an ArrayList presized to the map's size.
     */
    public static <K, V> List<Pair<K, V>> toPairList(Map<? extends K, ? extends V> map) {
        int size = map.size();
        if (size == 0) {
            return CollectionsKt.emptyList();
        } else {
            Iterator iterator = map.entrySet().iterator();
            // Covers an iterator that yields nothing despite a non-zero size.
            if (!iterator.hasNext()) {
                return CollectionsKt.emptyList();
            } else {
                Map.Entry firstEntry = (Map.Entry) iterator.next();
                if (!iterator.hasNext()) {
                    return ListBuilderFactory.listOf(new Pair(firstEntry.getKey(), firstEntry.getValue()));
                } else {
                    ArrayList result = new ArrayList(size);

                    result.add(new Pair(firstEntry.getKey(), firstEntry.getValue()));

                    do {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        result.add(new Pair(entry.getKey(), entry.getValue()));
                    } while (iterator.hasNext());

                    return result;
                }
            }
        }
    }
}
