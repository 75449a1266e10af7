/*
 * Holds the navigation screen's whole UI state as one immutable value: one field per on-screen
 * element or alert, plus the routing state and the dark-theme flag. Every field is a val, so a
 * changed state can only come from the constructor or the data class copy(). diffWith compares two
 * states field by field and renders the receiver's differing values as one line of text. Default
 * supplies the starting value, with most elements in their NONE variant.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate

import org.zenvevex.belrotro.navigator.ui.northindicator.NorthIndicatorState
import org.zenvevex.belrotro.navigator.domain.entity.RoutingState

/**
 * navigatorUI is the only parameter with a default, so every other field must be passed explicitly
 * at construction, as Default does.
 */
data class NavState(
    val navigatorUI: NavigatorUI = NavigatorUI.DEFAULT,
    val stepListState: StepListState,
    val secondManeuverState: SecondManeuverState,
    val reportState: ReportState,
    val otherRoutesButtonState: OtherRoutesButtonState,
    val takeoverState: TakeoverState,
    val alertState: AlertState,
    val radarState: RadarState,
    val controlPanelState: ControlPanelState,
    val unfollowControlsState: UnfollowControlsState,
    val streetNameState: StreetNameState,
    val mapSearchPanelState: MapSearchPanelState,
    val batterySaverState: BatterySaverState,
    val radioState: RadioState,
    val speedControlState: SpeedControlState,
    val routingState: RoutingState,
    val isInfoboxVisible: Boolean,
    val isAlterRoutesVisible: Boolean,
    val routeZoneAlertState: RouteZoneAlertState,
    val periodicRouteCheckState: PeriodicRouteCheckState,
    val onlineRouteAlertState: OnlineRouteAlertState,
    val spoofAlertState: SpoofAlertState,
    val routeSettingBottomSheetState: RouteSettingBottomSheetState,
    val routeSuggestionState: RouteSuggestionState,
    val northIndicatorState: NorthIndicatorState,
    val isDark: Boolean,
) {
    /**
     * Lists this state's values of the fields that differ from [state] as "name->value" pairs,
     * or returns null when none of the compared fields differ.
     */
    fun diffWith(state: NavState): String? {
        // The builder stays empty unless some compared field differs, and the final null check
        // relies on that.
        val stringBuilder = StringBuilder();

        // Each != calls equals on the field's type. The text appended is the receiver's value, not
        // the one from state.
        if (navigatorUI != state.navigatorUI) {
            stringBuilder.append("navigatorUI->$navigatorUI, ")
        }
        if (stepListState != state.stepListState) {
            stringBuilder.append("stepListState->$stepListState, ")
        }
        if (secondManeuverState != state.secondManeuverState) {
            stringBuilder.append("secondManeuverState->$secondManeuverState, ")
        }
        if (reportState != state.reportState) {
            stringBuilder.append("reportState->$reportState, ")
        }
        if (takeoverState != state.takeoverState) {
            stringBuilder.append("takeoverState->$takeoverState, ")
        }
        // routeSuggestionState is checked here, out of declaration order, so in the output it
        // follows takeoverState. otherRoutesButtonState and northIndicatorState have no check, so
        // a difference confined to them returns null.
        if (routeSuggestionState != state.routeSuggestionState) {
            stringBuilder.append("routeSuggestionState->$routeSuggestionState, ")
        }
        if (alertState != state.alertState) {
            stringBuilder.append("alertState->$alertState, ")
        }
        if (radarState != state.radarState) {
            stringBuilder.append("radarState->$radarState, ")
        }
        if (controlPanelState != state.controlPanelState) {
            stringBuilder.append("controlPanelState->$controlPanelState, ")
        }
        if (unfollowControlsState != state.unfollowControlsState) {
            stringBuilder.append("unfollowControlsState->$unfollowControlsState, ")
        }
        if (mapSearchPanelState != state.mapSearchPanelState) {
            stringBuilder.append("mapSearchPanelState->$mapSearchPanelState, ")
        }
        if (streetNameState != state.streetNameState) {
            stringBuilder.append("streetNameState->$streetNameState, ")
        }

        if (batterySaverState != state.batterySaverState) {
            stringBuilder.append("batterySaverState->$batterySaverState, ")
        }
        if (radioState != state.radioState) {
            stringBuilder.append("radioState->$radioState, ")
        }
        if (speedControlState != state.speedControlState) {
            stringBuilder.append("speedControlState->$speedControlState, ")
        }
        if (routingState != state.routingState) {
            stringBuilder.append("routingState->$routingState, ")
        }

        if (isInfoboxVisible != state.isInfoboxVisible) {
            stringBuilder.append("isInfoboxVisible->$isInfoboxVisible, ")
        }
        if (isAlterRoutesVisible != state.isAlterRoutesVisible) {
            stringBuilder.append("isAlterRoutesVisible->$isAlterRoutesVisible, ")
        }
        if (routeZoneAlertState != state.routeZoneAlertState) {
            stringBuilder.append("routeZoneAlertState->$routeZoneAlertState, ")
        }
        if (periodicRouteCheckState != state.periodicRouteCheckState) {
            stringBuilder.append("periodicRouteCheckState->$periodicRouteCheckState, ")
        }
        if (onlineRouteAlertState != state.onlineRouteAlertState) {
            stringBuilder.append("onlineRouteAlertState->$onlineRouteAlertState, ")
        }
        if (spoofAlertState != state.spoofAlertState) {
            stringBuilder.append("spoofAlertState->$spoofAlertState, ")
        }

        if (routeSettingBottomSheetState != state.routeSettingBottomSheetState) {
            stringBuilder.append("routeSettingBottomSheetState->$routeSettingBottomSheetState, ")
        }
        if (isDark != state.isDark) {
            stringBuilder.append("isDark->$isDark, ")
        }

        // Every entry ends in ", ", so only the last separator needs stripping. For example, if
        // only isInfoboxVisible (true here) and isDark (false here) differ, the builder holds
        // "isInfoboxVisible->true, isDark->false, " and the result is "isInfoboxVisible->true,
        // isDark->false". An empty builder means no compared field differed, giving null rather
        // than an empty string.
        return if(stringBuilder.isNotEmpty()) stringBuilder.toString().removeSuffix(", ") else null
    }

    companion object {
        /**
         * Default is built once when the companion object is initialized and is then shared, so
         * NorthIndicatorState.default() is evaluated only that once. routingState starts as
         * RoutingState.Navigating.INSTANCE, and the route setting sheet starts as HIDE rather than
         * a NONE value. navigatorUI falls back to its parameter default.
         */
        val Default = NavState(
            stepListState = StepListState.NONE,
            secondManeuverState = SecondManeuverState.NONE,
            reportState = ReportState.NONE,
            otherRoutesButtonState = OtherRoutesButtonState.NONE,
            takeoverState = TakeoverState.NONE,
            alertState = AlertState.NONE,
            radarState = RadarState.NONE,
            controlPanelState = ControlPanelState.NONE,
            unfollowControlsState = UnfollowControlsState.NONE,
            streetNameState = StreetNameState.NONE,
            mapSearchPanelState = MapSearchPanelState.NONE,
            batterySaverState = BatterySaverState.NONE,
            radioState = RadioState.NONE,
            speedControlState = SpeedControlState.NONE,
            routingState = RoutingState.Navigating.INSTANCE,
            isInfoboxVisible = false,
            isAlterRoutesVisible = false,
            routeZoneAlertState = RouteZoneAlertState.NONE,
            periodicRouteCheckState = PeriodicRouteCheckState.NONE,
            onlineRouteAlertState = OnlineRouteAlertState.NONE,
            spoofAlertState = SpoofAlertState.NONE,
            routeSettingBottomSheetState = RouteSettingBottomSheetState.HIDE,
            routeSuggestionState = RouteSuggestionState.NONE,
            northIndicatorState = NorthIndicatorState.default(),
            isDark = false,
        )
    }
}
