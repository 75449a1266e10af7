/*
 * Immutable UI state value with five fields. Equality and hashing cover every field. copy builds a
 * changed instance, and copy$default lets a caller replace only some fields by passing a bit mask.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CopyableAlertUiState {
    public final AlertContent alertStateData;
    public final boolean isBatterySaverEnabled;
    public final boolean isDarkTheme;
    public final boolean isMarkersLoaded;
    public final boolean showingAllowed;

    /**
     * Each set bit in mask keeps the current state's field in place of the passed argument: 1
     * showingAllowed, 2 alertStateData, 4 isMarkersLoaded, 8 isDarkTheme, 16
     * isBatterySaverEnabled. For example, mask 30 keeps every field except showingAllowed, which
     * takes the passed value. The marker argument is never read.
     */
    public static CopyableAlertUiState copy$default(CopyableAlertUiState state, boolean showingAllowed, AlertContent alertStateData, boolean isMarkersLoaded, boolean isDarkTheme, boolean isBatterySaverEnabled, int mask, Object marker) {
        if ((mask & 1) != 0) {
            showingAllowed = state.showingAllowed;
        }
        if ((mask & 2) != 0) {
            alertStateData = state.alertStateData;
        }
        if ((mask & 4) != 0) {
            isMarkersLoaded = state.isMarkersLoaded;
        }
        if ((mask & 8) != 0) {
            isDarkTheme = state.isDarkTheme;
        }
        if ((mask & 16) != 0) {
            isBatterySaverEnabled = state.isBatterySaverEnabled;
        }
        return state.copy(showingAllowed, alertStateData, isMarkersLoaded, isDarkTheme, isBatterySaverEnabled);
    }

    public final boolean getShowingAllowed() {
        return this.showingAllowed;
    }

    public final AlertContent getAlertStateData() {
        return this.alertStateData;
    }

    public final boolean isMarkersLoaded() {
        return this.isMarkersLoaded;
    }

    public final boolean isDarkTheme() {
        return this.isDarkTheme;
    }

    public final boolean isBatterySaverEnabled() {
        return this.isBatterySaverEnabled;
    }

    /**
     * Returns a new instance and leaves the receiver unchanged, so anyone holding the old state
     * still sees the old values.
     */
    public final CopyableAlertUiState copy(boolean showingAllowed, AlertContent alertStateData, boolean isMarkersLoaded, boolean isDarkTheme, boolean isBatterySaverEnabled) {
        return new CopyableAlertUiState(showingAllowed, alertStateData, isMarkersLoaded, isDarkTheme, isBatterySaverEnabled);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CopyableAlertUiState)) {
            return false;
        }
        CopyableAlertUiState copyableAlertUiState = (CopyableAlertUiState) other;
        // Intrinsics.areEqual compares alertStateData with equals and treats two nulls as equal.
        // The booleans compare by value.
        return this.showingAllowed == copyableAlertUiState.showingAllowed && Intrinsics.areEqual(this.alertStateData, copyableAlertUiState.alertStateData) && this.isMarkersLoaded == copyableAlertUiState.isMarkersLoaded && this.isDarkTheme == copyableAlertUiState.isDarkTheme && this.isBatterySaverEnabled == copyableAlertUiState.isBatterySaverEnabled;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. alertStateData is dereferenced
        // directly, so it must be non-null when hashing.
        return (((((((Boolean.hashCode(this.showingAllowed) * 31) + this.alertStateData.hashCode()) * 31) + Boolean.hashCode(this.isMarkersLoaded)) * 31) + Boolean.hashCode(this.isDarkTheme)) * 31) + Boolean.hashCode(this.isBatterySaverEnabled);
    }

    public String toString() {
        boolean showingAllowed = this.showingAllowed;
        AlertContent alertStateData = this.alertStateData;
        boolean isMarkersLoaded = this.isMarkersLoaded;
        boolean isDarkTheme = this.isDarkTheme;
        boolean isBatterySaverEnabled = this.isBatterySaverEnabled;
        return "AlertUiState(showingAllowed=" + showingAllowed + ", alertStateData=" + alertStateData + ", isMarkersLoaded=" + isMarkersLoaded + ", isDarkTheme=" + isDarkTheme + ", isBatterySaverEnabled=" + isBatterySaverEnabled + ")";
    }

    /**
     * Stores the values exactly as given, with no checks.
     */
    public CopyableAlertUiState(boolean showingAllowed, AlertContent alertStateData, boolean isMarkersLoaded, boolean isDarkTheme, boolean isBatterySaverEnabled) {
        this.showingAllowed = showingAllowed;
        this.alertStateData = alertStateData;
        this.isMarkersLoaded = isMarkersLoaded;
        this.isDarkTheme = isDarkTheme;
        this.isBatterySaverEnabled = isBatterySaverEnabled;
    }
}
