/*
 * Compares NumberPair values: isDark checks whether the second component lies within 70 of the
 * given angle, and isSameType checks whether two pairs share a first component.
 */
package unnamed;

public final class ContrastUtils {

    public static final boolean isDark(NumberPair firstF, float secondF) {
        return AngleUtils.angleDifference(firstF.getSecond(), secondF) < (float)70;
    }

    public static final boolean isSameType(NumberPair first, NumberPair second) {
        return second != null && first.getFirst() == second.getFirst();
    }
}
