/*
 * Orders RouteResult.Route objects by ascending distance. Kotlin's compareValues is used, so a
 * null distance sorts before any value.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares routes by their distance.
 */
public final class PriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object ka, Object kb) {
        return ComparisonsKt.compareValues(((RouteResult.Route) ka).getDistance(), ((RouteResult.Route) kb).getDistance());
    }
}
