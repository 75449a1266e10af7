/*
 * Keeps an unordered list of non-negative integer ranges and reports the smallest start and the
 * largest end across them. Both scans seed from the first entry, so they need at least one
 * interval, and callers should check isNotEmpty first.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class IntervalList {
    public static final int $stable = MutableVector.$stable;
    /**
     * Starts with room for 16 intervals; only the first getSize slots of the content array hold
     * live entries.
     */
    public final MutableVector<Interval2> intervals = new MutableVector<>(new Interval2[16], 0);

    public static final class Interval2 {
        public final int end;
        public final int start;

        public Interval2(int i2, int i3) {
            this.start = i2;
            this.end = i3;
            // The start must be at least 0 and the end at least the start, so Interval2(3, 3) is a
            // valid empty range and Interval2(5, 2) is not.
            if (!(i2 >= 0)) {
                Preconditions.fail("negative start index");
            }
            if (!(i3 >= i2)) {
                Preconditions.fail("end index greater than start");
            }
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Interval2)) {
                return false;
            }
            Interval2 interval = (Interval2) obj;
            // Equality is by value, so two separate intervals with the same bounds compare equal
            // and hash alike.
            return this.start == interval.start && this.end == interval.end;
        }

        public final int getEnd() {
            return this.end;
        }

        public final int getStart() {
            return this.start;
        }

        public int hashCode() {
            return (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
        }

        public String toString() {
            return "Interval(start=" + this.start + ", end=" + this.end + ')';
        }
    }

    public final Interval2 addInterval(int i2, int i3) {
        Interval2 interval = new Interval2(i2, i3);
        this.intervals.add(interval);
        return interval;
    }

    public final int getMaxEnd() {
        int end = this.intervals.first().getEnd();
        MutableVector<Interval2> mutableVector = this.intervals;
        int i2 = 0;
        Object[] objArr = mutableVector.content;
        int size = mutableVector.getSize();
        // The loop stops at getSize, so unused array slots are never read. For [2,5], [0,3], [4,9]
        // the scan starts at 5 and returns 9.
        while (i2 < size) {
            Interval2 interval = (Interval2) objArr[i2];
            if (interval.getEnd() > end) {
                end = interval.getEnd();
            }
            i2++;
        }
        return end;
    }

    public final int getMinStart() {
        int start = this.intervals.first().getStart();
        MutableVector<Interval2> mutableVector = this.intervals;
        Object[] objArr = mutableVector.content;
        int size = mutableVector.getSize();
        int i3 = 0;
        // The same three intervals give 0 here, found at the second entry.
        while (i3 < size) {
            Interval2 interval = (Interval2) objArr[i3];
            if (interval.getStart() < start) {
                start = interval.getStart();
            }
            i3++;
        }
        if (!(start >= 0)) {
            Preconditions.fail("negative minIndex");
        }
        return start;
    }

    public final boolean isNotEmpty() {
        return this.intervals.getSize() != 0;
    }

    public final void removeInterval(Interval2 interval) {
        this.intervals.remove(interval);
    }
}
