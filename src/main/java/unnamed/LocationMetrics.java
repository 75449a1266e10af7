/*
 * Summarises two series of short samples from the source: intervals from c() and distances from
 * a(). Each series is sorted, then reduced to its mean and its 99th and 90th percentiles. The six
 * numbers are packed into an immutable Metrics value with field-by-field equality, and an empty
 * series yields zeros.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class LocationMetrics {
    public static final Companion Companion = new Companion(null);
    public final s4b source;

    public LocationMetrics(s4b source) {
        this.source = source;
    }

    /**
     * An empty list returns 0 here, because the Kotlin average of an empty collection is NaN.
     * Otherwise the double average is narrowed to float.
     */
    public final float average(List<Short> list) {
        if (list.isEmpty()) {
            return 0.0f;
        }
        return (float) CollectionsKt.averageOfShort((Iterable) list);
    }

    /**
     * Nearest-rank percentile, so the list must already be sorted ascending.
     */
    public final short percentile(List<Short> list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // The rank ceil(i/100 × size) is turned into a zero-based index. With 10 items, p90 gives
        // ceil(9.0) − 1 = 8 and p99 gives ceil(9.9) − 1 = 9, the largest element.
        int ceil = ((int) Math.ceil(((double) i) / 100.0d * ((double) list.size()))) - 1;
        // Returns 0 when i is 0 (index −1) or above 100 (index past the end).
        if (ceil < 0 || ceil >= ((Collection) list).size()) {
            return 0;
        }
        return list.get(ceil).shortValue();
    }

    public final Metrics getMetrics() {
        // Both series are sorted before percentile runs, because percentile picks by rank
        // position.
        List intervals = CollectionsKt.sorted((Iterable) this.source.c());
        List distances = CollectionsKt.sorted((Iterable) this.source.a());
        return new Metrics(average(intervals), percentile(intervals, 99), percentile(intervals, 90), average(distances), percentile(distances, 99), percentile(distances, 90));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Immutable result holding the six summary numbers. toString widens the shorts to int so they
     * print as numbers.
     */
    public static final class Metrics {
        public final float locationIntervalsAvg;
        public final short locationIntervalsP99;
        public final short locationIntervalsP90;
        public final float distanceToLineAvg;
        public final short distanceToLineP99;
        public final short distanceToLineP90;

        public Metrics(float f, short s, short s2, float f2, short s3, short s4) {
            this.locationIntervalsAvg = f;
            this.locationIntervalsP99 = s;
            this.locationIntervalsP90 = s2;
            this.distanceToLineAvg = f2;
            this.distanceToLineP99 = s3;
            this.distanceToLineP90 = s4;
        }

        public final float getDistanceToLineAvg() {
            return this.distanceToLineAvg;
        }

        public final short getDistanceToLineP90() {
            return this.distanceToLineP90;
        }

        public final short getDistanceToLineP99() {
            return this.distanceToLineP99;
        }

        public final float getLocationIntervalsAvg() {
            return this.locationIntervalsAvg;
        }

        public final short getLocationIntervalsP90() {
            return this.locationIntervalsP90;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Metrics)) {
                return false;
            }
            Metrics metrics = (Metrics) obj;
            if (Float.compare(this.locationIntervalsAvg, metrics.locationIntervalsAvg) != 0) {
                return false;
            }
            if (this.locationIntervalsP99 != metrics.locationIntervalsP99) {
                return false;
            }
            if (this.locationIntervalsP90 != metrics.locationIntervalsP90) {
                return false;
            }
            if (Float.compare(this.distanceToLineAvg, metrics.distanceToLineAvg) != 0) {
                return false;
            }
            if (this.distanceToLineP99 != metrics.distanceToLineP99) {
                return false;
            }
            return this.distanceToLineP90 == metrics.distanceToLineP90;
        }

        public final short getLocationIntervalsP99() {
            return this.locationIntervalsP99;
        }

        @Override
        public int hashCode() {
            // Hash with multiplier 31 in field order: the shorts widen to int and the floats use
            // their bit patterns, consistent with equals using Float.compare.
            return (((((((((Float.floatToIntBits(this.locationIntervalsAvg) * 31) + this.locationIntervalsP99) * 31) + this.locationIntervalsP90) * 31) + Float.floatToIntBits(this.distanceToLineAvg)) * 31) + this.distanceToLineP99) * 31) + this.distanceToLineP90;
        }

        @Override // java.lang.Object
        public String toString() {
            float f = this.locationIntervalsAvg;
            short s = this.locationIntervalsP99;
            short s2 = this.locationIntervalsP90;
            float f2 = this.distanceToLineAvg;
            short s3 = this.distanceToLineP99;
            return "LocationMetrics(locationIntervalsAvg=" + f + ", locationIntervalsP99=" + ((int) s) + ", locationIntervalsP90=" + ((int) s2) + ", distanceToLineAvg=" + f2 + ", distanceToLineP99=" + ((int) s3) + ", distanceToLineP90=" + ((int) this.distanceToLineP90) + ")";
        }
    }
}
