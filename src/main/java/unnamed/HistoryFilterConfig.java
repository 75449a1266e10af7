/*
 * Immutable pair of ints, ageInDays and distanceInKm, with value equality, hashing and a readable
 * string form.
 */
package unnamed;

public final class HistoryFilterConfig {
    public final int ageInDays;
    public final int distanceInKm;

    public HistoryFilterConfig(int ageInDays, int distanceInKm) {
        this.ageInDays = ageInDays;
        this.distanceInKm = distanceInKm;
    }

    public final int getAgeInDays() {
        return this.ageInDays;
    }

    public final int getDistanceInKm() {
        return this.distanceInKm;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryFilterConfig)) {
            return false;
        }
        HistoryFilterConfig historyFilterConfig = (HistoryFilterConfig) other;
        // Two configs are equal only when both fields match.
        return this.ageInDays == historyFilterConfig.ageInDays && this.distanceInKm == historyFilterConfig.distanceInKm;
    }

    @Override
    public int hashCode() {
        // For ageInDays 7 and distanceInKm 10 the hash is 7*31+10 = 227; int overflow wraps
        // silently.
        return (this.ageInDays * 31) + this.distanceInKm;
    }

    @Override
    public String toString() {
        return "HistoryFilterConfig(ageInDays=" + this.ageInDays + ", distanceInKm=" + this.distanceInKm + ")";
    }
}
