/*
 * Static helpers that treat a plain int as a flag value. of and hashCodeOf return their argument
 * unchanged, and areEqual compares with ==. ZERO and ONE hold 0 and 1, and can also be read
 * through the Companion instance.
 */
package unnamed;

public final class IntFlags {
    public static final Companion Companion = new Companion();
    public static final int ZERO = of(0);
    public static final int ONE = of(1);

    public static final int getOne() {
        return ONE;
    }

    public static final int getZero() {
        return ZERO;
    }

    public static int of(int value) {
        return value;
    }

    public static final boolean areEqual(int first, int second) {
        return first == second;
    }

    public static int hashCodeOf(int value) {
        return value;
    }

    public static final class Companion {
        public Companion() {
        }

        public final int getOne() {
            return IntFlags.getOne();
        }

        public final int getZero() {
            return IntFlags.getZero();
        }
    }
}
