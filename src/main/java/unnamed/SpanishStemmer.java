/*
 * Reduces a word with Spanish endings to a stem by rewriting the text between cursor and limit in
 * place, using the slice, table-lookup and grouping helpers inherited from StemProgram. stem()
 * first records the RV, R1 and R2 region starts, then works backward from the end: attached
 * pronoun, then a derivational ending with two verb passes as fallbacks, then a residual ending,
 * and finally a forward pass from the word start. Each backward step matches an ending from a
 * SuffixEntry table and acts only if the match starts inside the region its case requires. All
 * steps share cursor, limit, backwardLimit, the slice bounds and the region fields, so stem resets
 * cursor before each one.
 */
package unnamed;

public class SpanishStemmer extends StemProgram  {
    
    /**
     * Grouping argument passed, together with the range 'a' to 'ü', to every inGrouping and
     * outGrouping call in markRegions.
     */
    public static final char[] EMPTY_CHARS = {};

    /**
     * Set by markRegions before any suffix step runs; isInRv, isInR1 and isInR2 compare them with
     * cursor.
     */
    public int r1, r2, rv;

    /**
     * Each SuffixEntry takes the ending text, the index within the same table of a shorter entry
     * that this one ends with (-1 for none), and the result code that the lookup returns and the
     * caller's switch dispatches on. This table is the only one read forward, by postProcess, with
     * codes 1 to 6.
     */
    public SuffixEntry[] preprocessSuffixes = {new SuffixEntry("", -1, 6, "", SpanishStemmer.this),
            new SuffixEntry("", 0, 1, "", SpanishStemmer.this),
            new SuffixEntry("", 0, 2, "", SpanishStemmer.this),
            new SuffixEntry("", 0, 3, "", SpanishStemmer.this),
            new SuffixEntry("", 0, 4, "", SpanishStemmer.this),
            new SuffixEntry("", 0, 5, "", SpanishStemmer.this)};

    /**
     * Matched only for presence: every code here is -1, so removeAttachedPronoun checks nothing
     * but a nonzero return.
     */
    public SuffixEntry[] pronounSuffixes = {new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("sela", 0, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("selo", 5, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("selas", 7, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("selos", 10, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this)};

    /**
     * Gerund endings that may stand before an attached pronoun; codes 1 to 7 select the rewrite in
     * removeAttachedPronoun.
     */
    public SuffixEntry[] gerundSuffixes = {new SuffixEntry("ando", -1, 6, "", SpanishStemmer.this),
            new SuffixEntry("iendo", -1, 6, "", SpanishStemmer.this),
            new SuffixEntry("yendo", -1, 7, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("i\u00e9ndo", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 6, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 6, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 6, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 3, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 4, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 5, "", SpanishStemmer.this)};

    /**
     * Read by derivation case 6 after 'amente' is deleted; only the last entry has code 1, the one
     * that leads to a further two-character removal.
     */
    public SuffixEntry[] adverbSuffixes = {new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, -1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this)};

    /**
     * Endings that may precede 'mente' (derivation case 7); all carry code 1, so any match is
     * deleted when it starts in R2.
     */
    public SuffixEntry[] adjectiveSuffixesA = {new SuffixEntry("able", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ible", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ante", -1, 1, "", SpanishStemmer.this)};

    /**
     * Endings that may precede 'idad' or 'idades' (derivation case 8); all carry code 1.
     */
    public SuffixEntry[] adjectiveSuffixesB = {new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("abil", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this)};

    /**
     * Derivational endings; codes 1 to 9 select the case in removeDerivationalSuffix. As an
     * example of the second argument, 'amente' points to index 13, the 'mente' entry it ends with.
     */
    public SuffixEntry[] derivationSuffixes = {new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ancia", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("encia", -1, 5, "", SpanishStemmer.this),
            new SuffixEntry("adora", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ista", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 9, "", SpanishStemmer.this),
            new SuffixEntry("anza", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("log\u00eda", -1, 3, "", SpanishStemmer.this),
            new SuffixEntry("idad", -1, 8, "", SpanishStemmer.this),
            new SuffixEntry("able", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ible", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ante", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("mente", -1, 7, "", SpanishStemmer.this),
            new SuffixEntry("amente", 13, 6, "", SpanishStemmer.this),
            new SuffixEntry("aci\u00f3n", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("uci\u00f3n", -1, 4, "", SpanishStemmer.this),
            new SuffixEntry("ico", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ismo", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("amiento", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("imiento", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 9, "", SpanishStemmer.this),
            new SuffixEntry("ador", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("icas", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ancias", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("encias", -1, 5, "", SpanishStemmer.this),
            new SuffixEntry("adoras", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("osas", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("istas", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ivas", -1, 9, "", SpanishStemmer.this),
            new SuffixEntry("anzas", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("log\u00edas", -1, 3, "", SpanishStemmer.this),
            new SuffixEntry("idades", -1, 8, "", SpanishStemmer.this),
            new SuffixEntry("ables", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ibles", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("aciones", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("uciones", -1, 4, "", SpanishStemmer.this),
            new SuffixEntry("adores", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("antes", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("icos", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ismos", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("osos", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("amientos", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("imientos", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ivos", -1, 9, "", SpanishStemmer.this)};

    /**
     * Searched by removeVerbSuffixBasic within RV; every entry carries code 1.
     */
    public SuffixEntry[] verbSuffixesGroup1 = { new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("yeron", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("yendo", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("yes", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("yais", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("yamos", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this)};

    /**
     * Verb endings for removeVerbSuffix: code 2 deletes the ending, code 1 (such as 'emos') may
     * also take one preceding character. 'aríamos' points to index 74, the 'íamos' entry it ends
     * with.
     */
    public SuffixEntry[] verbSuffixesGroup2 = {new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("iera", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", 5, 2, "", SpanishStemmer.this),
            new SuffixEntry("", 5, 2, "", SpanishStemmer.this),
            new SuffixEntry("", 5, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("iese", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("aste", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("iste", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("aban", 16, 2, "", SpanishStemmer.this),
            new SuffixEntry("aran", 16, 2, "", SpanishStemmer.this),
            new SuffixEntry("ieran", 16, 2, "", SpanishStemmer.this),
            new SuffixEntry("", 16, 2, "", SpanishStemmer.this),
            new SuffixEntry("ar\u00edan", 20, 2, "", SpanishStemmer.this),
            new SuffixEntry("er\u00edan", 20, 2, "", SpanishStemmer.this),
            new SuffixEntry("ir\u00edan", 20, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("asen", 24, 2, "", SpanishStemmer.this),
            new SuffixEntry("iesen", 24, 2, "", SpanishStemmer.this),
            new SuffixEntry("aron", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("ieron", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("ando", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("iendo", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("abas", 39, 2, "", SpanishStemmer.this),
            new SuffixEntry("adas", 39, 2, "", SpanishStemmer.this),
            new SuffixEntry("idas", 39, 2, "", SpanishStemmer.this),
            new SuffixEntry("aras", 39, 2, "", SpanishStemmer.this),
            new SuffixEntry("ieras", 39, 2, "", SpanishStemmer.this),
            new SuffixEntry("", 39, 2, "", SpanishStemmer.this),
            new SuffixEntry("ar\u00edas", 45, 2, "", SpanishStemmer.this),
            new SuffixEntry("er\u00edas", 45, 2, "", SpanishStemmer.this),
            new SuffixEntry("ir\u00edas", 45, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ases", 49, 2, "", SpanishStemmer.this),
            new SuffixEntry("ieses", 49, 2, "", SpanishStemmer.this),
            new SuffixEntry("abais", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("arais", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("ierais", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("ar\u00edais", 55, 2, "", SpanishStemmer.this),
            new SuffixEntry("er\u00edais", 55, 2, "", SpanishStemmer.this),
            new SuffixEntry("ir\u00edais", 55, 2, "", SpanishStemmer.this),
            new SuffixEntry("aseis", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("ieseis", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("asteis", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("isteis", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("ar\u00e9is", 64, 2, "", SpanishStemmer.this),
            new SuffixEntry("er\u00e9is", 64, 2, "", SpanishStemmer.this),
            new SuffixEntry("ir\u00e9is", 64, 2, "", SpanishStemmer.this),
            new SuffixEntry("ados", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("idos", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("amos", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("\u00e1bamos", 70, 2, "", SpanishStemmer.this),
            new SuffixEntry("\u00e1ramos", 70, 2, "", SpanishStemmer.this),
            new SuffixEntry("i\u00e9ramos", 70, 2, "", SpanishStemmer.this),
            new SuffixEntry("\u00edamos", 70, 2, "", SpanishStemmer.this),
            new SuffixEntry("ar\u00edamos", 74, 2, "", SpanishStemmer.this),
            new SuffixEntry("er\u00edamos", 74, 2, "", SpanishStemmer.this),
            new SuffixEntry("ir\u00edamos", 74, 2, "", SpanishStemmer.this),
            new SuffixEntry("emos", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("aremos", 78, 2, "", SpanishStemmer.this),
            new SuffixEntry("eremos", 78, 2, "", SpanishStemmer.this),
            new SuffixEntry("iremos", 78, 2, "", SpanishStemmer.this),
            new SuffixEntry("\u00e1semos", 78, 2, "", SpanishStemmer.this),
            new SuffixEntry("i\u00e9semos", 78, 2, "", SpanishStemmer.this),
            new SuffixEntry("imos", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this)};

    /**
     * Final endings for removeResidualSuffix; code 1 deletes the ending inside RV, and code 2 may
     * also delete the character before it.
     */
    public SuffixEntry[] residualSuffixes = {new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 2, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this),
            new SuffixEntry("", -1, 1, "", SpanishStemmer.this)};

    /**
     * True when cursor, normally the start of a just-matched ending, is at or after rv; for
     * example, with rv = 2 an ending starting at 4 passes and one starting at 1 fails.
     */
    private boolean isInRv() {
        return rv <= cursor;
    }
    
    /**
     * Handles a pronoun attached to a gerund ending. It returns true only when a pronoun, a gerund
     * ending inside RV and, for code 7, the extra character test all match; stem ignores the
     * result.
     */
    private boolean removeAttachedPronoun() {
		int among;
        // stem calls this with cursor at limit, so after the pronoun match the slice covers
        // exactly the pronoun.
        sliceEnd = cursor;

        if (findAmongB(pronounSuffixes, 13) == 0) {
            return false;
        }

        sliceStart = cursor;
        // The search continues backward from the pronoun's start, so the gerund ending must sit
        // directly before the pronoun.
        among = findAmongB(gerundSuffixes, 11);

        if (among == 0) {
            return false;
        }

        // cursor is now at the start of the gerund ending, so the whole ending must lie inside RV.
        if (!isInRv()) {
            return false;
        }

        switch (among) {
            case 0:
                return false;
            // Cases 1 to 5 pull sliceStart back to the gerund's start, so the replacement covers
            // both gerund and pronoun; for example, the 'iéndo' entry (code 1) leaves 'iendo' in
            // place of both.
            case 1:
                sliceStart = cursor;
                sliceFrom("iendo");
                break;
            case 2:
                sliceStart = cursor;
                sliceFrom("ando");
                break;
            case 3:
                sliceStart = cursor;
                sliceFrom("");
                break;
            case 4:
                sliceStart = cursor;
                sliceFrom("");
                break;
            case 5:
                sliceStart = cursor;
                sliceFrom("");
                break;
            // The slice still spans only the pronoun, so the gerund ending stays; 'ando' and
            // 'iendo' take this path.
            case 6:
                sliceDel();
                break;
            // Code 7 ('yendo') also needs a one-character test just before the ending to succeed;
            // otherwise nothing is deleted and false is returned.
            case 7:
                if (!equalsBackward(1, "")) {
                    return false;
                }
                sliceDel();
                break;
        }
        return true;
    }
    
    // Computes the RV, R1 and R2 region starts; each stays at the limit when not found.
    private boolean markRegions() {
        // pos keeps the start so every search and the final exit can return to it; stem relies on
        // cursor being unchanged afterwards.
        int pos = cursor;

        // Each start defaults to limit, so when a region is not found its check fails for any
        // ending that begins before the end of the word.
        rv = r1 = r2 = limit;

        // Leaving rvSearch skips the assignment and keeps rv at limit; leaving rvFound assigns rv
        // from wherever the successful pattern stopped.
        rvSearch:
        {
            rvFound:
            {
                // Branch for a first character that passes inGrouping; two alternatives are tried
                // from the position that first test leaves.
                if (inGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                    int pos1 = cursor;
                    if (outGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                        // Scans forward one character at a time until inGrouping succeeds;
                        // reaching limit abandons this alternative.
                        while(true) {
                            if (inGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                                break rvFound;
                            }
                            if (cursor >= limit) {
                                break;
                            }
                            cursor++;
                        }
                    }
                    // Rewinds before the second alternative so the failed scan leaves no trace.
                    cursor = pos1;
                    if (inGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                        while(true) {
                            if (outGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                                break rvFound;
                            }
                            if (cursor >= limit) {
                                break;
                            }
                            cursor++;
                        }
                    }
                }

                // Fallback from the start: the first character must pass outGrouping, or rv stays
                // at limit.
                cursor = pos;
                if (!outGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                    break rvSearch;
                }
                int pos2 = cursor;
                // First alternative: a second outGrouping character, then a scan to the next
                // character passing inGrouping.
                if (outGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                    while(true) {
                        if (inGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                            break rvFound;
                        }
                        if (cursor >= limit) {
                            break;
                        }
                        cursor++;
                    }
                }
                // Second alternative: an inGrouping character followed by one more character, with
                // rv placed after that character.
                cursor = pos2;
                if (!inGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                    break rvSearch;
                }
                // The extra character must exist; a word that ends here keeps rv at limit.
                if (cursor >= limit) {
                    break rvSearch;
                }
                cursor++;
            }
            rv = cursor;
        }

        // R1 and R2 are searched again from the start, independent of where the RV search stopped.
        cursor = pos;

        // R1 search: skip forward to the first character passing inGrouping, then to the first one
        // passing outGrouping after it; r1 is the cursor that test leaves. If no character passes
        // inGrouping, for instance in a word of length 8, r1 and r2 both stay at 8.
        while(true) {
            if (inGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                r1Search:
                while(true) {
                    if (outGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                        r1 = cursor;
                        while(true) {
                            if (inGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                                break;
                            }
                            if (cursor >= limit) {
                                break r1Search;
                            }
                            cursor++;
                        }

                        // R2 repeats the same pair of scans starting from r1; if limit is reached
                        // first, r2 stays at limit.
                        while(true) {
                            if (outGrouping(EMPTY_CHARS, 'a', '\u00fc')) {
                                r2 = cursor;
                                break;
                            } else {
                                if (cursor >= limit) {
                                    break;
                                }
                                cursor++;
                            }
                        }
                        break;
                    } else {
                        if (cursor >= limit) {
                            break;
                        }
                        cursor++;
                    }
                }
                break;
            } else {
                if (cursor >= limit) {
                    break;
                }
                cursor++;
            }
        }

        // Leaves cursor where it started; the method returns true in every case.
        cursor = pos;
        return true;
    }

    /**
     * Forward pass from backwardLimit (the original start) that repeatedly matches
     * preprocessSuffixes at the cursor and rewrites each match using codes 1 to 5. It returns true
     * in every case.
     */
    private boolean postProcess() {
		int pos, among;

        while (true) {
            // pos records where this iteration began; after the loop, cursor returns to the start
            // of the iteration that ended it.
            sliceStart = pos = cursor;
            among = findAmong(preprocessSuffixes, 6);
            if (among == 0) {
                break;
            }
            // The slice spans exactly the matched text, so sliceFrom in cases 1 to 5 replaces just
            // that text.
            sliceEnd = cursor;

            switch (among) {
                case 0:
                    break;
                case 1:
                    sliceFrom("");
                    continue;
                case 2:
                    sliceFrom("");
                    continue;
                case 3:
                    sliceFrom("");
                    continue;
                case 4:
                    sliceFrom("");
                    continue;
                case 5:
                    sliceFrom("");
                    continue;
                // Steps over one character and keeps scanning; at limit the switch falls through
                // to the break after it, ending the loop.
                case 6:
                    if (cursor >= limit) {
                        break;
                    }
                    cursor++;
                    continue;
                default:
                    continue;
            }
            break;
        }

        cursor = pos;
        return true;
    }

    /**
     * Deletes a final ending from residualSuffixes when it lies in RV; code 2 may also delete the
     * character before it. Returns false only when nothing matches or the case's first RV check
     * fails.
     */
    private boolean removeResidualSuffix() {
        int saved, among, savedInner;
		
        // stem calls this with cursor at limit, so the slice ends at the word's end.
        sliceEnd = cursor;

        if ((among = findAmongB(residualSuffixes, 8)) == 0) {
            return false;
        }

        sliceStart = cursor;
        switch(among) {
            case 0: return false;
            case 1:
                if (!isInRv()) {
                    return false;
                }
                sliceDel();
                break;
            // Code 2: delete the ending, then optionally delete one preceding character, checked
            // by two one-character tests; any failed test keeps the first deletion and still
            // returns true.
            case 2:
                if (!isInRv()) {
                    return false;
                }

                sliceDel();

                // Backward-mode positions are kept as distances from limit (limit - cursor) and
                // restored with limit - saved, here to the point just before the deleted ending.
                saved = limit - cursor;
                sliceEnd = cursor;

                if (!equalsBackward(1, "")) {
                    cursor = limit - saved;
                    break;
                }

                // The first tested character becomes the slice to delete.
                sliceStart = cursor;
                savedInner = limit - cursor;

                // The second test only has to succeed: the rewind that follows moves cursor back
                // past it, so only the first character is deleted.
                if (!equalsBackward(1, "")) {
                    cursor = limit - saved;
                    break;
                }

                cursor = limit - savedInner;

                // The character to delete must itself start inside RV.
                if (!isInRv()) {
                    cursor = limit - saved;
                    break;
                }

                sliceDel();

        }
        return true;
    }

    /**
     * Removes or rewrites an ending from derivationSuffixes, dispatching on its code; most cases
     * need the ending to start in R2, and case 6 in R1. It returns false when nothing matches or
     * the case's first region check fails, which makes stem try the verb passes; optional
     * follow-on removals never change the result.
     */
    private boolean removeDerivationalSuffix() {
		int saved, among;
        sliceEnd = cursor;

        if ((among = findAmongB(derivationSuffixes,46)) == 0) {
            return false;
        }
        
        // cursor now sits at the start of the matched ending, which is the position isInR1 and
        // isInR2 test.
        sliceStart = cursor;

        switch (among) {
            case 0: return false;
            case 1:
                if (!isInR2()) {
                    return false;
                }

                sliceDel();
                break;
            // Code 2 (for example 'ancia', 'adora', 'ación', 'ante'): delete, then optionally
            // delete a two-character ending before it when that also starts in R2.
            case 2:
                if (!isInR2()) {
                    return false;
                }

                sliceDel();

                // On any failed optional step, cursor goes back to just before the deleted ending.
                saved = limit - cursor;
                sliceEnd = cursor;
                if (!equalsBackward(2, "")) {
                    cursor = limit - saved;
                    break;
                }
                sliceStart = cursor;
                if (!isInR2()) {
                    cursor = limit - saved;
                    break;
                }
                sliceDel();
                break;
            // Code 3 turns 'logía' or 'logías' into 'log'.
            case 3:
                if (!isInR2()) {
                    return false;
                }

                sliceFrom("log");
                break;
            case 4:
                if (!isInR2()) {
                    return false;
                }

                sliceFrom("");
                break;
            // Code 5 turns 'encia' or 'encias' into 'ente'.
            case 5:
                if (!isInR2()) {
                    return false;
                }

                sliceFrom("ente");
                break;
            // Code 6 is 'amente', the only case checked against R1; afterwards an adverbSuffixes
            // ending, and then a two-character ending before that, may be deleted, each only if it
            // starts in R2.
            case 6:
                if (!isInR1()) {
                    return false;
                }

                sliceDel();
                saved = limit - cursor;
                sliceEnd = cursor;
                if ((among = findAmongB(adverbSuffixes, 4)) == 0) {
                    cursor = limit - saved;
                    break;
                }
                sliceStart = cursor;
                if (!isInR2()) {
                    cursor = limit - saved;
                    break;
                }
                sliceDel();
                // Only code 1 goes on to the two-character test; other codes stop after the adverb
                // ending is deleted.
                switch (among) {
                    case 1:
                        sliceEnd = cursor;
                        if (!equalsBackward(2, "")) {
                            cursor = limit - saved;
                            break;
                        }
                        sliceStart = cursor;
                        if (!isInR2()) {
                            cursor = limit - saved;
                            break;
                        }
                        sliceDel();
                        break;
                }
                break;

            // Code 7 ('mente'): delete in R2, then optionally delete 'able', 'ible' or 'ante'
            // before it when that ending also starts in R2.
            case 7:
                if (!isInR2()) {
                    return false;
                }

                sliceDel();
                saved = limit - cursor;
                sliceEnd = cursor;
                if ((among = findAmongB(adjectiveSuffixesA, 3)) == 0) {
                    cursor = limit - saved;
                    break;
                }
                sliceStart = cursor;
                switch (among) {
                    case 1:
                        if (!isInR2()) {
                            cursor = limit - saved;
                            break;
                        }
                        sliceDel();
                        break;
                }
                break;
            // Code 8 ('idad', 'idades'): the same follow-on shape, using adjectiveSuffixesB, which
            // includes 'abil'.
            case 8:
                if (!isInR2()) {
                    return false;
                }
                sliceDel();
                saved = limit - cursor;
                sliceEnd = cursor;
                if ((among = findAmongB(adjectiveSuffixesB, 3)) == 0) {
                    cursor = limit - saved;
                    break;
                }
                sliceStart = cursor;
                switch (among) {
                    case 1:
                        if (!isInR2()) {
                            cursor = limit - saved;
                            break;
                        }
                        sliceDel();
                        break;
                }
                break;

            // Code 9 (for example 'ivas', 'ivos'): delete in R2, then optionally delete a
            // two-character ending before it that starts in R2.
            case 9:
                if (!isInR2()) {
                    return false;
                }
                sliceDel();
                saved = limit - cursor;
                sliceEnd = cursor;
                if (!equalsBackward(2, "")) {
                    cursor = limit - saved;
                    break;
                }
                sliceStart = cursor;
                if (!isInR2()) {
                    cursor =  limit - saved;
                    break;
                }
                sliceDel();
                break;

        }
        return true;
    }

    /**
     * Deletes a verb ending from verbSuffixesGroup2 that lies inside RV; code 1 endings such as
     * 'emos' may take one preceding character as well. Returns false when cursor is before rv or
     * nothing matches.
     */
    private boolean removeVerbSuffix() {
		int saved, savedLimit, among, beforeFirst, beforeSecond;
        saved = limit - cursor;
        
        // A cursor already before rv cannot be followed by an ending that starts in RV.
        if (cursor < rv) {
            return false;
        }
        
        // Restrict the backward search to the RV region.
        savedLimit = backwardLimit;
        backwardLimit = rv;

        cursor = limit - saved;
        sliceEnd = cursor;

        if ((among = findAmongB(verbSuffixesGroup2, 96)) == 0) {
            // backwardLimit must be restored on every exit, because stem later starts the forward
            // pass at backwardLimit; leaving rv there would skip the start of the word.
            backwardLimit = savedLimit;
            return false;
        }

        sliceStart = cursor;
        // Restored before any case runs, so the case 1 tests work under the original limit.
        backwardLimit = savedLimit;

        switch (among) {
            case 0: return false;
            case 1:
                // Code 1: if the first one-character test passes and the character before it
                // passes the second test, the first character joins the deletion; otherwise cursor
                // rewinds and only the ending is deleted.
                beforeFirst = limit - cursor;

                if (!equalsBackward(1, "")) {
                    cursor = limit - beforeFirst;
                } else {
                    beforeSecond = limit - cursor;

                    if (!equalsBackward(1, "")) {
                        cursor = limit - beforeFirst;
                    } else {
                        // Both tests passed: keep the first character in the slice and rewind past
                        // the second, which only had to be present.
                        cursor = limit - beforeSecond;
                    }
                }
                // sliceEnd still marks the end of the matched ending, so the deletion covers the
                // ending plus any character kept from the tests.
                sliceStart = cursor;
                sliceDel();
                break;

            case 2:
                sliceDel();
                break;
        }
        return true;
    }

    /**
     * True when cursor, normally the start of a just-matched ending, is at or after r1; for
     * example, with r1 = 3 an ending starting at 5 passes and one starting at 2 fails.
     */
    private boolean isInR1() {
        return r1 <= cursor;
    }

    /**
     * Same test against r2, which markRegions never places before r1.
     */
    private boolean isInR2() {
        return r2 <= cursor;
    }

    /**
     * Runs the steps in a fixed order; each backward step needs cursor at the current end of the
     * word, and the forward pass needs it at the original start. Returns true in every case.
     */
    @Override
    public boolean stem() {

        // start is the word's first position; it comes back through backwardLimit for the forward
        // pass.
        int start = cursor;

        markRegions();

        // backwardLimit bounds every backward search at the word start and is later read back as
        // the start for the forward pass.
        backwardLimit = start;

        cursor = limit;

        removeAttachedPronoun();

        // The pronoun step may have moved cursor or changed the text, so the next step starts
        // again from the current end.
        cursor = limit;

        // The derivational step and the two verb steps are alternatives: each is tried only when
        // the one before returns false, and each starts again from the current end.
        if (!removeDerivationalSuffix()) {
            cursor = limit;
            if (!removeVerbSuffixBasic()) {
                cursor = limit;
                removeVerbSuffix();
            }
        }

        cursor = limit;

        // Runs whether or not an earlier step changed the word.
        removeResidualSuffix();

        // The forward pass begins at the word start, and cursor is set back there once the pass
        // ends.
        int end = cursor = backwardLimit;

        postProcess();

        cursor = end;

        return true;
    }

    /**
     * Like removeVerbSuffix but with verbSuffixesGroup1 (endings such as 'yeron', 'yendo',
     * 'yamos'), all code 1: the ending is deleted only if the one-character test just before it
     * succeeds; otherwise false is returned and stem falls back to removeVerbSuffix.
     */
    public final boolean removeVerbSuffixBasic() {
        int saved, savedLimit, among;

        saved = limit - cursor;

        if (cursor < rv) {
            return false;
        }

        savedLimit = backwardLimit;
        // As in removeVerbSuffix, the search is confined to RV, and backwardLimit is restored on
        // both exits because stem reads it back later.
        backwardLimit = rv;

        cursor = limit - saved;
        sliceEnd = cursor;

        among = findAmongB(verbSuffixesGroup1, 12);
        if (among == 0) {
            backwardLimit = savedLimit;
            return false;
        }

        sliceStart = cursor;

        backwardLimit = savedLimit;

        switch (among) {
            case 0: return false;
            case 1:
                // The test runs under the restored limit; a failed test returns false and leaves
                // the text unchanged.
                if (!equalsBackward(1, "")) {
                    return false;
                }
                sliceDel();
                break;
        }
        return true;
    }
    
}
