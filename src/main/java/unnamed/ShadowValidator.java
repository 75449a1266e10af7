/*
 * Allows a shadow only when isEnabled is false and none of the takeover, report, route-zone alert,
 * battery-saver or spoof-alert states is active.
 */
package unnamed;

public final class ShadowValidator {
   public final boolean isShadowAllowed(NavState state, boolean isEnabled) {
      return !this.hasShadowError(state) && !isEnabled;
   }

   public final boolean hasShadowError(NavState state) {
      return state.getTakeoverState().isActive()
              || state.getReportState().isActive()
              || state.getRouteZoneAlertState().isActive()
              || state.getBatterySaverState().isActive()
              || state.getSpoofAlertState().isActive();
   }
}
