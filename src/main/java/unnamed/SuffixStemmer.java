/*
 * Strips word endings from the text buffer held by StemProgram. stem saves the cursor, lets
 * markRegions compute regionEnd and regionStart, and stops there if limit lies before regionEnd.
 * Otherwise it bars backward matching from going before regionEnd and runs four suffix tables in
 * the order D, B, A, C. Each match method asks findAmong for an entry of its table and calls
 * slice_del when the returned code is 1; only the D pass also requires the match to lie at or
 * after regionStart. The cursor and backward limit are restored before stem returns.
 */
package unnamed;

public class SuffixStemmer extends StemProgram {

    /**
     * Both start at limit in markRegions and move earlier only when the scan finds the matching
     * boundary. regionEnd caps how far back stem lets suffix matching go, and regionStart gates
     * deletions in matchSuffixesD.
     */
    public int regionStart;
    public int regionEnd;

    /**
     * Declared before the tables because each SuffixEntry is built with this instance. Static
     * initializers run in textual order, so moving it below them would pass null into every entry.
     */
    public static final SuffixStemmer instance = new SuffixStemmer();

    /**
     * Each entry's second argument is -1 or the index of an earlier entry in this same table, and
     * each third argument is 1. The table has 23 entries, the count that matchSuffixesA passes to
     * findAmong, so adding or removing an entry means updating that count too.
     */
    public static final SuffixEntry[] suffixesA = {
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 0, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 8, 1, "", instance),
            new SuffixEntry("", 8, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 12, 1, "", instance),
            new SuffixEntry("", 12, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance)
    };
    /**
     * 71 entries, matching the count in matchSuffixesB; back-references to earlier indices follow
     * the same rule as in suffixesA.
     */
    public static final SuffixEntry[] suffixesB = {
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 0, 1, "", instance),
            new SuffixEntry("", 0, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 6, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 8, 1, "", instance),
            new SuffixEntry("", 8, 1, "", instance),
            new SuffixEntry("", 8, 1, "", instance),
            new SuffixEntry("", 8, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 13, 1, "", instance),
            new SuffixEntry("", 13, 1, "", instance),
            new SuffixEntry("", 15, 1, "", instance),
            new SuffixEntry("", 16, 1, "", instance),
            new SuffixEntry("", 13, 1, "", instance),
            new SuffixEntry("", 13, 1, "", instance),
            new SuffixEntry("", 19, 1, "", instance),
            new SuffixEntry("", 19, 1, "", instance),
            new SuffixEntry("", 13, 1, "", instance),
            new SuffixEntry("", 22, 1, "", instance),
            new SuffixEntry("", 22, 1, "", instance),
            new SuffixEntry("", 24, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 29, 1, "", instance),
            new SuffixEntry("", 30, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 34, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 38, 1, "", instance),
            new SuffixEntry("", 38, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 43, 1, "", instance),
            new SuffixEntry("", 43, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 48, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 51, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 57, 1, "", instance),
            new SuffixEntry("", 58, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 62, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 64, 1, "", instance),
            new SuffixEntry("", 65, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 69, 1, "", instance)
    };
    /**
     * 40 entries, matching the count in matchSuffixesC; back-references follow the same rule as in
     * suffixesA.
     */
    public static final SuffixEntry[] suffixesC = {
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 5, 1, "", instance),
            new SuffixEntry("", 5, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 10, 1, "", instance),
            new SuffixEntry("", 10, 1, "", instance),
            new SuffixEntry("", 10, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 15, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 22, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", 29, 1, "", instance),
            new SuffixEntry("", 29, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", 36, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance),
            new SuffixEntry("", 27, 1, "", instance)
    };
    /**
     * 57 entries, matching the count in matchSuffixesD; back-references follow the same rule as in
     * suffixesA.
     */
    public static final SuffixEntry[] suffixesD = {
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 3, 1, "", instance),
            new SuffixEntry("", 4, 1, "", instance),
            new SuffixEntry("", 4, 1, "", instance),
            new SuffixEntry("", 3, 1, "", instance),
            new SuffixEntry("", 3, 1, "", instance),
            new SuffixEntry("", 8, 1, "", instance),
            new SuffixEntry("", 3, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 11, 1, "", instance),
            new SuffixEntry("", 12, 1, "", instance),
            new SuffixEntry("", 12, 1, "", instance),
            new SuffixEntry("", 11, 1, "", instance),
            new SuffixEntry("", 11, 1, "", instance),
            new SuffixEntry("", 16, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 18, 1, "", instance),
            new SuffixEntry("", 18, 1, "", instance),
            new SuffixEntry("", 20, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 23, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 25, 1, "", instance),
            new SuffixEntry("", 26, 1, "", instance),
            new SuffixEntry("", 26, 1, "", instance),
            new SuffixEntry("", 25, 1, "", instance),
            new SuffixEntry("", 29, 1, "", instance),
            new SuffixEntry("", 30, 1, "", instance),
            new SuffixEntry("", 25, 1, "", instance),
            new SuffixEntry("", 25, 1, "", instance),
            new SuffixEntry("", 33, 1, "", instance),
            new SuffixEntry("", 25, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 40, 1, "", instance),
            new SuffixEntry("", 40, 1, "", instance),
            new SuffixEntry("", 40, 1, "", instance),
            new SuffixEntry("", 43, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 45, 1, "", instance),
            new SuffixEntry("", -1, 1, "", instance),
            new SuffixEntry("", 47, 1, "", instance),
            new SuffixEntry("", 48, 1, "", instance),
            new SuffixEntry("", 48, 1, "", instance),
            new SuffixEntry("", 48, 1, "", instance),
            new SuffixEntry("", 48, 1, "", instance),
            new SuffixEntry("", 52, 1, "", instance),
            new SuffixEntry("", 48, 1, "", instance),
            new SuffixEntry("", 47, 1, "", instance),
            new SuffixEntry("", 47, 1, "", instance)
    };

    /**
     * Passed with the bounds 1377 and 1413 to every grouping test in markRegions.
     */
    public static final char[] separators = {};

    /**
     * Any two SuffixStemmer objects are equal regardless of their cursor or region fields.
     * hashCode is derived from the class name alone, so it agrees with equals.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof SuffixStemmer);
    }

    @Override
    public int hashCode() {
        return SuffixStemmer.class.getName().hashCode();
    }

    /**
     * Returns false without touching the word when limit is below regionEnd. Otherwise it runs all
     * four passes and returns true whatever they match, because their results are ignored.
     * Example: with cursor 0, limit 8 and regionEnd 5, the check passes because 8 is not below 5,
     * and limit_backward moves from 0 to 5 for the passes.
     */
    @Override
    public boolean stem() {
        int start = cursor;
        markRegions();
        limit_backward = start;
        int end = limit;
        cursor = end;
        int boundary = regionEnd;
        if (end < boundary) {
            return false;
        }
        // suffix rules only look back as far as regionEnd
        limit_backward = boundary;
        cursor = end;
        // Each pass begins again from limit, so a deletion or a failed match in one pass does not
        // shift the starting point of the next. The order D, B, A, C decides which endings are
        // examined after earlier ones were removed.
        matchSuffixesD();
        cursor = limit;
        matchSuffixesB();
        cursor = limit;
        matchSuffixesA();
        cursor = limit;
        matchSuffixesC();
        // Puts back the caller's backward limit and cursor, so only deletions and the two region
        // fields remain changed.
        limit_backward = start;
        cursor = start;
        return true;
    }

    /**
     * Sets regionEnd and regionStart by scanning the word; the cursor is restored afterwards.
     */
    public final boolean markRegions() {
        // Defaulting both marks to limit means that a scan reaching limit first keeps that mark at
        // the end, leaving an empty region.
        regionStart = regionEnd = limit;
        int start = cursor;
        // Steps the cursor forward one position at a time until inGrouping succeeds, then records
        // the cursor read after that call as regionEnd. If limit comes first, both marks stay at
        // limit.
        while (true) {
            boolean inside = inGrouping(separators, 1377, 1413);
            int position = cursor;
            if (inside) {
                regionEnd = position;
                scan:
                while (true) {
                    // After regionEnd, steps forward until inGroupingBackward succeeds, then until
                    // inGrouping succeeds, then until inGroupingBackward succeeds again. The
                    // cursor at that last success becomes regionStart.
                    if (inGroupingBackward(separators, 1377, 1413)) {
                        while (!inGrouping(separators, 1377, 1413)) {
                            int next = cursor;
                            if (next >= limit) {
                                // Reaching limit here abandons the search, leaving regionStart at
                                // limit while regionEnd keeps its new value.
                                break scan;
                            }
                            next++;
                            cursor = next;
                        }
                        while (true) {
                            boolean outside = inGroupingBackward(separators, 1377, 1413);
                            int next = cursor;
                            if (outside) {
                                regionStart = next;
                                break;
                            }
                            // Hitting limit in this last stage also leaves regionStart at limit.
                            if (next >= limit) {
                                break;
                            }
                            next++;
                            cursor = next;
                        }
                        // Exactly one boundary search follows regionEnd, and this break ends it
                        // whether or not regionStart was set.
                        break;
                    }
                    int next = cursor;
                    if (next >= limit) {
                        break;
                    }
                    next++;
                    cursor = next;
                }
                break;
            }
            if (position >= limit) {
                break;
            }
            position++;
            cursor = position;
        }
        // Always returns true, so a word without boundaries does not make stem fail.
        cursor = start;
        return true;
    }

    /**
     * Records the cursor as bra, asks findAmong to match against all 23 entries, and on a hit
     * stores the resulting cursor in ket. Code 1 calls slice_del, any other nonzero code leaves
     * the word as it is but still reports true, and 0 means no entry matched.
     */
    public final boolean matchSuffixesA() {
        bra = cursor;
        int s = findAmong(suffixesA, 23);
        if (s == 0) {
            return false;
        }
        ket = cursor;
        switch (s) {
            case 0: {
                return false;
            }
            case 1: {
                slice_del();
                break;
            }
            default:
        }
        return true;
    }

    /**
     * Same steps as matchSuffixesA, over the 71 entries of suffixesB.
     */
    public final boolean matchSuffixesB() {
        bra = cursor;
        int s = findAmong(suffixesB, 71);
        if (s == 0) {
            return false;
        }
        ket = cursor;
        switch (s) {
            case 0: {
                return false;
            }
            case 1: {
                slice_del();
                break;
            }
            default:
        }
        return true;
    }

    /**
     * Same steps over the 40 entries of suffixesC; stem runs this pass last.
     */
    public final boolean matchSuffixesC() {
        bra = cursor;
        int s = findAmong(suffixesC, 40);
        if (s == 0) {
            return false;
        }
        ket = cursor;
        switch (s) {
            case 0: {
                return false;
            }
            case 1: {
                slice_del();
                break;
            }
            default:
        }
        return true;
    }

    /**
     * Same steps over the 57 entries of suffixesD, plus a region check between matching and
     * deleting.
     */
    public final boolean matchSuffixesD() {
        bra = cursor;
        int s = findAmong(suffixesD, 57);
        if (s == 0) {
            return false;
        }
        ket = cursor;
        // Deletion needs the cursor after the match to be at or past regionStart. Example: with
        // regionStart 4, a match that leaves the cursor at 3 returns false and keeps the word; at
        // 4 or later, code 1 deletes.
        if (!isRegionStartReached()) {
            return false;
        }
        switch (s) {
            case 0: {
                return false;
            }
            case 1: {
                slice_del();
                break;
            }
            default:
        }
        return true;
    }

    /**
     * True when regionStart is at or before the cursor, so an equal position counts as reached.
     */
    public final boolean isRegionStartReached() {
        return regionStart <= cursor;
    }

}
