/*
 * Runs the text held in the inherited a6k fields through three table-driven suffix steps after
 * marking where R1 starts. x() sets d to the entry value of b and calls markRegions. It then runs
 * tryStep1, tryStep3 and tryStep2 in that order, each starting with b set to c, and finally sets b
 * back to d. Each step needs b at or past r1Start, narrows d to r1Start while g matches against
 * its table, and restores d before acting on the match.
 */
package unnamed;

public class NorwegianStemmer extends a6k {

    public static final char[] VOWELS = {};
    public static final char[] CONSONANTS = {};

    // Lowest allowed start of R1 (three characters past the word start)
    public int minR1;
    /**
     * r1Start starts as c and stays there whenever markRegions returns false. Otherwise it is the
     * position where the second scan stops, raised to at least minR1.
     */
    public int r1Start;

    private boolean markRegions() {
        // With b at 0 and c at 2, pos is 3, which is above c, so the method fails at once and
        // minR1 is left untouched.
        int limit = r1Start = c;
        int start = this.b;
        int pos = start + 3;
        if ((pos < 0) || (pos > limit)) {
            return false;
        }
        minR1 = pos;

        this.b = start;
        int pos2;
        // b advances one position at a time until j succeeds, and is put back to pos2 after each
        // failed j call. Reaching c ends the search with false.
        while (true) {
            pos2 = this.b;
            if (j(VOWELS, 97, 248)) {
                break;
            }
            this.b = pos2;
            if (pos2 >= c) {
                return false;
            }
            pos2++;
            this.b = pos2;
        }
        this.b = pos2;
        int pos3;
        // In the second scan, the b that n leaves is where the scan either stops or continues one
        // position further.
        while (true) {
            boolean found = n(VOWELS, 97, 248);
            pos3 = this.b;
            if (found) {
                break;
            }
            if (pos3 >= c) {
                return false;
            }
            pos3++;
            this.b = pos3;
        }
        r1Start = pos3;
        // For example, if the scans stop at 2 while minR1 is 3, r1Start becomes 3.
        if (pos3 < minR1) {
            r1Start = minR1;
        }
        return true;
    }

    private boolean tryStep2() {
        int among_var;
        int v_1;
        int limitBackward;
        v_1 = c - this.b;
        if (this.b < this.r1Start) {
            return false;
        }
        limitBackward = this.d;
        this.d = this.r1Start;
        f = this.b = c - v_1;
        // 11 is the length of step2Suffixes, and every entry there has result 1, so any match
        // leads to t().
        among_var = this.g(step2Suffixes, 11);
        if (among_var == 0) {
            this.d = limitBackward;
            return false;
        }
        this.e = this.b;
        this.d = limitBackward;
        switch (among_var) {
            case 0:
                return false;

            case 1:
                this.t();
                break;
        }
        return true;
    }

    private boolean tryStep3() {
        int v_1;
        int v_2;
        int limitBackward;
        // Both hold the same distance from c. v_2 rebuilds b for matching, and v_1 rebuilds it
        // after the match.
        v_1 = c - this.b;
        v_2 = c - this.b;
        if (this.b < this.r1Start) {
            return false;
        }
        limitBackward = this.d;
        this.d = this.r1Start;
        f = this.b = c - v_2;
        // Only a zero result is rejected, so the -1 results in step3Suffixes still count as a
        // match.
        if (g(step3Suffixes, 2) == 0) {
            this.d = limitBackward;
            return false;
        }
        this.e = this.b;
        this.d = limitBackward;
        // Step back to the suffix start and remove one character before it
        int pos = c - v_1;
        this.b = pos;
        if (pos <= limitBackward) {
            return false;
        }
        e = this.b = pos - 1;
        this.t();
        return true;
    }

    private boolean tryStep1() {
        int among_var;
        int v_1;
        int v_2;
        int limitBackward;
        v_1 = c - this.b;
        if (b < r1Start) {
            return false;
        }
        limitBackward = d;
        d = r1Start;
        f = b = c - v_1;

        // 29 is the length of step1Suffixes, and the matched entry's result picks the case below;
        // for example, the erte entry gives 3.
        among_var = this.g(step1Suffixes, 29);
        if (among_var == 0) {
            this.d = limitBackward;
            return false;
        }
        e = this.b;
        this.d = limitBackward;
        switch (among_var) {
            case 0:
                return false;
            case 1:
                this.t();
                break;
            case 2:
                // In case 2, t() runs directly when k succeeds. Otherwise b is rebuilt, and both
                // the d(1, ...) call and o must succeed before t().
                v_2 = c - this.b;
                if (!this.k(CONSONANTS, 98, 122)) {
                    this.b = c - v_2;
                    if (!d(1, "")) {
                        return false;
                    }
                    if (!o(VOWELS, 97, 248)) {
                        return false;
                    }
                }
                this.t();
                break;
            case 3:
                v("");
                break;
        }
        return true;
    }

    public vw[] step1Suffixes = {
            new vw("", -1, 1, "", this),
            new vw("", -1, 1, "", this),
            new vw("", 1, 1, "", this),
            new vw("ande", 1, 1, "", this),
            new vw("ende", 1, 1, "", this),
            new vw("", 1, 1, "", this),
            new vw("", 1, 1, "", this),
            new vw("hetene", 6, 1, "", this),
            new vw("erte", 1, 3, "", this),
            new vw("", -1, 1, "", this),
            new vw("heten", 9, 1, "", this),
            new vw("", -1, 1, "", this),
            new vw("", -1, 1, "", this),
            new vw("heter", 12, 1, "", this),
            new vw("", -1, 2, "", this),
            new vw("", 14, 1, "", this),
            new vw("", 14, 1, "", this),
            new vw("edes", 16, 1, "", this),
            new vw("endes", 16, 1, "", this),
            new vw("enes", 16, 1, "", this),
            new vw("hetenes", 19, 1, "", this),
            new vw("", 14, 1, "", this),
            new vw("hetens", 21, 1, "", this),
            new vw("", 14, 1, "", this),
            new vw("", 14, 1, "", this),
            new vw("", -1, 1, "", this),
            new vw("", 25, 1, "", this),
            new vw("", -1, 3, "", this),
            new vw("", -1, 1, "", this),
    };
    public vw[] step3Suffixes = {
            new vw("", -1, -1, "", this),
            new vw("", -1, -1, "", this),
    };
    public vw[] step2Suffixes = {
            new vw("", -1, 1, "", this),
            new vw("eleg", 0, 1, "", this),
            new vw("", -1, 1, "", this),
            new vw("", 2, 1, "", this),
            new vw("", 2, 1, "", this),
            new vw("elig", 4, 1, "", this),
            new vw("", -1, 1, "", this),
            new vw("", -1, 1, "", this),
            new vw("elov", 7, 1, "", this),
            new vw("slov", 7, 1, "", this),
            new vw("hetslov", 9, 1, "", this),
    };

    @Override
    public boolean x() {
        int v_1 = this.b;
        // The result is ignored. On failure r1Start stays at c, and the steps still run against
        // it.
        this.markRegions();
        d = v_1;

        this.b = this.c;
        this.tryStep1();

        this.b = this.c;
        this.tryStep3();

        this.b = this.c;
        this.tryStep2();

        // This returns b to its value on entry, which was kept in d and restored by every step.
        this.b = this.d;
        return true;
    }
}
