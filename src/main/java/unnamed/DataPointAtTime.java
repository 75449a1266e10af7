/*
 * Holds a mutable pair of a long time and a float data point, with value-based equality, hashing
 * and toString; both fields can be changed after construction, which also changes the hash code.
 */
package unnamed;

public final class DataPointAtTime {

    public long time;
    public float dataPoint;

    public DataPointAtTime(long time, float dataPoint) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    public final float getDataPoint() {
        return this.dataPoint;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setDataPoint(float dataPoint) {
        this.dataPoint = dataPoint;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) other;
        if (this.time != dataPointAtTime.time) {
            return false;
        }
        // Float.compare is used instead of ==, so two NaN values count as equal and 0.0f differs
        // from -0.0f, which matches the floatToIntBits bits used in hashCode.
        if (Float.compare(this.dataPoint, dataPointAtTime.dataPoint) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (Long.hashCode(this.time) * 31) + Float.floatToIntBits(this.dataPoint);
    }

    public String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ")";
    }
}
