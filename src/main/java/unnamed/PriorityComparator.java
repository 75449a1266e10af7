package unnamed;

import java.util.Comparator;

/**
 * Compares routes by their distance.
 */
public final class PriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object ka, Object kb) {
        // Orders routes by ascending distance, shortest first.
        return ComparisonUtils.compare(((RouteResult.Route) ka).getDistance(), ((RouteResult.Route) kb).getDistance());
    }
}
