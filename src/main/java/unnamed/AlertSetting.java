/*
 * Holds an immutable set of six on/off switches, one for each alert type. equals, hashCode and
 * toString all cover the six fields in constructor order, so two instances built from the same
 * flags compare equal and hash alike.
 */
package unnamed;

/**
 * Each field is final and public, so the getters only mirror the fields, and a changed setting
 * needs a new instance.
 */
public final class AlertSetting {
    public final boolean isSpeedCameraAlertEnabled;
    public final boolean isTrafficLightAlertEnabled;
    public final boolean isPoliceAlertEnabled;
    public final boolean isCrashAlertEnabled;
    public final boolean isSpeedBumpAlertEnabled;
    public final boolean isPoliceRoadAlertEnabled;

    /**
     * Arguments are positional and all boolean, so swapping two of them compiles silently; the
     * order here matches the field order used by equals, hashCode and toString.
     */
    public AlertSetting(final boolean isSpeedCameraAlertEnabled, final boolean isTrafficLightAlertEnabled, final boolean isPoliceAlertEnabled, final boolean isCrashAlertEnabled, final boolean isSpeedBumpAlertEnabled, final boolean isPoliceRoadAlertEnabled) {
        this.isSpeedCameraAlertEnabled = isSpeedCameraAlertEnabled;
        this.isTrafficLightAlertEnabled = isTrafficLightAlertEnabled;
        this.isPoliceAlertEnabled = isPoliceAlertEnabled;
        this.isCrashAlertEnabled = isCrashAlertEnabled;
        this.isSpeedBumpAlertEnabled = isSpeedBumpAlertEnabled;
        this.isPoliceRoadAlertEnabled = isPoliceRoadAlertEnabled;
    }

    public final boolean isCrashAlertEnabled() {
        return this.isCrashAlertEnabled;
    }

    public final boolean isPoliceAlertEnabled() {
        return this.isPoliceAlertEnabled;
    }

    public final boolean isPoliceRoadAlertEnabled() {
        return this.isPoliceRoadAlertEnabled;
    }

    public final boolean isSpeedBumpAlertEnabled() {
        return this.isSpeedBumpAlertEnabled;
    }

    public final boolean isSpeedCameraAlertEnabled() {
        return this.isSpeedCameraAlertEnabled;
    }

    public final boolean isTrafficLightAlertEnabled() {
        return this.isTrafficLightAlertEnabled;
    }

    @Override
    public boolean equals(final Object o) {
        // A same-reference check short-circuits; otherwise a non-AlertSetting or null argument
        // gives false, and all six flags must match for true.
        if (this == o) {
            return true;
        }
        if (o instanceof AlertSetting) {
            final AlertSetting alertSetting = (AlertSetting)o;
            if (this.isSpeedCameraAlertEnabled == alertSetting.isSpeedCameraAlertEnabled) {
                if (this.isTrafficLightAlertEnabled == alertSetting.isTrafficLightAlertEnabled) {
                    if (this.isPoliceAlertEnabled == alertSetting.isPoliceAlertEnabled) {
                        if (this.isCrashAlertEnabled == alertSetting.isCrashAlertEnabled) {
                            if (this.isSpeedBumpAlertEnabled == alertSetting.isSpeedBumpAlertEnabled) {
                                if (this.isPoliceRoadAlertEnabled == alertSetting.isPoliceRoadAlertEnabled) {
                                    return true;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each flag's Boolean.hashCode (1231 for true, 1237 for false) is folded in with a
        // multiplier of 31, so the result depends on flag order. Example: speed camera off and
        // traffic light on give 1237 * 31 + 1231 = 39578 after the first two steps.
        return ((((Boolean.hashCode(this.isSpeedCameraAlertEnabled) * 31 + Boolean.hashCode(this.isTrafficLightAlertEnabled)) * 31 + Boolean.hashCode(this.isPoliceAlertEnabled)) * 31 + Boolean.hashCode(this.isCrashAlertEnabled)) * 31 + Boolean.hashCode(this.isSpeedBumpAlertEnabled)) * 31 + Boolean.hashCode(this.isPoliceRoadAlertEnabled);
    }

    @Override
    public String toString() {
        // Produces text such as AlertSetting(isSpeedCameraAlertEnabled=true,
        // isTrafficLightAlertEnabled=false, ...) with the flags in constructor order.
        final StringBuilder sb = new StringBuilder("AlertSetting(isSpeedCameraAlertEnabled=");
        sb.append(this.isSpeedCameraAlertEnabled);
        sb.append(", isTrafficLightAlertEnabled=");
        sb.append(this.isTrafficLightAlertEnabled);
        sb.append(", isPoliceAlertEnabled=");
        sb.append(this.isPoliceAlertEnabled);
        sb.append(", isCrashAlertEnabled=");
        sb.append(this.isCrashAlertEnabled);
        sb.append(", isSpeedBumpAlertEnabled=");
        sb.append(this.isSpeedBumpAlertEnabled);
        sb.append(", isPoliceRoadAlertEnabled=");
        sb.append(this.isPoliceRoadAlertEnabled);
        sb.append(')');
        return sb.toString();
    }
}
