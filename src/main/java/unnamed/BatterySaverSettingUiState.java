package unnamed;

/**
 * Immutable pair of battery saver flags; equals and hashCode use both.
 */
public final class BatterySaverSettingUiState {
    public final boolean isKeepActiveOnPowerConnected;
    public final boolean isEnable;

    public BatterySaverSettingUiState(boolean z, boolean z2) {
        this.isKeepActiveOnPowerConnected = z;
        this.isEnable = z2;
    }

    /**
     * Bit 0 of i keeps the current isKeepActiveOnPowerConnected instead of z, and bit 1 keeps the
     * current isEnable instead of z2. Example: i = 2 gives copy(z, isEnable). obj is never read.
     */
    public static BatterySaverSettingUiState copyDefault$default(BatterySaverSettingUiState batterySaverSettingUiState, boolean z, boolean z2, int i, Object obj) {

        return batterySaverSettingUiState.copy(
                (i & 1) != 0 ? batterySaverSettingUiState.isKeepActiveOnPowerConnected : z,
                (i & 2) != 0 ? batterySaverSettingUiState.isEnable : z2
        );
    }

    public final BatterySaverSettingUiState copy(boolean z, boolean z2) {
        return new BatterySaverSettingUiState(z, z2);
    }

    public final boolean isEnable() {
        return this.isEnable;
    }

    public final boolean isKeepActiveOnPowerConnected() {
        return this.isKeepActiveOnPowerConnected;
    }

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

    public int hashCode() {
        return (Boolean.hashCode(this.isKeepActiveOnPowerConnected) * 31) +
               Boolean.hashCode(this.isEnable);
    }

    public String toString() {
        return "BatterySaverSettingUiState(isKeepActiveOnPowerConnected=" +
               this.isKeepActiveOnPowerConnected + ", isEnable=" + this.isEnable + ")";
    }
}
