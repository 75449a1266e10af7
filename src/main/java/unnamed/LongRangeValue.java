/*
 * Closed range of longs with step 1, where first greater than last means empty. Every empty range
 * equals every other empty range and hashes to -1, so equals and hashCode agree however the empty
 * bounds differ. Non-empty ranges compare by first and last only. EMPTY is 1..0, and it is also
 * reachable through Companion.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LongRangeValue extends AbstractLongRange implements BoundedRange<Long> {
    public static final LongRangeValue EMPTY = new LongRangeValue(1L, 0L);
    public static final Companion Companion = new Companion(null);

    public LongRangeValue(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    public static final LongRangeValue getEMPTY() {
        return EMPTY;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LongRangeValue) {
            if (isEmpty() && ((LongRangeValue)other).isEmpty()) {
                return true;
            } else {
                return this.getFirst() == ((LongRangeValue)other).getFirst() && this.getLast() == ((LongRangeValue)other).getLast();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each long is folded with its own high 32 bits before combining. Example: for 2..5 this
        // gives 31 * 2 + 5 = 67.
        return this.isEmpty() ? -1 : (int)(31L * (this.getFirst() ^ this.getFirst() >>> 32) + (this.getLast() ^ this.getLast() >>> 32));
    }

    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public Long getEndInclusive() {
        return this.getLast();
    }

    @Override
    public Long getStart() {
        return this.getFirst();
    }

    @Override
    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LongRangeValue getEMPTY() {
            return LongRangeValue.getEMPTY();
        }
    }
}
