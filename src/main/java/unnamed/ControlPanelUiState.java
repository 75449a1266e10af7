/*
 * Immutable value holding the control panel's sheet state, twelve boolean flags and a MapConfig2
 * location status, with value equality over all fourteen fields. Changes produce a new instance,
 * either through copy or through copyWithDefaults, which takes each field from the old instance or
 * from the argument according to one bit of a mask. isLocationWarning is the only derived value
 * and combines locationStatus with isLocationMatchToRoute. DEFAULT, reachable through getDefault
 * and Companion, is the shared starting value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ControlPanelUiState {

    /**
     * equals compares this with a null-safe check, but hashCode dereferences it, so it must be
     * non-null before the instance is hashed.
     */
    public final SheetStates controlPanelStateData;
    public final boolean showStartButton;
    public final boolean isExpanded;
    public final boolean isAutoDismissEnabled;
    public final boolean isLandscape;
    /**
     * Read by the switch in isLocationWarning and by hashCode, so it must be non-null; equals
     * compares it by reference, which is enough for enum constants.
     */
    public final MapConfig2 locationStatus;
    /**
     * Consulted by isLocationWarning only when locationStatus is UNSTABLE.
     */
    public final boolean isLocationMatchToRoute;
    public final boolean isOnlineRoute;
    public final boolean isPedestrian;
    public final boolean isCar;
    public final boolean isDarkTheme;
    public final boolean isBatterySaverEnabled;
    public final boolean isSoundSettingShowing;
    public final boolean isVisible;

    public static final Companion Companion = new Companion(null);
    /**
     * Starts with the start button shown, the panel collapsed, auto-dismiss on, portrait, a STABLE
     * location matched to the route, and visible. Every other flag is false, and isLocationWarning
     * gives false for this value.
     */
    public static final ControlPanelUiState DEFAULT = new ControlPanelUiState(
            SheetStates.Companion.getDefault(),
            true,
            false,
            true,
            false,
            MapConfig2.STABLE,
            true,
            false,
            false,
            false,
            false,
            false,
            false,
            true
    );

    /**
     * Stores the arguments as given, with no null checks or validation.
     */
    public ControlPanelUiState(
            SheetStates controlPanelStateData,
            boolean showStartButton,
            boolean isExpanded,
            boolean isAutoDismissEnabled,
            boolean isLandscape,
            MapConfig2 locationStatus,
            boolean isLocationMatchToRoute,
            boolean isOnlineRoute,
            boolean isPedestrian,
            boolean isCar,
            boolean isDarkTheme,
            boolean isBatterySaverEnabled,
            boolean isSoundSettingShowing,
            boolean isVisible
    ) {
        this.controlPanelStateData = controlPanelStateData;
        this.showStartButton = showStartButton;
        this.isExpanded = isExpanded;
        this.isAutoDismissEnabled = isAutoDismissEnabled;
        this.isLandscape = isLandscape;
        this.locationStatus = locationStatus;
        this.isLocationMatchToRoute = isLocationMatchToRoute;
        this.isOnlineRoute = isOnlineRoute;
        this.isPedestrian = isPedestrian;
        this.isCar = isCar;
        this.isDarkTheme = isDarkTheme;
        this.isBatterySaverEnabled = isBatterySaverEnabled;
        this.isSoundSettingShowing = isSoundSettingShowing;
        this.isVisible = isVisible;
    }

    /**
     * Returns the shared DEFAULT instance itself, not a new one on each call.
     */
    public static final ControlPanelUiState getDefault() {
        return DEFAULT;
    }

    public final SheetStates getControlPanelStateData() {
        return controlPanelStateData;
    }

    public final boolean getShowStartButton() {
        return showStartButton;
    }

    public final boolean isExpanded() {
        return isExpanded;
    }

    public final boolean isAutoDismissEnabled() {
        return isAutoDismissEnabled;
    }

    public final boolean isLandscape() {
        return isLandscape;
    }

    public final MapConfig2 getLocationStatus() {
        return locationStatus;
    }

    public final boolean isLocationMatchToRoute() {
        return isLocationMatchToRoute;
    }

    public final boolean isOnlineRoute() {
        return isOnlineRoute;
    }

    public final boolean isPedestrian() {
        return isPedestrian;
    }

    public final boolean isCar() {
        return isCar;
    }

    public final boolean isDarkTheme() {
        return isDarkTheme;
    }

    public final boolean isBatterySaverEnabled() {
        return isBatterySaverEnabled;
    }

    public final boolean isSoundSettingShowing() {
        return isSoundSettingShowing;
    }

    public final boolean isVisible() {
        return isVisible;
    }

    /**
     * UNAVAILABLE always warns and STABLE never does; UNSTABLE warns only when the location does
     * not match the route. For example, UNSTABLE with isLocationMatchToRoute false gives true, and
     * with it true gives false.
     */
    public final boolean isLocationWarning() {
        switch (locationStatus) {
            case UNAVAILABLE:
                return true;
            case UNSTABLE:
                return !isLocationMatchToRoute;
            case STABLE:
                return false;
            default:
                // Reached only for a MapConfig2 value other than the three handled above;
                // Stubs.fail runs before the fallback false.
                Stubs.fail();
                return false;
        }
    }

    /**
     * Builds a fresh instance from all fourteen arguments and takes nothing from this, so every
     * field must be passed.
     */
    public final ControlPanelUiState copy(
            SheetStates controlPanelStateData,
            boolean showStartButton,
            boolean isExpanded,
            boolean isAutoDismissEnabled,
            boolean isLandscape,
            MapConfig2 locationStatus,
            boolean isLocationMatchToRoute,
            boolean isOnlineRoute,
            boolean isPedestrian,
            boolean isCar,
            boolean isDarkTheme,
            boolean isBatterySaverEnabled,
            boolean isSoundSettingShowing,
            boolean isVisible
    ) {
        return new ControlPanelUiState(
                controlPanelStateData,
                showStartButton,
                isExpanded,
                isAutoDismissEnabled,
                isLandscape,
                locationStatus,
                isLocationMatchToRoute,
                isOnlineRoute,
                isPedestrian,
                isCar,
                isDarkTheme,
                isBatterySaverEnabled,
                isSoundSettingShowing,
                isVisible
        );
    }

    // Each set bit in the mask keeps the current value of the matching field
    public static ControlPanelUiState copyWithDefaults(
            ControlPanelUiState self,
            SheetStates controlPanelStateData,
            boolean showStartButton,
            boolean isExpanded,
            boolean isAutoDismissEnabled,
            boolean isLandscape,
            MapConfig2 locationStatus,
            boolean isLocationMatchToRoute,
            boolean isOnlineRoute,
            boolean isPedestrian,
            boolean isCar,
            boolean isDarkTheme,
            boolean isBatterySaverEnabled,
            boolean isSoundSettingShowing,
            boolean isVisible,
            int bitmask,
            Object _thiz
    ) {
        // Example: bitmask 8191 sets the bits 1 through 4096, so the first thirteen fields come
        // from self and only isVisible comes from the argument. Bitmask 0 uses every argument, and
        // 16383 gives a copy equal to self.
        return self.copy(
                (bitmask & 1) != 0 ? self.controlPanelStateData : controlPanelStateData,
                (bitmask & 2) != 0 ? self.showStartButton : showStartButton,
                (bitmask & 4) != 0 ? self.isExpanded : isExpanded,
                (bitmask & 8) != 0 ? self.isAutoDismissEnabled : isAutoDismissEnabled,
                (bitmask & 16) != 0 ? self.isLandscape : isLandscape,
                (bitmask & 32) != 0 ? self.locationStatus : locationStatus,
                (bitmask & 64) != 0 ? self.isLocationMatchToRoute : isLocationMatchToRoute,
                (bitmask & 128) != 0 ? self.isOnlineRoute : isOnlineRoute,
                (bitmask & 256) != 0 ? self.isPedestrian : isPedestrian,
                (bitmask & 512) != 0 ? self.isCar : isCar,
                (bitmask & 1024) != 0 ? self.isDarkTheme : isDarkTheme,
                (bitmask & 2048) != 0 ? self.isBatterySaverEnabled : isBatterySaverEnabled,
                (bitmask & 4096) != 0 ? self.isSoundSettingShowing : isSoundSettingShowing,
                (bitmask & 8192) != 0 ? self.isVisible : isVisible
        );
    }

    /**
     * Compares all fourteen fields and returns at the first difference. controlPanelStateData uses
     * the null-safe Intrinsics.areEqual, locationStatus uses reference equality, and the booleans
     * use ==.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ControlPanelUiState)) return false;

        ControlPanelUiState o = (ControlPanelUiState) other;
        if (!Intrinsics.areEqual(controlPanelStateData, o.controlPanelStateData)) return false;
        if (showStartButton != o.showStartButton) return false;
        if (isExpanded != o.isExpanded) return false;
        if (isAutoDismissEnabled != o.isAutoDismissEnabled) return false;
        if (isLandscape != o.isLandscape) return false;
        if (locationStatus != o.locationStatus) return false;
        if (isLocationMatchToRoute != o.isLocationMatchToRoute) return false;
        if (isOnlineRoute != o.isOnlineRoute) return false;
        if (isPedestrian != o.isPedestrian) return false;
        if (isCar != o.isCar) return false;
        if (isDarkTheme != o.isDarkTheme) return false;
        if (isBatterySaverEnabled != o.isBatterySaverEnabled) return false;
        if (isSoundSettingShowing != o.isSoundSettingShowing) return false;
        return isVisible == o.isVisible;
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, so equal instances hash
     * equally; Boolean.hashCode contributes 1231 for true and 1237 for false.
     */
    @Override
    public int hashCode() {
        int result = controlPanelStateData.hashCode();
        result = 31 * result + Boolean.hashCode(showStartButton);
        result = 31 * result + Boolean.hashCode(isExpanded);
        result = 31 * result + Boolean.hashCode(isAutoDismissEnabled);
        result = 31 * result + Boolean.hashCode(isLandscape);
        result = 31 * result + locationStatus.hashCode();
        result = 31 * result + Boolean.hashCode(isLocationMatchToRoute);
        result = 31 * result + Boolean.hashCode(isOnlineRoute);
        result = 31 * result + Boolean.hashCode(isPedestrian);
        result = 31 * result + Boolean.hashCode(isCar);
        result = 31 * result + Boolean.hashCode(isDarkTheme);
        result = 31 * result + Boolean.hashCode(isBatterySaverEnabled);
        result = 31 * result + Boolean.hashCode(isSoundSettingShowing);
        result = 31 * result + Boolean.hashCode(isVisible);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order, for example
        // ControlPanelUiState(controlPanelStateData=..., showStartButton=true, ...).
        return "ControlPanelUiState(" +
                "controlPanelStateData=" + controlPanelStateData +
                ", showStartButton=" + showStartButton +
                ", isExpanded=" + isExpanded +
                ", isAutoDismissEnabled=" + isAutoDismissEnabled +
                ", isLandscape=" + isLandscape +
                ", locationStatus=" + locationStatus +
                ", isLocationMatchToRoute=" + isLocationMatchToRoute +
                ", isOnlineRoute=" + isOnlineRoute +
                ", isPedestrian=" + isPedestrian +
                ", isCar=" + isCar +
                ", isDarkTheme=" + isDarkTheme +
                ", isBatterySaverEnabled=" + isBatterySaverEnabled +
                ", isSoundSettingShowing=" + isSoundSettingShowing +
                ", isVisible=" + isVisible +
                ")";
    }

    /**
     * Holds no state; its getDefault forwards to the static getDefault and so returns the same
     * DEFAULT instance.
     */
    public static final class Companion {
        public Companion() {}

        /**
         * Ignores the marker and only chains to the no-argument constructor; the static Companion
         * field is built through this overload.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ControlPanelUiState getDefault() {
            return ControlPanelUiState.getDefault();
        }
    }
}
