/*
 * Value object describing a computed route: whether it is online, session data and id, origin,
 * destination, optional intermediate points, network version, re-navigation interval, routing type
 * and a navigation sequence. Most fields are final, but autoReNavigateInterval and routingType are
 * public and mutable. Both mutable fields take part in equals and hashCode, so changing them on an
 * instance held in a hash-based collection makes that instance unfindable there. toString labels
 * its output MetaData rather than with the class name.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RouteMetaData {
    public final boolean isOnlineRoute;

    public final String sessionData;

    public final String sessionId;

    public final Coordinate4326 destination;

    public final Coordinate4326 origin;

    public final List<Coordinate4326> middleDestinations;

    public final String networkVersion;

    /**
     * Not final, so it can change after construction; no range is enforced here.
     */
    public int autoReNavigateInterval;

    public LocationState routingType;

    public final String navigationSequence;

    public RouteMetaData(boolean isOnlineRoute, String sessionData, String sessionId, Coordinate4326 destination, Coordinate4326 origin, List<Coordinate4326> middleDestinations, String networkVersion, int autoReNavigateInterval, LocationState routingType, String navigationSequence) {
        this.isOnlineRoute = isOnlineRoute;
        this.sessionData = sessionData;
        this.sessionId = sessionId;
        this.destination = destination;
        this.origin = origin;
        this.middleDestinations = middleDestinations;
        this.networkVersion = networkVersion;
        this.autoReNavigateInterval = autoReNavigateInterval;
        this.routingType = routingType;
        this.navigationSequence = navigationSequence;
    }

    public final int getAutoReNavigateInterval() {
        return this.autoReNavigateInterval;
    }

    public final Coordinate4326 getDestination() {
        return this.destination;
    }

    public final List<Coordinate4326> getMiddleDestinations() {
        return this.middleDestinations;
    }

    public final String getNavigationSequence() {
        return this.navigationSequence;
    }

    public final String getNetworkVersion() {
        return this.networkVersion;
    }

    public final boolean isOnlineRoute() {
        return this.isOnlineRoute;
    }

    public final Coordinate4326 getOrigin() {
        return this.origin;
    }

    public final LocationState getRoutingType() {
        return this.routingType;
    }

    public final String getSessionData() {
        return this.sessionData;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public String toString() {
        return "MetaData(isOnlineRoute=" + this.isOnlineRoute + ", sessionData=" + this.sessionData + ", sessionId=" + this.sessionId + ", destination=" + this.destination + ", origin=" + this.origin + ", middleDestinations=" + this.middleDestinations + ", networkVersion=" + this.networkVersion + ", autoReNavigateInterval=" + this.autoReNavigateInterval + ", routingType=" + this.routingType + ", navigationSequence=" + this.navigationSequence + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof accepts only RouteMetaData itself and behaves like a
        // getClass comparison.
        if (!(other instanceof RouteMetaData)) {
            return false;
        }
        RouteMetaData routeMetaData = (RouteMetaData) other;
        if (this.isOnlineRoute != routeMetaData.isOnlineRoute) {
            return false;
        }
        // Intrinsics.areEqual is null-aware, so two null values compare equal here and in the
        // checks that follow.
        if (!Intrinsics.areEqual(this.sessionData, routeMetaData.sessionData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, routeMetaData.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, routeMetaData.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.origin, routeMetaData.origin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.middleDestinations, routeMetaData.middleDestinations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkVersion, routeMetaData.networkVersion)) {
            return false;
        }
        if (this.autoReNavigateInterval != routeMetaData.autoReNavigateInterval) {
            return false;
        }
        // routingType is compared by reference with !=, not with equals.
        if (this.routingType != routeMetaData.routingType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigationSequence, routeMetaData.navigationSequence)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, starting from
        // Boolean.hashCode, which is 1231 for true and 1237 for false. Every field except
        // middleDestinations is dereferenced directly, so hashing requires those fields to be
        // non-null and throws NullPointerException otherwise, even though equals accepts nulls.
        int result = ((((Boolean.hashCode(this.isOnlineRoute) * 31 + this.sessionData.hashCode()) * 31 + this.sessionId.hashCode()) * 31 + this.destination.hashCode()) * 31
                + this.origin.hashCode()) * 31;
        // Only this list may be null here; a null list contributes 0 to the hash.
        List<Coordinate4326> middleDestinations = this.middleDestinations;
        return ((((result + (middleDestinations == null ? 0 : middleDestinations.hashCode())) * 31 + this.networkVersion.hashCode()) * 31 + this.autoReNavigateInterval) * 31 + this.routingType.hashCode()) * 31
                + this.navigationSequence.hashCode();
    }
}
