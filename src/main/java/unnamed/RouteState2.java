/*
 * A route UI state that is either Hidden, a single shared instance, or Shown. Shown carries the
 * route setting, a setting to focus, zone items and a dynamic UI state, and isShown tells the two
 * apart by type. Shown behaves as a value: equals compares all four fields, hashCode combines
 * them, copyWith builds a new instance and toString prints them under the label SHOW.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RouteState2 {
    public RouteState2() {
    }

    /**
     * The marker argument is ignored. It only lets the nested subclasses call super(null).
     */
    public RouteState2(DefaultConstructorMarker marker) {
        this();
    }

    public final boolean isShown() {
        return this instanceof Shown;
    }

    public static final class Hidden
    extends RouteState2 {
        /**
         * Hidden declares no fields and does not override equals. Comparisons therefore depend on
         * identity, and a separately constructed Hidden would not equal INSTANCE.
         */
        public static final Hidden INSTANCE = new Hidden();

        public Hidden() {
            super(null);
        }
    }

    public static final class Shown
    extends RouteState2 {
        public final DynamicRouteUiState dynamicRouteUiState;
        public final RouteSetting routeSetting;
        public final RouteSetting routeSettingToFocus;
        public final RouteZoneItems routeSettingZoneItems;

        public Shown(RouteSetting routeSetting, RouteSetting routeSettingToFocus, RouteZoneItems routeSettingZoneItems, DynamicRouteUiState dynamicRouteUiState) {
            super(null);
            this.routeSetting = routeSetting;
            this.routeSettingToFocus = routeSettingToFocus;
            this.routeSettingZoneItems = routeSettingZoneItems;
            this.dynamicRouteUiState = dynamicRouteUiState;
        }

        /**
         * copyWith has no defaults, so callers must pass the unchanged fields explicitly.
         */
        public final Shown copyWith(RouteSetting routeSetting, RouteSetting routeSettingToFocus, RouteZoneItems routeSettingZoneItems, DynamicRouteUiState dynamicRouteUiState) {
            return new Shown(routeSetting, routeSettingToFocus, routeSettingZoneItems, dynamicRouteUiState);
        }

        public final DynamicRouteUiState getDynamicRouteUiState() {
            return this.dynamicRouteUiState;
        }

        public final RouteSetting getRouteSetting() {
            return this.routeSetting;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Shown)) {
                return false;
            }
            Shown shown = (Shown)other;
            // Objects.equals treats two nulls as equal, so two Shown states that both lack a focus
            // setting or zone items still match.
            if (!Objects.equals(this.routeSetting, shown.routeSetting)) {
                return false;
            }
            if (!Objects.equals(this.routeSettingToFocus, shown.routeSettingToFocus)) {
                return false;
            }
            if (!Objects.equals(this.routeSettingZoneItems, shown.routeSettingZoneItems)) {
                return false;
            }
            return Objects.equals(this.dynamicRouteUiState, shown.dynamicRouteUiState);
        }

        public final RouteSetting getRouteSettingToFocus() {
            return this.routeSettingToFocus;
        }

        public final RouteZoneItems getRouteSettingZoneItems() {
            return this.routeSettingZoneItems;
        }

        @Override
        public int hashCode() {
            // routeSetting and dynamicRouteUiState are hashed directly, so a null in either throws
            // NullPointerException here, even though equals accepts null.
            int settingHash = this.routeSetting.hashCode();
            // A null in either of the two optional fields hashes as 0.
            int focusHash = this.routeSettingToFocus == null ? 0 : this.routeSettingToFocus.hashCode();
            int zoneHash = this.routeSettingZoneItems == null ? 0 : this.routeSettingZoneItems.hashCode();
            // For example, hashes 1, 0, 0 and 2 give ((1*31+0)*31+0)*31+2 = 29793.
            return ((settingHash * 31 + focusHash) * 31 + zoneHash) * 31 + this.dynamicRouteUiState.hashCode();
        }

        @Override
        public String toString() {
            // Each field is printed through its own toString, and an absent optional field prints
            // as null.
            return "SHOW(routeSetting=" + this.routeSetting + ", routeSettingToFocus=" + this.routeSettingToFocus + ", routeSettingZoneItems=" + this.routeSettingZoneItems + ", dynamicRouteUiState=" + this.dynamicRouteUiState + ")";
        }
    }
}
