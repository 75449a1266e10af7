/*
 * Builds a source list: sources named by recent shortcuts come first, most recent first and capped
 * at limit, followed by the fallback list, with each id kept only at its first position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

public final class ListMerger
{

    public static final List<SummarySource> merge(List<SummarySource> fallback, List<SummarySource> sources, List<RecentShortcut> shortcuts, int limit)
    {
        Iterable<SummarySource> sourceIterable = (Iterable) sources;
        // Map capacity comes from the source count and is at least 16; the LinkedHashMap keeps
        // insertion order, and a later source with a duplicate id replaces the earlier one.
        int capacity = RangesKt.coerceAtLeast(SpotSearch.mapCapacity(CollectionsKt.collectionSizeOrDefault(sourceIterable, 10)), 16);
        Map sourcesById = new LinkedHashMap<>(capacity);
        for (Object source : sourceIterable) {
            sourcesById.put(((SummarySource) source).getId(), source);
        }

        // Most recently used shortcuts first.
        Iterable sortedShortcuts = (Iterable) CollectionsKt.sortedWith((Iterable) shortcuts, new Comparator() {
            @Override
            public final int compare(Object first, Object second)
            {
                return ComparisonUtils.compareValues(((RecentShortcut) second).getLastUsedAt(), ((RecentShortcut) first).getLastUsedAt());
            }
        });
        ArrayList matched = new ArrayList<>();
        for (RecentShortcut shortcut : (Iterable<RecentShortcut>) sortedShortcuts) {
            // Shortcuts whose source id is not among the sources are dropped here.
            SummarySource source = (SummarySource) sourcesById.get(shortcut.getSourceId());
            if (source != null) {
                matched.add(source);
            }
        }

        // Repeated shortcuts for one source keep only their most recent position.
        HashSet seenIds = new HashSet<>();
        ArrayList distinctMatched = new ArrayList<>();
        Iterator iterator = matched.iterator();
        while (iterator.hasNext()) {
            Object source = iterator.next();
            if (seenIds.add(((SummarySource) source).getId())) {
                distinctMatched.add(source);
            }
        }

        // A negative limit takes nothing. Example: sorted matches A, B with limit 1 and fallback
        // B, D give A, B, D; the second pass drops fallback entries already taken and fallback
        // entries with repeated ids.
        Iterable combined = (Iterable) CollectionsKt.plus((Collection) CollectionsKt.take(distinctMatched, RangesKt.coerceAtLeast(limit, 0)), (Iterable) fallback);
        HashSet seenCombinedIds = new HashSet<>();
        ArrayList result = new ArrayList<>();
        for (Object source : combined) {
            if (seenCombinedIds.add(((SummarySource) source).getId())) {
                result.add(source);
            }
        }
        return result;
    }
}
