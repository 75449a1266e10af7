/*
 * Immutable holder of 26 values, 23 object states and three booleans, all public final and set
 * only by the main constructor. New instances come from that constructor directly, or from copy.
 * copyWithDefaults takes each value either from a base instance or from an argument, chosen by a
 * bit mask. The marker constructor can put NavigatorUIState.DEFAULT in place of the first value.
 * DEFAULT is one shared starting instance, returned by getDefault and by Companion.getDefault.
 * equals, hashCode, toString and describeChanges only read the stored values, and describeChanges
 * turns the differences from another instance into one line of text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class NavState {
    /**
     * Single shared companion, built through its marker constructor; the only work shown on it is
     * getDefault, which hands back DEFAULT.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Built through the marker constructor with flags 1, so the leading null is replaced by
     * NavigatorUIState.DEFAULT. Every other value is stored as given: routing starts in Navigating
     * and all three booleans are false. The trailing null fills the DefaultConstructorMarker marker slot.
     */
    public static final NavState DEFAULT = new NavState(null, AddressPanelState.NONE, SecondManeuverState.NONE, ReportState.NONE, OtherRoutesState.NONE, TakeoverState2.NONE, AlertState.NONE, RadarState.NONE, ControlPanelState.NONE, UnfollowControlsState.NONE, StreetNameState.NONE, MapSearchState.NONE, BatterySaverState.NONE, RadioState.NONE, SpeedControlState.NONE, RouteState.Navigating.INSTANCE, false, false, RouteZoneAlertState.NONE, AutoReNavigationState.NONE, OnlineRouteAlertState.NONE, SpoofState.NONE, RouteState2.Hidden.instance, RouteSuggestionState.NONE, NorthIndicatorState.Companion.createDefault(), false, 1, null);
    /**
     * First value of the state: copyWithDefaults bit 1 keeps it from the base, the marker
     * constructor's bit 1 swaps in NavigatorUIState.DEFAULT, and equals compares it by reference.
     */
    public final NavigatorUIState navigatorUI;
    /**
     * Holds an AddressPanelState; bit 2 in copyWithDefaults, compared by reference, and printed
     * under the key stepListState by toString and describeChanges.
     */
    public final AddressPanelState stepListState;
    /**
     * Bit 4 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final SecondManeuverState secondManeuverState;
    /**
     * Bit 8 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final ReportState reportState;
    /**
     * Bit 16 in copyWithDefaults; equals compares it by reference, and toString prints it as
     * otherRoutesButtonState.
     */
    public final OtherRoutesState otherRoutesButtonState;
    /**
     * Holds a TakeoverState2; bit 32 in copyWithDefaults, compared by reference in equals and
     * describeChanges.
     */
    public final TakeoverState2 takeoverState;
    /**
     * Bit 64 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final AlertState alertState;
    /**
     * Bit 128 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final RadarState radarState;
    /**
     * Bit 256 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final ControlPanelState controlPanelState;
    /**
     * Bit 512 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final UnfollowControlsState unfollowControlsState;
    /**
     * Bit 1024 in copyWithDefaults; compared by reference, and describeChanges checks it after
     * mapSearchPanelState although it is declared before it.
     */
    public final StreetNameState streetNameState;
    /**
     * Holds a MapSearchState printed under the key mapSearchPanelState; bit 2048 in
     * copyWithDefaults, compared by reference.
     */
    public final MapSearchState mapSearchPanelState;
    /**
     * Bit 4096 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final BatterySaverState batterySaverState;
    /**
     * Bit 8192 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final RadioState radioState;
    /**
     * Bit 16384 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final SpeedControlState speedControlState;
    /**
     * Bit 32768 in copyWithDefaults; equals and describeChanges both use Intrinsics.areEqual here,
     * so the RouteState object's own equals method decides whether two states match.
     */
    public final RouteState routingState;
    /**
     * Bit 65536 in copyWithDefaults; hashCode folds it in through Boolean.hashCode, which gives
     * 1231 for true and 1237 for false.
     */
    public final boolean isInfoboxVisible;
    /**
     * Bit 131072 in copyWithDefaults; printed as true or false under the key isAlterRoutesVisible.
     */
    public final boolean isAlterRoutesVisible;
    /**
     * Bit 262144 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final RouteZoneAlertState routeZoneAlertState;
    /**
     * Holds an AutoReNavigationState under the key periodicRouteCheckState, which toString and
     * describeChanges print; bit 524288 in copyWithDefaults, compared by reference.
     */
    public final AutoReNavigationState periodicRouteCheckState;
    /**
     * Bit 1048576 in copyWithDefaults; compared by reference in equals and describeChanges.
     */
    public final OnlineRouteAlertState onlineRouteAlertState;
    /**
     * Holds a SpoofState printed under the key spoofAlertState; bit 2097152 in copyWithDefaults,
     * compared by reference.
     */
    public final SpoofState spoofAlertState;
    /**
     * Holds a RouteState2; bit 4194304 in copyWithDefaults, compared with Intrinsics.areEqual in
     * both equals and describeChanges.
     */
    public final RouteState2 routeSettingBottomSheetState;
    /**
     * Bit 8388608 in copyWithDefaults; describeChanges checks it right after takeoverState, so its
     * entry comes early in that text.
     */
    public final RouteSuggestionState routeSuggestionState;
    /**
     * Bit 16777216 in copyWithDefaults; equals compares it with Intrinsics.areEqual, and DEFAULT
     * takes it from NorthIndicatorState.Companion.createDefault().
     */
    public final NorthIndicatorState northIndicatorState;
    /**
     * Last value and highest copyWithDefaults bit, 33554432; it is also the last term hashCode
     * adds and the last entry describeChanges can emit.
     */
    public final boolean isDark;

    /**
     * Only forwards to the static getDefault and keeps no state of its own.
     */
    public static final class Companion {
        /**
         * The DefaultConstructorMarker argument is never read, and the call just runs the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns the same DEFAULT instance on every call, not a fresh object.
         */
        public final NavState getDefault() {
            return NavState.getDefault();
        }

        public Companion() {
        }
    }

    /**
     * Hands out the shared DEFAULT; since it cannot change, callers derive other states from it
     * with copy or copyWithDefaults.
     */
    public static final NavState getDefault() {
        return DEFAULT;
    }

    // Every bit set in defaultsFlags keeps the matching value of navState instead of the given one.
    public static NavState copyWithDefaults(NavState navState, NavigatorUIState navigatorUIState, AddressPanelState addressPanelState, SecondManeuverState secondManeuverState, ReportState reportState, OtherRoutesState otherRoutesState, TakeoverState2 takeoverState2, AlertState alertState, RadarState radarState, ControlPanelState controlPanelState, UnfollowControlsState unfollowControlsState, StreetNameState streetNameState, MapSearchState mapSearchState, BatterySaverState batterySaverState, RadioState radioState, SpeedControlState speedControlState, RouteState routeState, boolean isInfoboxVisible, boolean isAlterRoutesVisible, RouteZoneAlertState routeZoneAlertState, AutoReNavigationState autoReNavigationState, OnlineRouteAlertState onlineRouteAlertState, SpoofState spoofState, RouteState2 routeState2, RouteSuggestionState routeSuggestionState, NorthIndicatorState northIndicatorState, boolean isDark, int defaultsFlags, Object defaultsObject) {
        // Bit k, counting from 0, has value 2^k and maps to the k-th value in constructor order,
        // from 1 for navigatorUI up to 33554432 for isDark. For example, flags 5 (1 plus 4) keeps
        // navState's navigatorUI and secondManeuverState and takes the other 24 from the
        // arguments. Flags 0 takes every argument, and 67108863 (all 26 bits) rebuilds navState's
        // own values. Higher bits and defaultsObject are never read, and navState must be non-null
        // on every path because its copy builds the result.
        NavigatorUIState newNavigatorUI = (defaultsFlags & 1) != 0 ? navState.navigatorUI : navigatorUIState;
        AddressPanelState newStepListState = (defaultsFlags & 2) != 0 ? navState.stepListState : addressPanelState;
        SecondManeuverState newSecondManeuverState = (defaultsFlags & 4) != 0 ? navState.secondManeuverState : secondManeuverState;
        ReportState newReportState = (defaultsFlags & 8) != 0 ? navState.reportState : reportState;
        OtherRoutesState newOtherRoutesButtonState = (defaultsFlags & 16) != 0 ? navState.otherRoutesButtonState : otherRoutesState;
        TakeoverState2 newTakeoverState = (defaultsFlags & 32) != 0 ? navState.takeoverState : takeoverState2;
        AlertState newAlertState = (defaultsFlags & 64) != 0 ? navState.alertState : alertState;
        RadarState newRadarState = (defaultsFlags & 128) != 0 ? navState.radarState : radarState;
        ControlPanelState newControlPanelState = (defaultsFlags & 256) != 0 ? navState.controlPanelState : controlPanelState;
        UnfollowControlsState newUnfollowControlsState = (defaultsFlags & 512) != 0 ? navState.unfollowControlsState : unfollowControlsState;
        StreetNameState newStreetNameState = (defaultsFlags & 1024) != 0 ? navState.streetNameState : streetNameState;
        MapSearchState newMapSearchPanelState = (defaultsFlags & 2048) != 0 ? navState.mapSearchPanelState : mapSearchState;
        BatterySaverState newBatterySaverState = (defaultsFlags & 4096) != 0 ? navState.batterySaverState : batterySaverState;
        RadioState newRadioState = (defaultsFlags & 8192) != 0 ? navState.radioState : radioState;
        SpeedControlState newSpeedControlState = (defaultsFlags & 16384) != 0 ? navState.speedControlState : speedControlState;
        RouteState newRoutingState = (defaultsFlags & 32768) != 0 ? navState.routingState : routeState;
        boolean newInfoboxVisible = (defaultsFlags & 65536) != 0 ? navState.isInfoboxVisible : isInfoboxVisible;
        boolean newAlterRoutesVisible = (defaultsFlags & 131072) != 0 ? navState.isAlterRoutesVisible : isAlterRoutesVisible;
        RouteZoneAlertState newRouteZoneAlertState = (defaultsFlags & 262144) != 0 ? navState.routeZoneAlertState : routeZoneAlertState;
        AutoReNavigationState newPeriodicRouteCheckState = (defaultsFlags & 524288) != 0 ? navState.periodicRouteCheckState : autoReNavigationState;
        OnlineRouteAlertState newOnlineRouteAlertState = (defaultsFlags & 1048576) != 0 ? navState.onlineRouteAlertState : onlineRouteAlertState;
        SpoofState newSpoofAlertState = (defaultsFlags & 2097152) != 0 ? navState.spoofAlertState : spoofState;
        RouteState2 newRouteSettingBottomSheetState = (defaultsFlags & 4194304) != 0 ? navState.routeSettingBottomSheetState : routeState2;
        // The last three values are picked inline in the argument list, with the same bit test as
        // the locals above.
        return navState.copy(newNavigatorUI, newStepListState, newSecondManeuverState, newReportState, newOtherRoutesButtonState, newTakeoverState, newAlertState, newRadarState, newControlPanelState, newUnfollowControlsState, newStreetNameState, newMapSearchPanelState, newBatterySaverState, newRadioState, newSpeedControlState, newRoutingState, newInfoboxVisible, newAlterRoutesVisible, newRouteZoneAlertState, newPeriodicRouteCheckState, newOnlineRouteAlertState, newSpoofAlertState, newRouteSettingBottomSheetState, (defaultsFlags & 8388608) != 0 ? navState.routeSuggestionState : routeSuggestionState, (defaultsFlags & 16777216) != 0 ? navState.northIndicatorState : northIndicatorState, (defaultsFlags & 33554432) != 0 ? navState.isDark : isDark);
    }

    /**
     * Stores each argument as given, with no null check or validation. hashCode calls hashCode on
     * every object value, so an instance that will be hashed needs all 23 of them non-null.
     */
    public NavState(NavigatorUIState navigatorUIState, AddressPanelState stepListState, SecondManeuverState secondManeuverState, ReportState reportState, OtherRoutesState otherRoutesButtonState, TakeoverState2 takeoverState, AlertState alertState, RadarState radarState, ControlPanelState controlPanelState, UnfollowControlsState unfollowControlsState, StreetNameState streetNameState, MapSearchState mapSearchPanelState, BatterySaverState batterySaverState, RadioState radioState, SpeedControlState speedControlState, RouteState routingState, boolean isInfoboxVisible, boolean isAlterRoutesVisible, RouteZoneAlertState routeZoneAlertState, AutoReNavigationState periodicRouteCheckState, OnlineRouteAlertState onlineRouteAlertState, SpoofState spoofAlertState, RouteState2 routeSettingBottomSheetState, RouteSuggestionState routeSuggestionState, NorthIndicatorState northIndicatorState, boolean isDark) {
        this.navigatorUI = navigatorUIState;
        this.stepListState = stepListState;
        this.secondManeuverState = secondManeuverState;
        this.reportState = reportState;
        this.otherRoutesButtonState = otherRoutesButtonState;
        this.takeoverState = takeoverState;
        this.alertState = alertState;
        this.radarState = radarState;
        this.controlPanelState = controlPanelState;
        this.unfollowControlsState = unfollowControlsState;
        this.streetNameState = streetNameState;
        this.mapSearchPanelState = mapSearchPanelState;
        this.batterySaverState = batterySaverState;
        this.radioState = radioState;
        this.speedControlState = speedControlState;
        this.routingState = routingState;
        this.isInfoboxVisible = isInfoboxVisible;
        this.isAlterRoutesVisible = isAlterRoutesVisible;
        this.routeZoneAlertState = routeZoneAlertState;
        this.periodicRouteCheckState = periodicRouteCheckState;
        this.onlineRouteAlertState = onlineRouteAlertState;
        this.spoofAlertState = spoofAlertState;
        this.routeSettingBottomSheetState = routeSettingBottomSheetState;
        this.routeSuggestionState = routeSuggestionState;
        this.northIndicatorState = northIndicatorState;
        this.isDark = isDark;
    }

    // Bit 1 of defaultsFlags replaces the navigator UI with NavigatorUIState.DEFAULT.
    public NavState(NavigatorUIState navigatorUIState, AddressPanelState addressPanelState, SecondManeuverState secondManeuverState, ReportState reportState, OtherRoutesState otherRoutesState, TakeoverState2 takeoverState2, AlertState alertState, RadarState radarState, ControlPanelState controlPanelState, UnfollowControlsState unfollowControlsState, StreetNameState streetNameState, MapSearchState mapSearchState, BatterySaverState batterySaverState, RadioState radioState, SpeedControlState speedControlState, RouteState routeState, boolean isInfoboxVisible, boolean isAlterRoutesVisible, RouteZoneAlertState routeZoneAlertState, AutoReNavigationState autoReNavigationState, OnlineRouteAlertState onlineRouteAlertState, SpoofState spoofState, RouteState2 routeState2, RouteSuggestionState routeSuggestionState, NorthIndicatorState northIndicatorState, boolean isDark, int defaultsFlags, DefaultConstructorMarker constructorMarker) {
        // Only bit 1 is tested. All other bits and the DefaultConstructorMarker marker have no effect, so every other
        // argument is stored exactly as passed.
        this((defaultsFlags & 1) != 0 ? NavigatorUIState.DEFAULT : navigatorUIState, addressPanelState, secondManeuverState, reportState, otherRoutesState, takeoverState2, alertState, radarState, controlPanelState, unfollowControlsState, streetNameState, mapSearchState, batterySaverState, radioState, speedControlState, routeState, isInfoboxVisible, isAlterRoutesVisible, routeZoneAlertState, autoReNavigationState, onlineRouteAlertState, spoofState, routeState2, routeSuggestionState, northIndicatorState, isDark);
    }

    /**
     * Each getter returns its field unchanged; the fields are public as well, so reads may go
     * either way.
     */
    public final NavigatorUIState getNavigatorUI() {
        return this.navigatorUI;
    }

    public final AddressPanelState getStepListState() {
        return this.stepListState;
    }

    public final SecondManeuverState getSecondManeuverState() {
        return this.secondManeuverState;
    }

    public final ReportState getReportState() {
        return this.reportState;
    }

    public final OtherRoutesState getOtherRoutesButtonState() {
        return this.otherRoutesButtonState;
    }

    public final TakeoverState2 getTakeoverState() {
        return this.takeoverState;
    }

    public final AlertState getAlertState() {
        return this.alertState;
    }

    public final RadarState getRadarState() {
        return this.radarState;
    }

    public final ControlPanelState getControlPanelState() {
        return this.controlPanelState;
    }

    public final UnfollowControlsState getUnfollowControlsState() {
        return this.unfollowControlsState;
    }

    public final StreetNameState getStreetNameState() {
        return this.streetNameState;
    }

    public final MapSearchState getMapSearchPanelState() {
        return this.mapSearchPanelState;
    }

    public final BatterySaverState getBatterySaverState() {
        return this.batterySaverState;
    }

    public final RadioState getRadioState() {
        return this.radioState;
    }

    public final SpeedControlState getSpeedControlState() {
        return this.speedControlState;
    }

    public final RouteState getRoutingState() {
        return this.routingState;
    }

    public final boolean isInfoboxVisible() {
        return this.isInfoboxVisible;
    }

    public final boolean isAlterRoutesVisible() {
        return this.isAlterRoutesVisible;
    }

    public final RouteZoneAlertState getRouteZoneAlertState() {
        return this.routeZoneAlertState;
    }

    public final AutoReNavigationState getPeriodicRouteCheckState() {
        return this.periodicRouteCheckState;
    }

    public final OnlineRouteAlertState getOnlineRouteAlertState() {
        return this.onlineRouteAlertState;
    }

    public final SpoofState getSpoofAlertState() {
        return this.spoofAlertState;
    }

    public final RouteState2 getRouteSettingBottomSheetState() {
        return this.routeSettingBottomSheetState;
    }

    public final RouteSuggestionState getRouteSuggestionState() {
        return this.routeSuggestionState;
    }

    public final NorthIndicatorState getNorthIndicatorState() {
        return this.northIndicatorState;
    }

    public final boolean isDark() {
        return this.isDark;
    }

    /**
     * Builds a new instance from all 26 arguments with no defaults, so every value must be passed,
     * even unchanged ones; copyWithDefaults ends by calling this once its bit mask is resolved.
     */
    public final NavState copy(NavigatorUIState navigatorUI, AddressPanelState stepListState, SecondManeuverState secondManeuverState, ReportState reportState, OtherRoutesState otherRoutesButtonState, TakeoverState2 takeoverState, AlertState alertState, RadarState radarState, ControlPanelState controlPanelState, UnfollowControlsState unfollowControlsState, StreetNameState streetNameState, MapSearchState mapSearchPanelState, BatterySaverState batterySaverState, RadioState radioState, SpeedControlState speedControlState, RouteState routingState, boolean isInfoboxVisible, boolean isAlterRoutesVisible, RouteZoneAlertState routeZoneAlertState, AutoReNavigationState periodicRouteCheckState, OnlineRouteAlertState onlineRouteAlertState, SpoofState spoofAlertState, RouteState2 routeSettingBottomSheetState, RouteSuggestionState routeSuggestionState, NorthIndicatorState northIndicatorState, boolean isDark) {
        return new NavState(navigatorUI, stepListState, secondManeuverState, reportState, otherRoutesButtonState, takeoverState, alertState, radarState, controlPanelState, unfollowControlsState, streetNameState, mapSearchPanelState, batterySaverState, radioState, speedControlState, routingState, isInfoboxVisible, isAlterRoutesVisible, routeZoneAlertState, periodicRouteCheckState, onlineRouteAlertState, spoofAlertState, routeSettingBottomSheetState, routeSuggestionState, northIndicatorState, isDark);
    }

    // Lists the values of this state that differ from the given one, or returns null when none of the compared values differ.
    public final String describeChanges(NavState state) {
        // Each entry pairs a name with this instance's value, not the argument's, so
        // newState.describeChanges(oldState) lists the new values; state must be non-null since
        // every check reads its fields.
        StringBuilder sb = new StringBuilder();
        NavigatorUIState navigatorUIState = this.navigatorUI;
        // Object values are compared by reference here, as in equals. Only routingState and
        // routeSettingBottomSheetState go through Intrinsics.areEqual.
        if (navigatorUIState != state.navigatorUI) {
            sb.append("navigatorUI->" + navigatorUIState + ", ");
        }
        AddressPanelState addressPanelState = this.stepListState;
        if (addressPanelState != state.stepListState) {
            sb.append("stepListState->" + addressPanelState + ", ");
        }
        SecondManeuverState secondManeuverState = this.secondManeuverState;
        if (secondManeuverState != state.secondManeuverState) {
            sb.append("secondManeuverState->" + secondManeuverState + ", ");
        }
        ReportState reportState = this.reportState;
        if (reportState != state.reportState) {
            sb.append("reportState->" + reportState + ", ");
        }
        TakeoverState2 takeoverState = this.takeoverState;
        if (takeoverState != state.takeoverState) {
            sb.append("takeoverState->" + takeoverState + ", ");
        }
        // Checked here, right after takeoverState, so the text order differs from declaration
        // order; mapSearchPanelState likewise comes before streetNameState below.
        RouteSuggestionState routeSuggestionState = this.routeSuggestionState;
        if (routeSuggestionState != state.routeSuggestionState) {
            sb.append("routeSuggestionState->" + routeSuggestionState + ", ");
        }
        AlertState alertState = this.alertState;
        if (alertState != state.alertState) {
            sb.append("alertState->" + alertState + ", ");
        }
        RadarState radarState = this.radarState;
        if (radarState != state.radarState) {
            sb.append("radarState->" + radarState + ", ");
        }
        ControlPanelState controlPanelState = this.controlPanelState;
        if (controlPanelState != state.controlPanelState) {
            sb.append("controlPanelState->" + controlPanelState + ", ");
        }
        UnfollowControlsState unfollowControlsState = this.unfollowControlsState;
        if (unfollowControlsState != state.unfollowControlsState) {
            sb.append("unfollowControlsState->" + unfollowControlsState + ", ");
        }
        MapSearchState mapSearchState = this.mapSearchPanelState;
        if (mapSearchState != state.mapSearchPanelState) {
            sb.append("mapSearchPanelState->" + mapSearchState + ", ");
        }
        StreetNameState streetNameState = this.streetNameState;
        if (streetNameState != state.streetNameState) {
            sb.append("streetNameState->" + streetNameState + ", ");
        }
        BatterySaverState batterySaverState = this.batterySaverState;
        if (batterySaverState != state.batterySaverState) {
            sb.append("batterySaverState->" + batterySaverState + ", ");
        }
        RadioState radioState = this.radioState;
        if (radioState != state.radioState) {
            sb.append("radioState->" + radioState + ", ");
        }
        SpeedControlState speedControlState = this.speedControlState;
        if (speedControlState != state.speedControlState) {
            sb.append("speedControlState->" + speedControlState + ", ");
        }
        RouteState routingState = this.routingState;
        // Goes through Intrinsics.areEqual rather than !=, matching how equals treats routingState, so this text
        // and equality agree on this value.
        if (!Intrinsics.areEqual(routingState, state.routingState)) {
            sb.append("routingState->" + routingState + ", ");
        }
        // Booleans print as true or false, for example isInfoboxVisible->true.
        boolean infoboxVisible = this.isInfoboxVisible;
        if (infoboxVisible != state.isInfoboxVisible) {
            sb.append("isInfoboxVisible->" + infoboxVisible + ", ");
        }
        boolean alterRoutesVisible = this.isAlterRoutesVisible;
        if (alterRoutesVisible != state.isAlterRoutesVisible) {
            sb.append("isAlterRoutesVisible->" + alterRoutesVisible + ", ");
        }
        RouteZoneAlertState routeZoneAlertState = this.routeZoneAlertState;
        if (routeZoneAlertState != state.routeZoneAlertState) {
            sb.append("routeZoneAlertState->" + routeZoneAlertState + ", ");
        }
        AutoReNavigationState autoReNavigationState = this.periodicRouteCheckState;
        if (autoReNavigationState != state.periodicRouteCheckState) {
            sb.append("periodicRouteCheckState->" + autoReNavigationState + ", ");
        }
        OnlineRouteAlertState onlineRouteAlertState = this.onlineRouteAlertState;
        if (onlineRouteAlertState != state.onlineRouteAlertState) {
            sb.append("onlineRouteAlertState->" + onlineRouteAlertState + ", ");
        }
        SpoofState spoofState = this.spoofAlertState;
        if (spoofState != state.spoofAlertState) {
            sb.append("spoofAlertState->" + spoofState + ", ");
        }
        RouteState2 routeSettingBottomSheetState = this.routeSettingBottomSheetState;
        if (!Intrinsics.areEqual(routeSettingBottomSheetState, state.routeSettingBottomSheetState)) {
            sb.append("routeSettingBottomSheetState->" + routeSettingBottomSheetState + ", ");
        }
        boolean dark = this.isDark;
        if (dark != state.isDark) {
            sb.append("isDark->" + dark + ", ");
        }
        // Callers must test for null rather than for an empty string, because a non-empty result
        // always keeps at least one name->value entry.
        if (sb.length() == 0) {
            return null;
        }
        // Each entry ends with ", ", and the whole text is passed to removeSuffix together with that
        // separator. For example, a changed radarState and isDark give "radarState->X,
        // isDark->true, " before that call.
        return StringsKt.removeSuffix(sb.toString(), ", ");
    }

    /**
     * A null or non-NavState argument fails the instanceof test and returns false; the
     * same-reference shortcut returns true before any value is read.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavState)) {
            return false;
        }
        NavState navState = (NavState) obj;
        // Most object values are compared by reference, so two states holding equal but distinct
        // objects are unequal. Only routingState, routeSettingBottomSheetState and
        // northIndicatorState go through Intrinsics.areEqual, and the booleans compare by value.
        if (this.navigatorUI != navState.navigatorUI || this.stepListState != navState.stepListState || this.secondManeuverState != navState.secondManeuverState || this.reportState != navState.reportState || this.otherRoutesButtonState != navState.otherRoutesButtonState || this.takeoverState != navState.takeoverState || this.alertState != navState.alertState || this.radarState != navState.radarState || this.controlPanelState != navState.controlPanelState || this.unfollowControlsState != navState.unfollowControlsState || this.streetNameState != navState.streetNameState || this.mapSearchPanelState != navState.mapSearchPanelState || this.batterySaverState != navState.batterySaverState || this.radioState != navState.radioState || this.speedControlState != navState.speedControlState || !Intrinsics.areEqual(this.routingState, navState.routingState) || this.isInfoboxVisible != navState.isInfoboxVisible || this.isAlterRoutesVisible != navState.isAlterRoutesVisible || this.routeZoneAlertState != navState.routeZoneAlertState || this.periodicRouteCheckState != navState.periodicRouteCheckState || this.onlineRouteAlertState != navState.onlineRouteAlertState || this.spoofAlertState != navState.spoofAlertState || !Intrinsics.areEqual(this.routeSettingBottomSheetState, navState.routeSettingBottomSheetState) || this.routeSuggestionState != navState.routeSuggestionState || !Intrinsics.areEqual(this.northIndicatorState, navState.northIndicatorState) || this.isDark != navState.isDark) {
            return false;
        }
        return true;
    }

    /**
     * Folds the 26 values in declaration order: start with navigatorUI's hash, then for each next
     * value multiply by 31 and add its hash, wrapping on int overflow. Order matters; for example,
     * hashes 1 then 2 give 1*31+2 = 33, but 2 then 1 give 63. Reference-equal values always hash
     * alike, so this agrees with equals there; for the three areEqual values it relies on their
     * own hashCode matching their equals.
     */
    @Override
    public int hashCode() {
        return (((((((((((((((((((((((((((((((((((((((((((((((((this.navigatorUI.hashCode() * 31) + this.stepListState.hashCode()) * 31) + this.secondManeuverState.hashCode()) * 31) + this.reportState.hashCode()) * 31) + this.otherRoutesButtonState.hashCode()) * 31) + this.takeoverState.hashCode()) * 31) + this.alertState.hashCode()) * 31) + this.radarState.hashCode()) * 31) + this.controlPanelState.hashCode()) * 31) + this.unfollowControlsState.hashCode()) * 31) + this.streetNameState.hashCode()) * 31) + this.mapSearchPanelState.hashCode()) * 31) + this.batterySaverState.hashCode()) * 31) + this.radioState.hashCode()) * 31) + this.speedControlState.hashCode()) * 31) + this.routingState.hashCode()) * 31) + Boolean.hashCode(this.isInfoboxVisible)) * 31) + Boolean.hashCode(this.isAlterRoutesVisible)) * 31) + this.routeZoneAlertState.hashCode()) * 31) + this.periodicRouteCheckState.hashCode()) * 31) + this.onlineRouteAlertState.hashCode()) * 31) + this.spoofAlertState.hashCode()) * 31) + this.routeSettingBottomSheetState.hashCode()) * 31) + this.routeSuggestionState.hashCode()) * 31) + this.northIndicatorState.hashCode()) * 31) + Boolean.hashCode(this.isDark);
    }

    /**
     * Prints every value as name=value in declaration order inside NavState(...), with the same
     * names describeChanges uses; null values print as null.
     */
    @Override
    public String toString() {
        NavigatorUIState navigatorUIState = this.navigatorUI;
        AddressPanelState addressPanelState = this.stepListState;
        SecondManeuverState secondManeuverState = this.secondManeuverState;
        ReportState reportState = this.reportState;
        OtherRoutesState otherRoutesState = this.otherRoutesButtonState;
        TakeoverState2 takeoverState2 = this.takeoverState;
        AlertState alertState = this.alertState;
        RadarState radarState = this.radarState;
        ControlPanelState controlPanelState = this.controlPanelState;
        UnfollowControlsState unfollowControlsState = this.unfollowControlsState;
        StreetNameState streetNameState = this.streetNameState;
        MapSearchState mapSearchState = this.mapSearchPanelState;
        BatterySaverState batterySaverState = this.batterySaverState;
        RadioState radioState = this.radioState;
        SpeedControlState speedControlState = this.speedControlState;
        RouteState routingState = this.routingState;
        boolean infoboxVisible = this.isInfoboxVisible;
        boolean alterRoutesVisible = this.isAlterRoutesVisible;
        RouteZoneAlertState routeZoneAlertState = this.routeZoneAlertState;
        AutoReNavigationState autoReNavigationState = this.periodicRouteCheckState;
        OnlineRouteAlertState onlineRouteAlertState = this.onlineRouteAlertState;
        SpoofState spoofState = this.spoofAlertState;
        RouteState2 routeSettingBottomSheetState = this.routeSettingBottomSheetState;
        RouteSuggestionState routeSuggestionState = this.routeSuggestionState;
        NorthIndicatorState northIndicatorState = this.northIndicatorState;
        boolean dark = this.isDark;
        return "NavState(navigatorUI=" + navigatorUIState + ", stepListState=" + addressPanelState + ", secondManeuverState=" + secondManeuverState + ", reportState=" + reportState + ", otherRoutesButtonState=" + otherRoutesState + ", takeoverState=" + takeoverState2 + ", alertState=" + alertState + ", radarState=" + radarState + ", controlPanelState=" + controlPanelState + ", unfollowControlsState=" + unfollowControlsState + ", streetNameState=" + streetNameState + ", mapSearchPanelState=" + mapSearchState + ", batterySaverState=" + batterySaverState + ", radioState=" + radioState + ", speedControlState=" + speedControlState + ", routingState=" + routingState + ", isInfoboxVisible=" + infoboxVisible + ", isAlterRoutesVisible=" + alterRoutesVisible + ", routeZoneAlertState=" + routeZoneAlertState + ", periodicRouteCheckState=" + autoReNavigationState + ", onlineRouteAlertState=" + onlineRouteAlertState + ", spoofAlertState=" + spoofState + ", routeSettingBottomSheetState=" + routeSettingBottomSheetState + ", routeSuggestionState=" + routeSuggestionState + ", northIndicatorState=" + northIndicatorState + ", isDark=" + dark + ")";
    }
}
