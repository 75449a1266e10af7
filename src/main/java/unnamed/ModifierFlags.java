/*
 * Int bit flags: FIRST through FOURTH are 1, 2, 4 and 8, NONE is 0, and the remaining constants
 * are ORs of two of them. of returns its argument unchanged, so every value is a plain int and
 * isEqual is exact equality. Static fields are initialised in declaration order. The combined
 * constants read FIRST, SECOND and FOURTH through getters after those fields are already set, so
 * moving a combined constant above its parts would make it read 0.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ModifierFlags {
    public static final Companion Companion = new Companion(null);
    public static final int FIRST = of(1);
    public static final int SECOND = of(2);
    public static final int THIRD = of(4);
    public static final int FOURTH = of(8);
    /**
     * Evaluates to 1 | 8 = 9.
     */
    public static final int FIRST_OR_FOURTH = combine(getFirst(), getFourth());
    public static final int SECOND_OR_FOURTH = combine(getSecond(), getFourth());
    /**
     * Evaluates to 4 | 8 = 12.
     */
    public static final int THIRD_OR_FOURTH = combine(THIRD, getFourth());
    public static final int SECOND_OR_FIRST = combine(getSecond(), getFirst());
    public static final int SECOND_OR_THIRD = combine(getSecond(), THIRD);
    public static final int THIRD_AND_FOURTH = combine(THIRD, getFourth());
    /**
     * Declared last. fromBooleans reads it through getNone for each false flag, and a false flag
     * adds nothing to the OR.
     */
    public static final int NONE = of(0);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getFirst() {
            return ModifierFlags.getFirst();
        }

        public final int getSecond() {
            return ModifierFlags.getSecond();
        }

        public final int getFourth() {
            return ModifierFlags.getFourth();
        }

        public final int getNone() {
            return ModifierFlags.getNone();
        }

        public final int getSecondOrFourth() {
            return ModifierFlags.getSecondOrFourth();
        }

        public final int getThirdOrFourth() {
            return ModifierFlags.getThirdOrFourth();
        }

        public final int getFirstOrFourth() {
            return ModifierFlags.getFirstOrFourth();
        }
    }

    public static int of(int flags) {
        return flags;
    }

    public static int fromBooleans(boolean first, boolean second, boolean third, boolean fourth) {
        // ORs the chosen bits. Example: (true, false, false, true) gives 1 | 0 | 0 | 8 = 9.
        return of((first ? getFirst() : getNone()) | (second ? getSecond() : getNone()) | (third ? THIRD : getNone()) | (fourth ? getFourth() : getNone()));
    }

    /**
     * Plain int equality, so a combined value equals only the exact same bit set: 9 is not equal
     * to 8.
     */
    public static final boolean isEqual(int flags, int other) {
        return flags == other;
    }

    public static final int getFirst() {
        return FIRST;
    }

    public static final int getSecond() {
        return SECOND;
    }

    public static final int combine(int flags, int other) {
        return of(flags | other);
    }

    public static final int getFourth() {
        return FOURTH;
    }

    public static final int getFirstOrFourth() {
        return FIRST_OR_FOURTH;
    }

    public static final int getSecondOrFourth() {
        return SECOND_OR_FOURTH;
    }

    public static final int getThirdOrFourth() {
        return THIRD_OR_FOURTH;
    }

    public static final int getNone() {
        return NONE;
    }
}
