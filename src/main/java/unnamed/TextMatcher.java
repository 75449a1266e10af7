/*
 * Returns true only when both strings are non-null and equal after trimming, and either confirmed
 * is set or rank is 3.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextMatcher {
    public static final TextMatcher INSTANCE = new TextMatcher();

    public static final boolean isMatch(String artistName, String trackName, boolean confirmed, Integer rank) {
        if (artistName == null || trackName == null) {
            return false;
        }
        if (!Intrinsics.areEqual(StringsKt.trim(artistName).toString(), StringsKt.trim(trackName).toString())) {
            return false;
        }
        // Example: " A " and "A" with confirmed false match when rank is 3, but not when rank is
        // null or 2.
        return confirmed || (rank != null && rank.intValue() == 3);
    }
}
