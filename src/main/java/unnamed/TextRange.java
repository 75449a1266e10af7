/*
 * Represents a text range as one packed long, with static helpers that work on the raw value and a
 * small wrapper that gives it equality, hashing and printing. Start may exceed end for a reversed
 * range. Min and max give the ordered bounds that the containment, overlap and length checks use,
 * so those checks ignore direction.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextRange {
    public static final Companion Companion = new Companion(null);
    public static final long Zero = TextRanges.create(0);
    // start in the high 32 bits, end in the low 32 bits
    public final long packedValue;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final long getZero() {
            return TextRange.zero();
        }
    }

    public TextRange(long j) {
        this.packedValue = j;
    }

    public static final long zero() {
        return Zero;
    }

    public static final TextRange box(long j) {
        return new TextRange(j);
    }

    public static long constructorImpl(long j) {
        return j;
    }

    /**
     * Compares ordered bounds, so direction does not matter: (2,8) contains (5,3) because 3 >= 2
     * and 5 <= 8.
     */
    public static final boolean containsRange(long j, long j2) {
        boolean bl = false;
        if (TextRange.getMin(j) <= TextRange.getMin(j2)) {
            if (TextRange.getMax(j2) <= TextRange.getMax(j)) {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Half-open: for (2,5), offset 2 is inside and 5 is not.
     */
    public static final boolean containsOffset(long j, int n) {
        boolean bl = n < TextRange.getMax(j) && TextRange.getMin(j) <= n;
        return bl;
    }

    public static boolean equalsImpl(long l, Object object) {
        // Only a boxed TextRange with identical packed bits is equal; a raw long never is.
        return object instanceof TextRange && l == ((TextRange)object).unbox();
    }

    public static final boolean equalsPacked(long l, long l2) {
        return l == l2;
    }

    public static final boolean getCollapsed(long l) {
        // Collapsed when start equals end, as in (4,4), which has length 0.
        boolean bl = (int)(l >> 32) == (int)(l & 0xFFFFFFFFL);
        return bl;
    }

    public static final int getEnd(long l) {
        return (int)(l & 0xFFFFFFFFL);
    }

    public static final int getLength(long l) {
        // Never negative: (7,3) gives 7 - 3 = 4.
        return TextRange.getMax(l) - TextRange.getMin(l);
    }

    public static final int getMax(long l) {
        return Math.max((int)(l >> 32), (int)(l & 0xFFFFFFFFL));
    }

    public static final int getMin(long l) {
        return Math.min((int)(l >> 32), (int)(l & 0xFFFFFFFFL));
    }

    public static final boolean getReversed(long l) {
        // True only when start is past end, as in (7,3).
        boolean bl = (int)(l >> 32) > (int)(l & 0xFFFFFFFFL);
        return bl;
    }

    public static final int getStart(long l) {
        // The arithmetic shift returns the high 32 bits as a signed int.
        return (int)(l >> 32);
    }

    public static int hashCodeImpl(long l) {
        return Long.hashCode(l);
    }

    public static final boolean overlaps(long j, long j2) {
        // Strict on both sides, so ranges that only touch, such as (0,3) and (3,5), do not
        // overlap.
        boolean bl = TextRange.getMin(j) < TextRange.getMax(j2) && TextRange.getMin(j2) < TextRange.getMax(j);
        return bl;
    }

    public static String toStringImpl(long j) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TextRange(");
        stringBuilder.append(TextRange.getStart(j));
        stringBuilder.append(", ");
        stringBuilder.append(TextRange.getEnd(j));
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object object) {
        return TextRange.equalsImpl(this.packedValue, object);
    }

    @Override
    public int hashCode() {
        return TextRange.hashCodeImpl(this.packedValue);
    }

    public final long unbox() {
        return this.packedValue;
    }

    @Override
    public String toString() {
        return TextRange.toStringImpl(this.packedValue);
    }
}
