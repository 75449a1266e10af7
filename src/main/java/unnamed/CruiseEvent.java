package unnamed;

/**
 * Events for cruise controls, with two value variants: a new speed limit and the on/off state of
 * the cruise switch. Each variant compares and hashes by its single field, so two events with the
 * same payload are equal.
 */
public interface CruiseEvent {
    final class SpeedLimitChanged implements CruiseEvent {
        public final int speedLimit;

        public SpeedLimitChanged(int speedLimit) {
            this.speedLimit = speedLimit;
        }

        public final int getSpeedLimit() {
            return speedLimit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // instanceof rejects null and the other variant, so a SpeedLimitChanged never equals a
            // CruiseSwitchChanged.
            if (!(o instanceof SpeedLimitChanged)) return false;

            SpeedLimitChanged other = (SpeedLimitChanged) o;
            return speedLimit == other.speedLimit;
        }

        @Override
        public int hashCode() {
            // The limit itself is the hash. This matches equals, which compares only speedLimit.
            return speedLimit;
        }

        @Override
        public String toString() {
            return "SpeedLimitChanged(speedLimit=" + speedLimit + ")";
        }
    }

    final class CruiseSwitchChanged implements CruiseEvent {
        public final boolean isChecked;

        public CruiseSwitchChanged(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public final boolean isChecked() {
            return isChecked;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CruiseSwitchChanged)) return false;

            CruiseSwitchChanged other = (CruiseSwitchChanged) o;
            return isChecked == other.isChecked;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            return Boolean.hashCode(isChecked);
        }

        @Override
        public String toString() {
            return "CruiseSwitchChanged(isChecked=" + isChecked + ")";
        }
    }
}
