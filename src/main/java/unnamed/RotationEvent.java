/*
 * Mutable holder for a rotation count, ratio and timestamp; the fields are public, so the
 * accessors are just a second path to the same values.
 */
package unnamed;

public class RotationEvent {
    public int count;
    public float ratio;
    public long timestamp;

    public int getCount() {
        return count;
    }

    public float getRatio() {
        return ratio;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
