/*
 * An immutable value that holds a route alert state plus three display flags, with equals,
 * hashCode and toString over all four fields. copy builds a new instance with every field
 * replaced, and copy$default lets callers keep chosen fields by setting bits in a mask. DEFAULT
 * pairs the default alert state with all flags false and is returned by Companion.getDefault.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnlineRouteAlertUiState {

    public static final Companion Companion = new Companion(null);
    /**
     * A single shared instance, so getDefault returns the same object on every call.
     */
    public static final OnlineRouteAlertUiState DEFAULT = new OnlineRouteAlertUiState(RouteAlertStateData.Companion.getDefault(), false, false, false);
    public final RouteAlertStateData routeAlertState;
    public final boolean showingAllowed;
    public final boolean isDarkTheme;
    public final boolean isBatterySaverEnabled;

    public OnlineRouteAlertUiState(RouteAlertStateData lbeVar, boolean z, boolean z2, boolean z3) {
        this.routeAlertState = lbeVar;
        this.showingAllowed = z;
        this.isDarkTheme = z2;
        this.isBatterySaverEnabled = z3;
    }

    /**
     * Each set bit in the mask keeps the existing field instead of the argument: bit 1 keeps the
     * alert state, 2 showingAllowed, 4 isDarkTheme and 8 isBatterySaverEnabled. For example, mask
     * 5 keeps the alert state and the dark-theme flag and takes the other two flags from the
     * arguments.
     */
    public static /* synthetic */ OnlineRouteAlertUiState copy$default(OnlineRouteAlertUiState onlineRouteAlertUiState, RouteAlertStateData lbeVar, boolean z, boolean z2, boolean z3, int i, Object obj) {
        if ((i & 1) != 0) {
            lbeVar = onlineRouteAlertUiState.routeAlertState;
        }
        if ((i & 2) != 0) {
            z = onlineRouteAlertUiState.showingAllowed;
        }
        if ((i & 4) != 0) {
            z2 = onlineRouteAlertUiState.isDarkTheme;
        }
        if ((i & 8) != 0) {
            z3 = onlineRouteAlertUiState.isBatterySaverEnabled;
        }
        return onlineRouteAlertUiState.copy(lbeVar, z, z2, z3);
    }

    public final RouteAlertStateData getAlertState() {
        return routeAlertState;
    }

    public final boolean isShowingAllowed() {
        return showingAllowed;
    }

    public final boolean isDarkThemeOn() {
        return isDarkTheme;
    }

    public final boolean isBatterySaverOn() {
        return isBatterySaverEnabled;
    }

    public final OnlineRouteAlertUiState copy(RouteAlertStateData onlineRouteAlertStateData, boolean isShowingAllowed, boolean isDarkThemeOn, boolean isBatterySaverOn) {
        return new OnlineRouteAlertUiState(onlineRouteAlertStateData, isShowingAllowed, isDarkThemeOn, isBatterySaverOn);
    }

    @Override
    public String toString() {
        return "OnlineRouteAlertUiState(onlineRouteAlertStateData=" + this.routeAlertState + ", showingAllowed=" + this.showingAllowed + ", isDarkTheme=" + this.isDarkTheme + ", isBatterySaverEnabled=" + this.isBatterySaverEnabled + ")";
    }

    @Override
    public int hashCode() {
        // Folds the four fields in declaration order with multiplier 31, matching the same four
        // fields that equals compares.
        return (((((this.routeAlertState.hashCode() * 31) + Boolean.hashCode(this.showingAllowed)) * 31) + Boolean.hashCode(this.isDarkTheme)) * 31) + Boolean.hashCode(this.isBatterySaverEnabled);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnlineRouteAlertUiState)) {
            return false;
        }
        OnlineRouteAlertUiState onlineRouteAlertUiState = (OnlineRouteAlertUiState) other;
        // Alert states compare through Intrinsics.areEqual, which treats two nulls as equal; the
        // flags compare directly.
        return Intrinsics.areEqual(this.routeAlertState, onlineRouteAlertUiState.routeAlertState) && this.showingAllowed == onlineRouteAlertUiState.showingAllowed && this.isDarkTheme == onlineRouteAlertUiState.isDarkTheme && this.isBatterySaverEnabled == onlineRouteAlertUiState.isBatterySaverEnabled;
    }

    public static final class Companion {

        /**
         * Synthetic constructor form that only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker ignoredDefaultConstructorMarker1) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns the default state.
         */
        public final OnlineRouteAlertUiState getDefault() {
            return DEFAULT;
        }
    }
}
