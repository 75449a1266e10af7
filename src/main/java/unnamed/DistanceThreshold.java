/*
 * Returns false when the accumulator's total is zero. Otherwise it records mean minus total on the
 * TagApi and tests whether that difference exceeds size.
 */
package unnamed;

public final class DistanceThreshold {
    public final NumericAccumulator locationTracker;
    public final TagApi odometer;

    public DistanceThreshold(NumericAccumulator locationTracker, TagApi odometer) {
        this.locationTracker = locationTracker;
        this.odometer = odometer;
    }

    public final boolean isThresholdReached() {
        if (locationTracker.getTotal() == 0.0d) {
            return false;
        }
        // For example, with mean 10, total 4 and size 5, the difference is 6, which is above 5, so
        // the result is true.
        double threshold = locationTracker.getMean() - locationTracker.getTotal();
        odometer.record(threshold);
        return threshold > locationTracker.getSize();
    }
}
