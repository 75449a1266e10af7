/*
 * An immutable pair of an index and a speed limit in km/h with value semantics. Two instances are
 * equal exactly when both ints match, and the hash and string form use the same two fields.
 */
package unnamed;

public final class SpeedLimitEntity {
    public final int index;
    public final int speedLimitKmH;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SpeedLimitEntity) && this.index == ((SpeedLimitEntity) obj).index && this.speedLimitKmH == ((SpeedLimitEntity) obj).speedLimitKmH;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: index 2, limit 50 gives 2*31+50 = 112, and index 1, limit 81 also gives 112.
        // That is a collision, but equals still tells them apart. Overflow simply wraps.
        return (this.index * 31) + this.speedLimitKmH;
    }

    @Override // java.lang.Object
    public String toString() {
        // Example output: SpeedLimitEntity(index=2, speedLimitKmH=50).
        return "SpeedLimitEntity(index=" + this.index + ", speedLimitKmH=" + this.speedLimitKmH + ")";
    }

    public SpeedLimitEntity(int index, int speedLimitKmH) {
        this.index = index;
        this.speedLimitKmH = speedLimitKmH;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getSpeedLimitKmH() {
        return this.speedLimitKmH;
    }
}
