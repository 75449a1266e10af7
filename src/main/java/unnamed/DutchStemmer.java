/*
 * Stems the word held in the StemProgram buffer using Snowball-style rule tables. stem runs four
 * passes in a fixed order: preprocess rewrites characters forward from the start, and
 * computeRegions finds where R1 and R2 begin in that rewritten text. step1 then strips suffixes
 * backward from the end, and postProcessI rewrites characters forward again. The suffix rules read
 * r1Start, r2Start and stepped, and every rewrite acts on the slice between the shared bra and ket
 * marks.
 */
package unnamed;

public class DutchStemmer extends StemProgram {
    public static final char[] vowelChars;
    public static final char[] vowelChars2;
    public static final char[] sChars;
    /**
     * Left at limit when no region is found, so only a position at the very end counts as inside
     * R2.
     */
    public int r2Start;
    public int r1Start;
    /**
     * Set only by step2, and true only after it deleted a character. Case 5 of step1's third block
     * reads it.
     */
    public boolean stepped;
    /**
     * Each table's length must equal the count passed with it to findAmong or findAmongB.
     */
    public SuffixEntry[] step1Rules;
    public SuffixEntry[] prefixRules;
    public SuffixEntry[] doubleConsonants;
    public SuffixEntry[] step2Rules;
    public SuffixEntry[] step3Rules;
    public SuffixEntry[] doubledVowels;

    private boolean computeRegions() {
        // Both starts begin at limit, so a scan that runs off the end leaves that region, and any
        // later one, empty.
        this.r2Start = limit;
        this.r1Start = limit;

        // Each pair of loops moves forward until a character of the vowel grouping is passed, then
        // until a character outside it is passed. R1 starts where the first pair stops.
        while (!inGrouping(vowelChars, 97, 232)) {
            if (this.cursor >= limit) {
                return false;
            }

            ++this.cursor;
        }

        while (!outGrouping(vowelChars, 97, 232)) {
            if (this.cursor >= limit) {
                return false;
            }

            ++this.cursor;
        }

        // R1 never starts before position 3
        this.r1Start = this.cursor;
        // If the scan stops at position 1 or 2, r1Start still becomes 3.
        if (this.r1Start < 3) {
            this.r1Start = 3;
        }

        // The R2 scan continues from where the R1 scan stopped, not from the clamped r1Start.
        while (!inGrouping(vowelChars, 97, 232)) {
            if (this.cursor >= limit) {
                return false;
            }

            ++this.cursor;
        }

        while (!outGrouping(vowelChars, 97, 232)) {
            if (this.cursor >= limit) {
                return false;
            }

            ++this.cursor;
        }

        this.r2Start = this.cursor;
        return true;
    }

    /**
     * The cursor starts at limit, so fromEnd is 0 and each of the four blocks restarts at the
     * current end of the word, however much earlier blocks deleted.
     */
    private boolean step1() {
        // offsets are kept relative to the end because deletions move the limit
        int fromEnd = limit - cursor;
        ket = cursor;
        // Case 1 (the 'heden' entry) rewrites the suffix to 'heid' inside R1. Case 2 hands the
        // suffix to step3Suffix. Case 3 deletes it only inside R1 after a character outside
        // sChars.
        int amongVar = findAmongB(step2Rules, 5);
        if (amongVar != 0) {
            bra = cursor;
            switch (amongVar) {
                case 1:
                    if (inR1()) {
                        sliceFrom("heid");
                    }
                    break;
                case 2:
                    step3Suffix();
                    break;
                case 3:
                    if (inR1() && outGroupingB(sChars, 97, 232)) {
                        sliceDel();
                    }
                    break;
                default:
                    break;
            }
        }

        cursor = limit - fromEnd;
        fromEnd = limit - cursor;
        // This step2 run sets stepped, which case 5 of the third block reads.
        step2();
        cursor = limit - fromEnd;
        fromEnd = limit - cursor;
        ket = cursor;
        // 'heid' is deleted only inside R2 and when the one-character check before it fails. Then
        // a two-character suffix in front of it goes through step3Suffix.
        if (eqSB(4, "heid")) {
            bra = cursor;
            if (inR2()) {
                int beforeCheck = limit - cursor;
                if (!eqSB(1, "")) {
                    // Puts the cursor back in front of 'heid' so the following ket starts there.
                    cursor = limit - beforeCheck;
                    sliceDel();

                    ket = cursor;
                    if (eqSB(2, "")) {
                        bra = cursor;
                        step3Suffix();
                    }
                }
            }
        }

        cursor = limit - fromEnd;
        fromEnd = limit - cursor;
        ket = cursor;
        // The entry's case number selects the action: 'end' gives 1, 'lijk' 3, 'baar' 4 and 'bar'
        // 5.
        int ruleVar = findAmongB(step3Rules, 6);
        if (ruleVar != 0) {
            bra = cursor;
            switch (ruleVar) {
                // After deleting in R2, a two-character suffix in front is also deleted if it is
                // inside R2 and not preceded by the one-character check. Every other path reduces
                // a final dd, kk or tt instead.
                case 1:
                    if (inR2()) {
                        sliceDel();
                        int beforeSuffix = limit - cursor;
                        ket = cursor;
                        if (eqSB(2, "")) {
                            bra = cursor;
                            if (inR2()) {
                                int beforeCheck = limit - cursor;
                                if (!eqSB(1, "")) {
                                    cursor = limit - beforeCheck;
                                    sliceDel();
                                } else {
                                    cursor = limit - beforeSuffix;
                                    deleteLastConsonant();
                                }
                            } else {
                                cursor = limit - beforeSuffix;
                                deleteLastConsonant();
                            }
                        } else {
                            cursor = limit - beforeSuffix;
                            deleteLastConsonant();
                        }
                    }
                    break;
                case 2:
                    if (inR2()) {
                        int beforeCheck = limit - cursor;
                        if (!eqSB(1, "")) {
                            cursor = limit - beforeCheck;
                            sliceDel();
                        }
                    }
                    break;
                case 3:
                    // 'lijk' is deleted in R2, and step2 then tries a further one-character
                    // suffix.
                    if (inR2()) {
                        sliceDel();
                        step2();
                    }
                    break;
                case 4:
                    if (inR2()) {
                        sliceDel();
                    }
                    break;
                case 5:
                    // Cases are exclusive, so stepped here always comes from the step2 call before
                    // the second block.
                    if (inR2() && stepped) {
                        sliceDel();
                    }
                    break;
                default:
                    break;
            }
        }

        cursor = limit - fromEnd;
        fromEnd = limit - cursor;
        // A final character outside vowelChars2, preceded by a pair from doubledVowels that is
        // itself preceded by a non-vowel, loses one letter of the pair.
        if (outGroupingB(vowelChars2, 73, 232)) {
            int beforeVowels = limit - cursor;
            if (findAmongB(doubledVowels, 4) != 0 && outGroupingB(vowelChars, 97, 232)) {
                cursor = limit - beforeVowels;
                ket = cursor;
                // Guards against deleting before the word start.
                if (cursor > limitBackward) {
                    --cursor;
                    bra = cursor;
                    sliceDel();
                }
            }
        }

        cursor = limit - fromEnd;
        return true;
    }

    /**
     * Reduces a final dd, kk or tt to one letter: the cursor returns to the end position the
     * search began from, then the character before it is sliced off, so 'tt' becomes 't'. Returns
     * false when no pair matches or nothing lies before the cursor.
     */
    private boolean deleteLastConsonant() {
        int backupLimit = limit - cursor;
        if (findAmongB(doubleConsonants, 3) == 0) {
            return false;
        } else {
            cursor = limit - backupLimit;
            ket = cursor;
            if (cursor <= limitBackward) {
                return false;
            } else {
                --cursor;
                bra = cursor;
                sliceDel();
                return true;
            }
        }
    }

    /**
     * In step1 the cursor sits at bra, so these tests ask whether the matched suffix starts inside
     * the region.
     */
    private boolean inR1() {
        return r1Start <= cursor;
    }

    private boolean inR2() {
        return r2Start <= cursor;
    }

    /**
     * Deletes a one-character suffix inside R1 when a non-vowel precedes it, then undoubles. The
     * return value reflects only the undoubling, and stepped records that the deletion happened.
     */
    public final boolean step2() {
        stepped = false;
        ket = cursor;
        if (!eqSB(1, "")) {
            return false;
        } else {
            bra = cursor;
            if (!inR1()) {
                return false;
            } else {
                int fromEnd = limit - cursor;
                if (outGroupingB(vowelChars, 97, 232)) {
                    // outGroupingB stepped over the preceding character, so the cursor is restored
                    // first.
                    cursor = limit - fromEnd;
                    sliceDel();
                    stepped = true;
                    return deleteLastConsonant();
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Relies on bra and ket already set around the suffix by the caller. The suffix is deleted in
     * R1 when a non-vowel precedes it and the three-character check does not, then undoubled.
     */
    public final boolean step3Suffix() {
        if (!inR1()) {
            return false;
        } else {
            int fromEnd = limit - cursor;
            if (!outGroupingB(vowelChars, 97, 232)) {
                return false;
            } else {
                cursor = limit - fromEnd;
                fromEnd = limit - cursor;
                if (!eqSB(3, "")) {
                    cursor = limit - fromEnd;
                    sliceDel();
                    return deleteLastConsonant();
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Walks forward from the start. Cases 1 and 2 rewrite the match and case 3 steps over one
     * character, until nothing matches or the end is reached.
     */
    public final boolean postProcessI() {
        int leftBeginSide;

        replaceLoop:
        while (true) {
            leftBeginSide = bra = cursor;
            int amongVar = findAmong(prefixRules, 3);
            if (amongVar == 0) {
                break;
            }

            ket = cursor;
            switch (amongVar) {
                case 1:
                    sliceFrom("");
                    break;
                case 2:
                    sliceFrom("");
                    break;
                case 3:
                    if (cursor >= limit) {
                        break replaceLoop;
                    }

                    ++cursor;
                    break;
                default:
                    break;
            }
        }

        // stem resets its own cursor afterwards, so this value goes unused there.
        cursor = leftBeginSide;
        return true;
    }

    /**
     * The first loop works like postProcessI with eleven entries: cases 1 to 5 rewrite the match
     * and case 6 steps over one character.
     */
    public final boolean preprocess() {
        int leftBeginSide = cursor;

        replaceLoop:
        while (true) {
            bra = cursor;
            int amongVar = findAmong(step1Rules, 11);
            if (amongVar == 0) {
                break;
            }

            ket = cursor;
            switch (amongVar) {
                case 1:
                    sliceFrom("");
                    break;
                case 2:
                    sliceFrom("");
                    break;
                case 3:
                    sliceFrom("");
                    break;
                case 4:
                    sliceFrom("");
                    break;
                case 5:
                    sliceFrom("");
                    break;
                case 6:
                    if (cursor >= limit) {
                        break replaceLoop;
                    }

                    ++cursor;
                    break;
                default:
                    break;
            }
        }

        // Back at the start, a matching first character is rewritten on its own.
        cursor = leftBeginSide;
        bra = cursor;
        if (!eqS(1, "")) {
            cursor = leftBeginSide;
        } else {
            ket = cursor;
            sliceFrom("");
        }

        // Scans for a vowel-grouping character and rewrites the character after it. It tries the
        // form followed by another vowel first, then the form without. After a rewrite, scanning
        // restarts at that vowel. At the end it returns with the cursor at the last pass start.
        while (true) {
            int passStart = cursor;

            while (true) {
                int position = cursor;
                if (inGrouping(vowelChars, 97, 232)) {
                    int afterVowel = bra = cursor;
                    if (eqS(1, "")) {
                        ket = cursor;
                        if (inGrouping(vowelChars, 97, 232)) {
                            sliceFrom("");
                            cursor = position;
                            break;
                        }
                    }

                    cursor = afterVowel;
                    if (eqS(1, "")) {
                        ket = cursor;
                        sliceFrom("");
                        cursor = position;
                        break;
                    }
                }

                cursor = position;
                if (position >= limit) {
                    cursor = passStart;
                    return true;
                }

                cursor = position + 1;
            }
        }
    }

    /**
     * Regions must be measured on preprocessed text, and step1 needs limitBackward fixed at the
     * word start before it runs backward from limit. Return values are ignored, and a failed
     * computeRegions just leaves the regions empty.
     */
    @Override
    public boolean stem() {
        int leftBeginSide = cursor;
        preprocess();
        cursor = leftBeginSide;
        computeRegions();
        limitBackward = leftBeginSide;
        cursor = limit;
        step1();
        int currentCursor = cursor = limitBackward;
        postProcessI();
        cursor = currentCursor;
        return true;
    }

    static {
        vowelChars = new char[]{};
        vowelChars2 = new char[]{};
        sChars = new char[]{};
    }

    /**
     * An entry's third argument is the case number the search yields for it, as the switches show
     * for 'heden' (1), 'lijk' (3), 'baar' (4) and 'bar' (5).
     */
    public DutchStemmer() {
        this.step1Rules = new SuffixEntry[]{new SuffixEntry("", -1, 6, "", this), new SuffixEntry("", 0, 1, "", this), new SuffixEntry("", 0, 1, "", this), new SuffixEntry("", 0, 2, "", this), new SuffixEntry("", 0, 2, "", this), new SuffixEntry("", 0, 3, "", this), new SuffixEntry("", 0, 3, "", this), new SuffixEntry("", 0, 4, "", this), new SuffixEntry("", 0, 4, "", this), new SuffixEntry("", 0, 5, "", this), new SuffixEntry("", 0, 5, "", this)};
        this.prefixRules = new SuffixEntry[]{new SuffixEntry("", -1, 3, "", this), new SuffixEntry("", 0, 2, "", this), new SuffixEntry("", 0, 1, "", this)};
        this.doubleConsonants = new SuffixEntry[]{new SuffixEntry("dd", -1, -1, "", this), new SuffixEntry("kk", -1, -1, "", this), new SuffixEntry("tt", -1, -1, "", this)};
        this.step2Rules = new SuffixEntry[]{new SuffixEntry("", -1, 2, "", this), new SuffixEntry("", -1, 3, "", this), new SuffixEntry("", -1, 2, "", this), new SuffixEntry("heden", 2, 1, "", this), new SuffixEntry("", -1, 3, "", this)};
        this.step3Rules = new SuffixEntry[]{new SuffixEntry("end", -1, 1, "", this), new SuffixEntry("", -1, 2, "", this), new SuffixEntry("", -1, 1, "", this), new SuffixEntry("lijk", -1, 3, "", this), new SuffixEntry("baar", -1, 4, "", this), new SuffixEntry("bar", -1, 5, "", this)};
        this.doubledVowels = new SuffixEntry[]{new SuffixEntry("aa", -1, -1, "", this), new SuffixEntry("ee", -1, -1, "", this), new SuffixEntry("oo", -1, -1, "", this), new SuffixEntry("uu", -1, -1, "", this)};
    }
}
