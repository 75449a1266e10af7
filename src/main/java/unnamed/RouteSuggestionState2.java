/*
 * Immutable value for a route suggestion: message and summary text, an eta change amount and a
 * list of route zone types that may be null. EMPTY is a shared instance with empty strings, zero
 * and a null list; it is reached through getEMPTY or Companion.getEmpty. equals and hashCode cover
 * all four fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteSuggestionState2 {
    public static final Companion Companion = new Companion(null);
    public static final RouteSuggestionState2 EMPTY;
    public final String message;
    public final String summary;
    public final int etaChanged;
    public final List<RouteZoneType> routeZoneTypes;

    /**
     * The list is stored as given, without a copy, so later changes to the caller's list show
     * through this object.
     */
    public RouteSuggestionState2(String message, String summary, int etaChanged, List<? extends RouteZoneType> routeZoneTypes) {
        this.message = message;
        this.summary = summary;
        this.etaChanged = etaChanged;
        this.routeZoneTypes = (List<RouteZoneType>) routeZoneTypes;
    }

    public static final RouteSuggestionState2 getEMPTY() {
        return EMPTY;
    }

    public final int getEtaChanged() {
        return etaChanged;
    }

    public final String getMessage() {
        return message;
    }

    public final List<RouteZoneType> getRouteZoneTypes() {
        return routeZoneTypes;
    }

    public final String getSummary() {
        return summary;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof RouteSuggestionState2)) return false;
        RouteSuggestionState2 other = (RouteSuggestionState2) object;
        // Fields are compared with null handling, so two null zone lists count as equal.
        if (!Intrinsics.areEqual(message, other.message)) return false;
        if (!Intrinsics.areEqual(summary, other.summary)) return false;
        if (etaChanged != other.etaChanged) return false;
        return Intrinsics.areEqual(routeZoneTypes, other.routeZoneTypes);
    }

    public int hashCode() {
        // Fields are hashed in the same order as equals, multiplying by 31 before each one. Both
        // strings must be non-null, while a null zone list adds 0.
        int hash = message.hashCode();
        hash = hash * 31 + summary.hashCode();
        hash = hash * 31 + etaChanged;
        hash *= 31;
        List<RouteZoneType> types = routeZoneTypes;
        hash += types == null ? 0 : types.hashCode();
        return hash;
    }

    public String toString() {
        String message = this.message;
        String summary = this.summary;
        int etaChanged = this.etaChanged;
        List<RouteZoneType> routeZoneTypes = this.routeZoneTypes;
        // The output is labeled RouteSuggestionStateData and lists the four fields in constructor
        // order.
        return "RouteSuggestionStateData(" +
                "message=" + message + ", " +
                "summary=" + summary + ", " +
                "etaChanged=" + etaChanged + ", " +
                "routeZoneTypes=" + routeZoneTypes + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RouteSuggestionState2 getEmpty() {
            return RouteSuggestionState2.getEMPTY();
        }

        public Companion() {
        }
    }

    static {
        // EMPTY is assigned when the class is initialized, after the Companion field above, so
        // both are set before any outside code can read them.
        EMPTY = new RouteSuggestionState2("", "", 0, null);
    }
}
