/*
 * Immutable pair of battery-saver flags for a UI: whether saving is enabled, and whether it stays
 * active while power is connected. copy builds a new instance, and copyDefault$default fills
 * masked arguments from an existing instance. equals, hashCode and toString all use both flags.
 */
package unnamed;

public final class BatterySaverSettingUiState {
    public final boolean isKeepActiveOnPowerConnected;
    public final boolean isEnable;

    public BatterySaverSettingUiState(boolean isKeepActiveOnPowerConnected, boolean isEnable) {
        this.isKeepActiveOnPowerConnected = isKeepActiveOnPowerConnected;
        this.isEnable = isEnable;
    }

    /**
     * Bit 0 of mask keeps the current isKeepActiveOnPowerConnected instead of the argument, and bit 1
     * keeps the current isEnable. Example: mask = 2 gives copy(isKeepActiveOnPowerConnected,
     * this.isEnable). marker is never read.
     */
    public static BatterySaverSettingUiState copyDefault$default(BatterySaverSettingUiState batterySaverSettingUiState, boolean isKeepActiveOnPowerConnected, boolean isEnable, int mask, Object marker) {

        return batterySaverSettingUiState.copy(
                (mask & 1) != 0 ? batterySaverSettingUiState.isKeepActiveOnPowerConnected : isKeepActiveOnPowerConnected,
                (mask & 2) != 0 ? batterySaverSettingUiState.isEnable : isEnable
        );
    }

    /**
     * Always allocates a new instance, even when both flags equal this one's.
     */
    public final BatterySaverSettingUiState copy(boolean isKeepActiveOnPowerConnected, boolean isEnable) {
        return new BatterySaverSettingUiState(isKeepActiveOnPowerConnected, isEnable);
    }

    public final boolean isEnable() {
        return this.isEnable;
    }

    public final boolean isKeepActiveOnPowerConnected() {
        return this.isKeepActiveOnPowerConnected;
    }

    /**
     * Compares isKeepActiveOnPowerConnected first and then isEnable. Any two instances with the
     * same pair of flags are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BatterySaverSettingUiState)) {
            return false;
        }
        BatterySaverSettingUiState batterySaverSettingUiState = (BatterySaverSettingUiState) o;
        if (this.isKeepActiveOnPowerConnected != batterySaverSettingUiState.isKeepActiveOnPowerConnected) {
            return false;
        }
        return this.isEnable == batterySaverSettingUiState.isEnable;
    }

    /**
     * Uses Boolean.hashCode values, 1231 for true and 1237 for false. Example: (true, false) gives
     * 1231 * 31 + 1237 = 39398.
     */
    public int hashCode() {
        return (Boolean.hashCode(this.isKeepActiveOnPowerConnected) * 31) +
               Boolean.hashCode(this.isEnable);
    }

    public String toString() {
        return "BatterySaverSettingUiState(isKeepActiveOnPowerConnected=" +
               this.isKeepActiveOnPowerConnected + ", isEnable=" + this.isEnable + ")";
    }
}
