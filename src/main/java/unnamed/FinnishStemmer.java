/*
 * Runs a fixed sequence of table-driven steps over the text state inherited from a6k, entered
 * through x. markRegions sets r1 and r2 first, and x then resets b to c before each step, so every
 * step starts from the same end position. stepCase records success in matched, which decides
 * whether stepAdjective or stepPossessive follows, and stepVowelEnding runs last. Each step saves
 * d, sets it to r1 or r2 around a g search over one vw table, and restores it before returning, so
 * no step's setting reaches the next.
 */
package unnamed;

public class FinnishStemmer extends a6k {
    /**
     * These arrays go to j, n, k and o with bounds 97 and 246, except vowelsAa, which appears only
     * in stepVowelEnding with 97 and 228.
     */
    public static final char[] vowelsAa = {};
    public static final char[] vowels = {};
    public static final char[] vowelsLong = {};
    public static final char[] vowelsOo = {};

    /**
     * x clears it before the steps. Only stepCase sets it, right after its t call, and x then uses
     * it to pick stepPossessive over stepAdjective.
     */
    public boolean matched;
    /**
     * Set by markRegions. stepVerb, inR1 and stepAdjective's second stage compare b with r1; the
     * other steps compare b with r2.
     */
    public int r1;
    public int r2;
    /**
     * Searched by stepNoun with count 10, its length. In each table here the second vw argument is
     * -1 or the index of an earlier entry.
     */
    public vw[] particleAmongs = {
            new vw("",    -1, 1, "", this),
            new vw("",    -1, 2, "", this),
            new vw("kaan", -1, 1, "", this),
            new vw("",    -1, 1, "", this),
            new vw("",    -1, 1, "", this),
            new vw("",    -1, 1, "", this),
            new vw("",    -1, 1, "", this),
            new vw("",    -1, 1, "", this),
            new vw("",    -1, 1, "", this),
            new vw("",    -1, 1, "", this)
    };
    /**
     * Searched by stepDerivation's case 4 with count 6; entries 4 and 5 point back to entry 3.
     */
    public vw[] comparativeAmongs = {
            new vw("",    -1, -1, "", this),
            new vw("",    -1, -1, "", this),
            new vw("",    -1, -1, "", this),
            new vw("",    -1, -1, "", this),
            new vw("", 3, -1, "", this),
            new vw("", 3, -1, "", this)
    };
    /**
     * Searched by stepDerivation's case 5; same layout as comparativeAmongs.
     */
    public vw[] superlativeAmongs = {
            new vw("",    -1, -1, "", this),
            new vw("",    -1, -1, "", this),
            new vw("",    -1, -1, "", this),
            new vw("",    -1, -1, "", this),
            new vw("", 3, -1, "", this),
            new vw("", 3, -1, "", this)
    };
    /**
     * Searched by stepDerivation's case 6 with count 2.
     */
    public vw[] possessiveAmongs = {
            new vw("",    -1, -1, "", this),
            new vw("",    -1, -1, "", this)
    };
    /**
     * Searched by stepDerivation with count 9.
     */
    public vw[] caseAmongs = {
            new vw("",    -1, 3, "", this),
            new vw("",    -1, 3, "", this),
            new vw("",    -1, 3, "", this),
            new vw("",    -1, 2, "", this),
            new vw("",    -1, 1, "", this),
            new vw("",    -1, 4, "", this),
            new vw("",    -1, 6, "", this),
            new vw("",    -1, 5, "", this),
            new vw("", -1, 3, "", this)
    };
    /**
     * Searched by matchesVowelHarmony with count 7.
     */
    public vw[] harmonyAmongs = {
            new vw("aa", -1, -1, "", this),
            new vw("ee", -1, -1, "", this),
            new vw("ii", -1, -1, "", this),
            new vw("oo", -1, -1, "", this),
            new vw("uu", -1, -1, "", this),
            new vw("ää", -1, -1, "", this),
            new vw("öö", -1, -1, "", this)
    };
    /**
     * Searched by stepCase with count 30; later entries point back to entries 0, 4, 11, 22 and 26.
     */
    public vw[] derivationAmongs = {
            new vw("",       -1, 8, "",        this),
            new vw("",           0, -1, "",        this),
            new vw("",           0, -1, "",        this),
            new vw("",           0, -1, "",        this),
            new vw("",           0, -1, "",        this),
            new vw("",       4, -1, "",        this),
            new vw("",       4, -1, "",        this),
            new vw("", 4, 9, "",        this),
            new vw("",     -1, -1, "", this),
            new vw("",    -1, -1, "", this),
            new vw("",   -1, -1, "", this),
            new vw("", -1, 7, "", this),
            new vw("",  11, 1, "", this),
            new vw("",   11, -1, "", this),
            new vw("seen",  11, -1, "r_LONG", this),
            new vw("",    11, 2, "", this),
            new vw("tten",  11, -1, "", this),

            new vw("",   11, 3, "", this),
            new vw("siin",    11, -1, "", this),
            new vw("",   11, 4, "", this),

            new vw("",  11, 5, "", this),
            new vw("",  11, 6, "", this),
            new vw("",       -1, 8, "",        this),

            new vw("", 22, -1, "",        this),
            new vw("",  22, -1, "",        this),
            new vw("",  22, -1, "",        this),
            new vw("",  22, -1, "",        this),
            new vw("", 26, -1, "",        this),
            new vw("", 26, -1, "",        this),
            new vw("", 26, 9, "",        this)
    };
    /**
     * Searched by stepVerb with count 14; entries 2, 4, 6, 8, 11 and 13 each point to the entry
     * just before them.
     */
    public vw[] verbAmongs = {
            new vw("",-1, -1, "",this),
            new vw("",-1, 1, "",this),
            new vw("imma",1, -1, "",this),

            new vw("",-1, 1, "",this),
            new vw("impa",3, -1, "",this),
            new vw("",-1, 1, "",this),
            new vw("immi",5, -1, "",this),

            new vw("",-1, 1, "",this),
            new vw("impi",7, -1, "",this),
            new vw("",-1, -1, "",this),

            new vw("",-1, 1, "",this),
            new vw("",10, -1, "",this),
            new vw("",-1, 1, "",this),

            new vw("",12, -1, "",this)
    };
    /**
     * Searched by stepPossessive with count 2.
     */
    public vw[] negativeAmongs = {
            new vw("",    -1, -1, "", this),
            new vw("",    -1, -1, "", this)};
    /**
     * Searched in stepAdjective's second stage with count 2; entry 1 points back to entry 0.
     */
    public vw[] pluralAmongs = {
            new vw("", -1, 1, "",this),
            new vw("imma",   0, -1, "",this)
    };
    /**
     * stepVowelEnding replaces it with w(buffer) and passes the result to e.
     */
    public StringBuilder buffer = new StringBuilder();

    /**
     * Starts r1 and r2 at c and scans forward from b. The outer loop advances b by one until j
     * accepts a position. Three inner loops then wait for n, j and n in turn, each stepping b by
     * one on failure, and the stops after the first and third loops are stored in r2 and r1.
     * Reaching c in any loop returns false and leaves both at c.
     */
    private boolean markRegions() {
        this.r2 = this.r1 = c;
        while(true) {
            int cursor = this.b;
            if (this.j(vowels, 97, 246)) {
                // Resets b to the tested position, so the next scan starts there wherever j left
                // b.
                this.b = cursor;
                while(!this.n(vowels, 97, 246)) {
                    cursor = this.b;
                    if (cursor >= c) {
                        return false;
                    }

                    ++cursor;
                    this.b = cursor;
                }

                this.r2 = this.b;

                for(cursor = this.b; !this.j(vowels, 97, 246); cursor = this.b) {
                    this.b = cursor;
                    if (cursor >= c) {
                        return false;
                    }

                    ++cursor;
                    this.b = cursor;
                }

                this.b = cursor;
                while(!this.n(vowels, 97, 246)) {
                    cursor = this.b;
                    if (cursor >= c) {
                        return false;
                    }

                    ++cursor;
                    this.b = cursor;
                }

                this.r1 = this.b;
                return true;
            }

            this.b = cursor;
            if (cursor >= c) {
                return false;
            }

            ++cursor;
            this.b = cursor;
        }
    }

    /**
     * True once b has reached r1; stepNoun checks it for result 2.
     */
    private boolean inR1() {
        return this.r1 <= this.b;
    }

    /**
     * Runs only when b is at or past r2. g searches derivationAmongs with d set to r2, e takes b,
     * and the non-zero result picks a case whose extra test may return false. Getting through the
     * switch calls t and sets matched.
     */
    public final boolean stepCase() {
        int fromEnd = this.c - this.b;
        if (this.b < this.r2) {
            return false;
        } else {
            int savedLimit = this.d;
            this.d = this.r2;
            // c - fromEnd equals b's entry value, since nothing in between moves b or c; e.g. c =
            // 10 and b = 7 give fromEnd 3, and b stays 7.
            this.f = this.b = this.c - fromEnd;

            int among;
            if ((among = this.g(this.derivationAmongs, 30)) == 0) {
                this.d = savedLimit;
                return false;
            } else {
                this.e = this.b;
                this.d = savedLimit;
                switch(among) {
                    case 0:
                        return false;
                    case 1:
                        if (!this.d(1, "")) {
                            return false;
                        }
                        break;
                    case 2:
                        if (!this.d(1, "")) {
                            return false;
                        }
                        break;
                    case 3:
                        if (!this.d(1, "")) {
                            return false;
                        }
                        break;
                    case 4:
                        if (!this.d(1, "")) {
                            return false;
                        }
                        break;
                    case 5:
                        if (!this.d(1, "")) {
                            return false;
                        }
                        break;
                    case 6:
                        if (!this.d(1, "")) {
                            return false;
                        }
                        break;
                    case 7:
                        // All three offsets equal c - e, so every restore puts b back at e. If
                        // matchesVowelHarmony and then d(2, "") both fail, the case ends with b at
                        // e. Otherwise b returns to e and, when it is above d, b and e both move
                        // one left; e.g. e = 6 with d = 2 leaves both at 5.
                        int saved = this.c - this.e;
                        int saved2 = this.c - this.e;
                        int saved3 = this.c - this.e;
                        if (!this.matchesVowelHarmony()) {
                            this.b = this.c - saved3;
                            if (!this.d(2, "")) {
                                this.b = this.c - saved;
                                break;
                            }
                        }

                        this.b = this.c - saved2;
                        if (this.b > this.d) {
                            this.e = --this.b;
                        } else {
                            this.b = this.c - saved;
                        }
                        break;
                    case 8:
                        if (!this.k(vowels, 97, 246)) {
                            return false;
                        }

                        if (!this.o(vowels, 97, 246)) {
                            return false;
                        }
                        break;
                    case 9:
                        if (!this.d(1, "")) {
                            return false;
                        }
                }

                this.t();
                this.matched = true;
                return true;
            }
        }
    }

    /**
     * Same r2 guard and d handling as stepCase, but it searches negativeAmongs with no switch: any
     * non-zero result goes straight to t.
     */
    public final boolean stepPossessive() {
        int fromEnd = this.c - this.b;
        if (this.b < this.r2) {
            return false;
        } else {
            int savedLimit = this.d;
            this.d = this.r2;
            this.f = this.b = this.c - fromEnd;
            if (this.g(this.negativeAmongs, 2) == 0) {
                this.d = savedLimit;
                return false;
            } else {
                this.e = this.b;
                this.d = savedLimit;
                this.t();
                return true;
            }
        }
    }

    /**
     * Guarded by r1 instead of r2, and searches verbAmongs. Result 1 returns false if d(2, "")
     * succeeds; otherwise it puts b back at e and falls into the default, which also calls t for
     * every other non-zero result.
     */
    public final boolean stepVerb() {
        int fromEnd = this.c - this.b;
        if (this.b < this.r1) {
            return false;
        } else {
            int savedLimit = this.d;
            this.d = this.r1;
            this.f = this.b = this.c - fromEnd;

            int among;
            if ((among = this.g(this.verbAmongs, 14)) == 0) {
                this.d = savedLimit;
                return false;
            } else {
                this.e = this.b;
                this.d = savedLimit;
                switch(among) {
                    case 0:
                        return false;
                    case 1:
                        int saved = this.c - this.e;
                        if (this.d(2, "")) {
                            return false;
                        }

                        this.b = this.c - saved;
                    default:
                        this.t();
                        return true;
                }
            }
        }
    }

    /**
     * Searches particleAmongs under the r2 guard. Result 1 also needs k to accept vowelsOo and
     * result 2 needs inR1; other results call t directly.
     */
    public final boolean stepNoun() {
        int fromEnd = this.c - this.b;
        if (this.b < this.r2) {
            return false;
        } else {
            int savedLimit = this.d;
            this.d = this.r2;
            this.f = this.b = this.c - fromEnd;

            int among;
            if ((among = this.g(this.particleAmongs, 10)) == 0) {
                this.d = savedLimit;
                return false;
            } else {
                this.e = this.b;
                this.d = savedLimit;
                switch(among) {
                    case 0:
                        return false;
                    case 1:
                        if (!this.k(vowelsOo, 97, 246)) {
                            return false;
                        }
                        break;
                    case 2:
                        if (!this.inR1()) {
                            return false;
                        }
                }

                this.t();
                return true;
            }
        }
    }

    /**
     * Searches caseAmongs under the r2 guard. Unlike the other steps, several of its cases return
     * before calling t or without calling it.
     */
    public final boolean stepDerivation() {
        int fromEnd = this.c - this.b;
        if (this.b < this.r2) {
            return false;
        } else {
            int savedLimit = this.d;
            this.d = this.r2;
            this.f = this.b = this.c - fromEnd;
            int among;
            if ((among = this.g(this.caseAmongs, 9)) == 0) {
                this.d = savedLimit;
                return false;
            } else {
                this.e = this.b;
                this.d = savedLimit;
                switch(among) {
                    case 0:
                        return false;
                    case 1:
                        // Result 1 returns false if d(1, "") succeeds. Otherwise b goes back to e,
                        // t runs, and control falls into the default.
                        int saved = this.c - this.e;
                        if (this.d(1, "")) {
                            return false;
                        }
                        this.b = this.c - saved;
                        this.t();
                    // Results with no case of their own return true here without calling t.
                    default:
                        return true;
                    case 2:
                        // t runs before d(3, ""), so a false return here comes after t. On success
                        // e takes b and v("") runs.
                        this.t();
                        this.f = this.b;
                        if (!this.d(3, "")) {
                            return false;
                        } else {
                            this.e = this.b;
                            this.v("");
                            return true;
                        }
                    case 3:
                        this.t();
                        return true;
                    case 4:
                        // Cases 4 to 6 run their follow-up search after d was restored to its
                        // saved value, not under r2; a zero result returns false without calling
                        // t.
                        if (this.g(this.comparativeAmongs, 6) == 0) {
                            return false;
                        }
                        this.t();
                        return true;
                    case 5:
                        if (this.g(this.superlativeAmongs, 6) == 0) {
                            return false;
                        }
                        this.t();
                        return true;
                    case 6:
                        if (this.g(this.possessiveAmongs, 2) == 0) {
                            return false;
                        }
                        this.t();
                        return true;
                }
            }
        }
    }

    /**
     * Works in two stages. In the first, under d = r2, d(1, "") must succeed and k must accept
     * vowels at that point; b then returns to e and t runs. The second stage needs b at or past r1
     * and searches pluralAmongs under d = r1, where result 1 calls t only if d(2, "") fails, as in
     * stepVerb. A false return from stage two still comes after stage one's t.
     */
    public final boolean stepAdjective() {
        int fromEnd = this.c - this.b;
        if (this.b < this.r2) {
            return false;
        } else {
            int savedLimit = this.d;
            this.d = this.r2;
            this.f = this.b = this.c - fromEnd;
            if (!this.d(1, "")) {
                this.d = savedLimit;
                return false;
            } else {
                this.e = this.b;
                fromEnd = this.c - this.e;
                if (!this.k(vowels, 97, 246)) {
                    this.d = savedLimit;
                    return false;
                } else {
                    this.b = this.c - fromEnd;
                    this.t();
                    this.d = savedLimit;
                    fromEnd = this.c - this.b;
                    if (this.b < this.r1) {
                        return false;
                    } else {
                        this.d = this.r1;
                        this.f = this.b = this.c - fromEnd;
                        int among;
                        if ((among = this.g(this.pluralAmongs, 2)) == 0) {
                            this.d = savedLimit;
                            return false;
                        } else {
                            this.e = this.b;
                            this.d = savedLimit;
                            switch(among) {
                                case 0:
                                    return false;
                                case 1:
                                    int saved = this.c - this.e;
                                    if (this.d(2, "")) {
                                        return false;
                                    }

                                    this.b = this.c - saved;
                                default:
                                    this.t();
                                    return true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Guarded by r2. It then makes four independent attempts under d = r2, each starting from the
     * same saved offset from c and each calling t at most once. With d restored, it scans b
     * leftward until o accepts vowels, and finishes with the w and e checks before a last t.
     */
    public final boolean stepVowelEnding() {
        int lenBeforeTruncation = c - b;
        if (b < r2) {
            return false;
        }

        int savedLimit = d;
        d = r2;
        b = c - lenBeforeTruncation;

        int saved = c - b;
        int saved2 = c - b;

        if (matchesVowelHarmony()) {
            b = c - saved2;
            f = b;
            if (b > d) {
                // b and e move one left of where the harmony search started, and t runs, only
                // while b is above d.
                e = --b;
                t();
            }
        }

        b = c - saved;
        saved = c - b;
        f = b;
        if (k(vowelsAa, 97, 228)) {
            e = b;
            if (o(vowels, 97, 246)) {
                t();
            }
        }

        b = c - saved;
        saved = c - b;
        f = b;
        // When the first d(1, "") succeeds, e takes b and the second d(1, "") gets a retry that
        // starts again at e; t runs at most once.
        if (d(1, "")) {
            e = b;
            int saved3 = c - e;

            if (d(1, "")) {
                t();
            } else {
                b = c - saved3;
                if (d(1, "")) {
                    t();
                }
            }
        }

        b = c - saved;
        saved = c - b;
        f = b;
        if (d(1, "")) {
            e = b;
            if (d(1, "")) {
                t();
            }
        }

        b = c - saved;
        d = savedLimit;

        // Backward scan: o is tried at b, and on failure b is restored and stepped one left. E.g.
        // with d = 2 and o failing at 5 and 4 but succeeding at 3, b visits 5, 4 and 3, and saved
        // ends as c - 3.
        while (true) {
            saved = c - b;
            if (o(vowels, 97, 246)) {
                break;
            }

            b = c - saved;
            // d was set back to the caller's value two lines above, so this scan may go below r2;
            // it returns false on reaching d.
            if (b <= d) {
                return false;
            }

            --b;
        }

        // Drop the last non-vowel when the character before it is the same
        b = c - saved;
        f = b;
        if (b <= d) {
            return false;
        }

        // Moves b and e one left of the position o accepted. w(buffer) replaces buffer, and t runs
        // only if e accepts it.
        e = --b;
        if (!e(buffer = w(buffer))) {
            return false;
        }
        t();
        return true;
    }

    /**
     * Keeps b's entry value in d, runs markRegions and clears matched, then calls each step after
     * resetting b to c. Step results are ignored apart from stepCase's matched flag. Ends with b
     * set to d and always returns true.
     */
    @Override
    public boolean x() {
        int start = this.b;
        this.markRegions();
        this.matched = false;
        this.d = start;
        this.b = this.c;
        this.stepNoun();
        this.b = this.c;
        this.stepDerivation();
        this.b = this.c;
        this.stepCase();
        this.b = this.c;
        this.stepVerb();
        this.b = this.c;
        // matched can only come from stepCase, which has already run. stepAdjective runs when
        // matched is false, stepPossessive when it is true.
        if (!this.matched) {
            this.b = this.c;
            this.stepAdjective();
            this.b = this.c;
        } else {
            this.stepPossessive();
            this.b = this.c;
        }

        this.stepVowelEnding();

        this.b = this.d;
        return true;
    }

    /**
     * True when g finds a match among harmonyAmongs' seven entries; both callers restore b from a
     * saved offset afterwards.
     */
    public final boolean matchesVowelHarmony() {
        return this.g(this.harmonyAmongs, 7) != 0;
    }
}
