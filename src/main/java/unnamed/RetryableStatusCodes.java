package unnamed;

import java.util.Set;

public final class RetryableStatusCodes {
    /**
     * Codes 408, 429 and 500 through 599 inclusive, 102 codes in all.
     */
    public static final Set<Integer> CODES = SetsKt.plus(Sets.setOf(new Integer[]{408, 429}), new IntRange(500, 599));

    public static final Set getCodes() {
        return CODES;
    }
}
