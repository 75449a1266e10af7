/*
 * Fixed set of HTTP status codes: 408, 429 and every code from 500 through 599, since IntRange
 * includes both ends.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;

public final class RetryableStatusCodes {
    public static final Set<Integer> CODES = SetsKt.plus(SetsKt.setOf(new Integer[]{408, 429}), (Iterable<Integer>) new IntRange(500, 599));

    public static final Set getCodes() {
        return CODES;
    }
}
