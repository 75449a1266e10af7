package unnamed;

import java.util.Comparator;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders pairs by their size value, largest first.
 */
public final class SizeDescComparator<T>
        implements Comparator<Pair> {
    @Override
    public final int compare(Pair a, Pair b) {
        // The arguments are swapped to get descending order. Both second values must be Long, or
        // the cast throws.
        return ComparisonsKt.compareValues((Long) b.getSecond(), (Long) a.getSecond());
    }
}
