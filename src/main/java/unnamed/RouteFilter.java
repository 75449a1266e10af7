/*
 * Picks at most 10 items that are unread and farther than threshold, drawn from the first limit
 * groups, scanning lazily so work stops at the tenth match.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class RouteFilter {
    public static final RouteFilter.Companion Companion = new RouteFilter.Companion();

    public static boolean isUnreadBeyond(double threshold, CacheItemSnapshot item) {
        return item.getDistance() > threshold && !item.isRead();
    }

    public static Sequence asSequence(List list) {
        return CollectionsKt.asSequence((Iterable) list);
    }

    public final List<CacheItemSnapshot> filterRoutes(int limit, double threshold, List<? extends List<CacheItemSnapshot>> groups) {
        // For example, limit 2 with groups [[a, b], [c], [d]] examines only a, b and c, and an
        // item whose distance equals threshold is dropped.
        return Sequences.toList(Sequences.take(Sequences.filter(Sequences.flatMap(CollectionsKt.asSequence((Iterable) CollectionsKt.take((Iterable) groups, limit)), RouteFilter::asSequence), item -> isUnreadBeyond(threshold, (CacheItemSnapshot) item)), 10));
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
