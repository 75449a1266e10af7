/*
 * Immutable value holding an alert's message, icon id and zone type, with a shared EMPTY instance
 * and field-by-field equals, hashCode and toString.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.belrotro.routing.model.ZoneType;

public final class RouteZoneAlertStateData {

    public static final Companion Companion = new Companion(null);

    /**
     * Null message, icon id 0 and null zone type; compare with equals, since an equal instance can
     * be built separately.
     */
    public static final RouteZoneAlertStateData EMPTY = new RouteZoneAlertStateData(null, 0, null);

    public final String message;
    public final int iconId;
    public final ZoneType zoneType;

    public RouteZoneAlertStateData(String message, int iconId, ZoneType zoneType) {

        this.message = message;
        this.iconId = iconId;
        this.zoneType = zoneType;
    }

    public static final RouteZoneAlertStateData getEmpty() {
        return EMPTY;
    }

    public final int getIconId() {
        return iconId;
    }

    public final String getMessage() {
        return message;
    }

    public final ZoneType getZoneType() {
        return zoneType;
    }

    @Override
    public  boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RouteZoneAlertStateData)) return false;

        RouteZoneAlertStateData other = (RouteZoneAlertStateData) o;

        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        if (this.iconId != other.iconId) return false;
        // zoneType is compared by reference (==), while message uses a null-tolerant equality
        // check.
        if (!(this.zoneType == other.zoneType)) return false;

        return true;
    }

    @Override
    public  int hashCode() {
        // Null fields contribute 0; e.g. EMPTY hashes to (0 * 31 + 0) * 31 + 0 = 0.
        int result = message == null ? 0 : message.hashCode();
        result = result * 31 + iconId;
        result = result * 31 + (zoneType != null ? zoneType.hashCode() : 0);
        return result;
    }

    @Override
    public  String toString() {
        // The output names this class, RouteZoneAlertStateData.
        return "RouteZoneAlertStateData(message=" + message + ", iconId=" + iconId + ", zoneType=" + zoneType + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }


        /**
         * Returns the same EMPTY instance as the static getter, not a new object.
         */
        public final RouteZoneAlertStateData getEmpty() {
            return RouteZoneAlertStateData.getEmpty();
        }

    }
}
