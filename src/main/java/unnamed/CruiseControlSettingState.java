/*
 * Value object with final fields for a cruise-control flag, a speed and a list of speed limits,
 * with copy, equality, hashing and a text form in the style of a Kotlin data class. copy builds a
 * new instance from all three values. copyDefault takes a bit mask naming which fields to keep
 * from an existing instance, then passes the merged values to copy.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CruiseControlSettingState {
    public final boolean cruiseEnabled;
    public final int cruiseSpeed;
    /**
     * Kept by reference, because the constructor stores the caller's list as given, so later
     * changes to that list show through getSpeedLimits and affect equals and hashCode.
     */
    public final List<Integer> speedLimits;

    public CruiseControlSettingState(boolean cruiseEnabled, int cruiseSpeed, List<Integer> speedLimits) {
        this.cruiseEnabled = cruiseEnabled;
        this.cruiseSpeed = cruiseSpeed;
        this.speedLimits = speedLimits;
    }

    public final boolean getCruiseEnabled() {
        return cruiseEnabled;
    }

    public final int getCruiseSpeed() {
        return cruiseSpeed;
    }

    public final List<Integer> getSpeedLimits() {
        return speedLimits;
    }

    public final CruiseControlSettingState copy(boolean cruiseEnabled, int cruiseSpeed, List<Integer> speedLimits) {
        return new CruiseControlSettingState(cruiseEnabled, cruiseSpeed, speedLimits);
    }

    /**
     * Each set bit of mask keeps the existing field: 1 for cruiseEnabled, 2 for cruiseSpeed, 4 for
     * speedLimits. For example, mask = 5 keeps the flag and limits and takes only the new
     * cruiseSpeed.
     */
    public static CruiseControlSettingState copyDefault(CruiseControlSettingState cruiseControlSettingState, boolean cruiseEnabled, int cruiseSpeed, List speedLimits, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cruiseEnabled = cruiseControlSettingState.cruiseEnabled;
        }
        if ((mask & 2) != 0) {
            cruiseSpeed = cruiseControlSettingState.cruiseSpeed;
        }
        if ((mask & 4) != 0) {
            speedLimits = cruiseControlSettingState.speedLimits;
        }
        // The merged values always go through copy, so the result is a new object even when mask
        // is 7 and every field is kept.
        return cruiseControlSettingState.copy(cruiseEnabled, cruiseSpeed, speedLimits);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CruiseControlSettingState)) {
            return false;
        }
        CruiseControlSettingState other = (CruiseControlSettingState) obj;
        // Fields are compared in declaration order. The list is compared with Intrinsics.areEqual,
        // which treats two nulls as equal and otherwise uses List.equals, so lists holding the
        // same elements in the same order match.
        if (cruiseEnabled != other.cruiseEnabled) {
            return false;
        }
        if (cruiseSpeed != other.cruiseSpeed) {
            return false;
        }
        return Intrinsics.areEqual(speedLimits, other.speedLimits);
    }

    public int hashCode() {
        // Folds the three fields with multiplier 31, in the same order equals checks them.
        // Example: true, 80 and an empty list give (1231 * 31 + 80) * 31 + 1 = 1185472.
        return (((Boolean.hashCode(cruiseEnabled) * 31) + Integer.hashCode(cruiseSpeed)) * 31)
                + speedLimits.hashCode();
    }

    public String toString() {
        return "CruiseControlSettingStateData(cruiseEnabled=" + cruiseEnabled + ", cruiseSpeed=" + cruiseSpeed + ", speedLimits=" + speedLimits + ")";
    }
}
