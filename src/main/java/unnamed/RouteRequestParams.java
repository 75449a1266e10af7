/*
 * Holds the inputs of a route request: origin and destination points, optional middle points,
 * flags that switch route options, and optional live readings such as speed, bearing and accuracy.
 * The full constructor stores every argument as given; the mask constructor replaces chosen
 * arguments with null or false and then delegates to it. equals, hashCode and toString each walk
 * all thirty-two fields in declaration order, so a new field must be added to all three and to
 * both constructors. The fields are public and final, so nothing can reassign them after
 * construction.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteRequestParams {

    /**
     * Compared by identity in equals and hashed without a null check. A null value is accepted,
     * but hashCode then throws NullPointerException, and the mask constructor gives this field no
     * default.
     */
    public final LocationState routingType;

    /**
     * Compared by identity with != rather than equals; a null value adds 0 to hashCode.
     */
    public final RouteType appState;

    /**
     * May be null; equals treats two nulls as equal, and hashCode adds 0 for it.
     */
    public final LatLng originSnapped;

    /**
     * Unlike originSnapped, this is hashed without a null check, so it must be non-null before
     * hashCode is called.
     */
    public final LatLng originNonSnapped;

    /**
     * Hashes as 1231 when true and 1237 when false, like every boolean field here.
     */
    public final boolean isUserLocationAsOrigin;

    /**
     * Compared with List.equals, so the same points in a different order make two requests
     * unequal; null hashes as 0.
     */
    public final List<LatLng> middleDestinations;

    /**
     * Like originNonSnapped, this is hashed without a null check, so a null value here makes
     * hashCode throw.
     */
    public final LatLng destination;

    /**
     * Stored as passed, with no copy made here; the order of the points counts in both equals and
     * hashCode.
     */
    public final List<LatLng> routeGuide;

    /**
     * Compared with String.equals; null hashes as 0.
     */
    public final String sessionData;

    /**
     * Set to null by mask bit 9 (512). It is boxed, so Intrinsics.areEqual compares values rather
     * than references.
     */
    public final Integer routeIndex;

    /**
     * Set to null by mask bit 10 (1024).
     */
    public final Integer reRouteSequence;

    /**
     * Set to null by mask bit 11 (2048) and read through getAlterCount.
     */
    public final Integer alterCount;

    /**
     * Forced to false by mask bit 12 (4096).
     */
    public final boolean isUseVpn;

    /**
     * Set to null by mask bit 13 (8192); compared with String.equals.
     */
    public final String destinationPoiId;

    /**
     * Forced to false by mask bit 14 (16384) and read through isStraightRoute.
     */
    public final boolean straightRoute;

    /**
     * Forced to false by mask bit 15 (32768).
     */
    public final boolean isDriver;

    /**
     * Forced to false by mask bit 16 (65536).
     */
    public final boolean dynamicRoute;

    /**
     * Forced to false by mask bit 17 (131072).
     */
    public final boolean avoidTraffic;

    /**
     * Forced to false by mask bit 18 (262144).
     */
    public final boolean avoidOddEven;

    /**
     * Forced to false by mask bit 19 (524288).
     */
    public final boolean avoidToll;

    /**
     * Set to null by mask bit 20 (1048576); toString labels it currentETA rather than currentEta.
     */
    public final Long currentEta;

    /**
     * Set to null by mask bit 21 (2097152). Double.equals treats two NaN values as equal and
     * treats 0.0 and -0.0 as different.
     */
    public final Double currentDistance;

    /**
     * Set to null by mask bit 22 (4194304); like every Float field here, it is compared with
     * Float.equals, so NaN matches NaN.
     */
    public final Float bearingBetweenCurrentAndLastLocation;

    /**
     * Set to null by mask bit 23 (8388608).
     */
    public final Float lineBearing;

    /**
     * Set to null by mask bit 24 (16777216).
     */
    public final Float locationAccuracy;

    /**
     * Set to null by mask bit 25 (33554432).
     */
    public final Float locationBearing;

    /**
     * Set to null by mask bit 26 (67108864).
     */
    public final Float locationBearingAccuracy;

    /**
     * Set to null by mask bit 27 (134217728).
     */
    public final Float locationSpeed;

    /**
     * Set to null by mask bit 28 (268435456).
     */
    public final Float locationSpeedAccuracy;

    /**
     * Set to null by mask bit 29 (536870912).
     */
    public final Float compassBearing;

    /**
     * Set to null by mask bit 30 (1073741824); in hashCode its hash goes into the separate
     * variable i.
     */
    public final Integer compassAccuracy;

    /**
     * The last field in equals, hashCode and toString; its boolean hash is added without a final
     * multiply by 31.
     */
    public final boolean alterRouteOnMapEnable;

    /**
     * Stores each argument unchanged, with no null checks and no copying. A null routingType,
     * originNonSnapped or destination is accepted here but makes hashCode throw later, and any
     * list passed in stays shared with the caller.
     */
    public RouteRequestParams(LocationState routingType, RouteType appState, LatLng originSnapped, LatLng originNonSnapped, boolean isUserLocationAsOrigin, List<LatLng> middleDestinations, LatLng destination, List<LatLng> routeGuide, String sessionData, Integer routeIndex, Integer reRouteSequence, Integer alterCount, boolean isUseVpn, String destinationPoiId, boolean straightRoute, boolean isDriver, boolean dynamicRoute, boolean avoidTraffic, boolean avoidOddEven, boolean avoidToll, Long currentEta, Double currentDistance, Float bearingBetweenCurrentAndLastLocation, Float lineBearing, Float locationAccuracy, Float locationBearing, Float locationBearingAccuracy, Float locationSpeed, Float locationSpeedAccuracy, Float compassBearing, Integer compassAccuracy, boolean alterRouteOnMapEnable) {
        this.routingType = routingType;
        this.appState = appState;
        this.originSnapped = originSnapped;
        this.originNonSnapped = originNonSnapped;
        this.isUserLocationAsOrigin = isUserLocationAsOrigin;
        this.middleDestinations = middleDestinations;
        this.destination = destination;
        this.routeGuide = routeGuide;
        this.sessionData = sessionData;
        this.routeIndex = routeIndex;
        this.reRouteSequence = reRouteSequence;
        this.alterCount = alterCount;
        this.isUseVpn = isUseVpn;
        this.destinationPoiId = destinationPoiId;
        this.straightRoute = straightRoute;
        this.isDriver = isDriver;
        this.dynamicRoute = dynamicRoute;
        this.avoidTraffic = avoidTraffic;
        this.avoidOddEven = avoidOddEven;
        this.avoidToll = avoidToll;
        this.currentEta = currentEta;
        this.currentDistance = currentDistance;
        this.bearingBetweenCurrentAndLastLocation = bearingBetweenCurrentAndLastLocation;
        this.lineBearing = lineBearing;
        this.locationAccuracy = locationAccuracy;
        this.locationBearing = locationBearing;
        this.locationBearingAccuracy = locationBearingAccuracy;
        this.locationSpeed = locationSpeed;
        this.locationSpeedAccuracy = locationSpeedAccuracy;
        this.compassBearing = compassBearing;
        this.compassAccuracy = compassAccuracy;
        this.alterRouteOnMapEnable = alterRouteOnMapEnable;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public RouteRequestParams(LocationState routingType, RouteType appState, LatLng originSnapped, LatLng originNonSnapped, boolean isUserLocationAsOrigin, List middleDestinations, LatLng destination, List routeGuide, String sessionData, Integer routeIndex, Integer reRouteSequence, Integer alterCount, boolean isUseVpn, String destinationPoiId, boolean straightRoute, boolean isDriver, boolean dynamicRoute, boolean avoidTraffic, boolean avoidOddEven, boolean avoidToll, Long currentEta, Double currentDistance, Float bearingBetweenCurrentAndLastLocation, Float lineBearing, Float locationAccuracy, Float locationBearing, Float locationBearingAccuracy, Float locationSpeed, Float locationSpeedAccuracy, Float compassBearing, Integer compassAccuracy, boolean alterRouteOnMapEnable, int mask, DefaultConstructorMarker marker) {
        // Bit n stands for argument n, counting routingType as 0. Bits 0 to 3, 5 and 6 are never
        // tested, so routingType, appState, both origins, middleDestinations and destination have
        // no default. Bit 4 (16) is isUserLocationAsOrigin and bit 31 (Integer.MIN_VALUE) is
        // alterRouteOnMapEnable. Example: mask = 384 sets bits 7 and 8, so routeGuide and sessionData
        // become null whatever was passed. With mask = 0 every argument is kept. marker is never
        // read; it only gives this overload a distinct signature.
        this(routingType, appState, originSnapped, originNonSnapped, ((mask & 16) != 0 ? false : isUserLocationAsOrigin), middleDestinations, destination, ((mask & 128) != 0 ? null : routeGuide), ((mask & 256) != 0 ? null : sessionData), ((mask & 512) != 0 ? null : routeIndex), ((mask & 1024) != 0 ? null : reRouteSequence), ((mask & 2048) != 0 ? null : alterCount), ((mask & 4096) != 0 ? false : isUseVpn), ((mask & 8192) != 0 ? null : destinationPoiId), ((mask & 16384) != 0 ? false : straightRoute), ((mask & 32768) != 0 ? false : isDriver), ((mask & 65536) != 0 ? false : dynamicRoute), ((mask & 131072) != 0 ? false : avoidTraffic), ((mask & 262144) != 0 ? false : avoidOddEven), ((mask & 524288) != 0 ? false : avoidToll), ((mask & 1048576) != 0 ? null : currentEta), ((mask & 2097152) != 0 ? null : currentDistance), ((mask & 4194304) != 0 ? null : bearingBetweenCurrentAndLastLocation), ((mask & 8388608) != 0 ? null : lineBearing), ((mask & 16777216) != 0 ? null : locationAccuracy), ((mask & 33554432) != 0 ? null : locationBearing), ((mask & 67108864) != 0 ? null : locationBearingAccuracy), ((mask & 134217728) != 0 ? null : locationSpeed), ((mask & 268435456) != 0 ? null : locationSpeedAccuracy), ((mask & 536870912) != 0 ? null : compassBearing), ((mask & 1073741824) != 0 ? null : compassAccuracy), (mask & Integer.MIN_VALUE) != 0 ? false : alterRouteOnMapEnable);
    }

    public final LocationState getRoutingType() {
        return this.routingType;
    }

    public final String getSessionData() {
        return this.sessionData;
    }

    public final boolean isStraightRoute() {
        return this.straightRoute;
    }

    public final boolean isUseVpn() {
        return this.isUseVpn;
    }

    public final boolean isUserLocationAsOrigin() {
        return this.isUserLocationAsOrigin;
    }

    public final Integer getAlterCount() {
        return this.alterCount;
    }

    public final boolean isAlterRouteOnMapEnable() {
        return this.alterRouteOnMapEnable;
    }

    public final RouteType getAppState() {
        return this.appState;
    }

    public final boolean isAvoidOddEven() {
        return this.avoidOddEven;
    }

    public final boolean isAvoidToll() {
        return this.avoidToll;
    }

    /**
     * Checks the fields one by one in declaration order and returns false at the first difference,
     * so two requests that differ only in, say, locationSpeed are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteRequestParams)) {
            return false;
        }
        RouteRequestParams routerequestparams = (RouteRequestParams) obj;
        // routingType and appState are compared by identity: two distinct objects count as
        // different even if their equals would match.
        if (this.routingType != routerequestparams.routingType) {
            return false;
        }
        if (this.appState != routerequestparams.appState) {
            return false;
        }
        // From here, object fields go through Intrinsics.areEqual, which counts two nulls as equal
        // and otherwise calls equals on the left value; boolean fields use plain !=.
        if (!Intrinsics.areEqual(this.originSnapped, routerequestparams.originSnapped)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originNonSnapped, routerequestparams.originNonSnapped)) {
            return false;
        }
        if (this.isUserLocationAsOrigin != routerequestparams.isUserLocationAsOrigin) {
            return false;
        }
        if (!Intrinsics.areEqual(this.middleDestinations, routerequestparams.middleDestinations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, routerequestparams.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routeGuide, routerequestparams.routeGuide)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionData, routerequestparams.sessionData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routeIndex, routerequestparams.routeIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reRouteSequence, routerequestparams.reRouteSequence)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alterCount, routerequestparams.alterCount)) {
            return false;
        }
        if (this.isUseVpn != routerequestparams.isUseVpn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationPoiId, routerequestparams.destinationPoiId)) {
            return false;
        }
        if (this.straightRoute != routerequestparams.straightRoute) {
            return false;
        }
        if (this.isDriver != routerequestparams.isDriver) {
            return false;
        }
        if (this.dynamicRoute != routerequestparams.dynamicRoute) {
            return false;
        }
        if (this.avoidTraffic != routerequestparams.avoidTraffic) {
            return false;
        }
        if (this.avoidOddEven != routerequestparams.avoidOddEven) {
            return false;
        }
        if (this.avoidToll != routerequestparams.avoidToll) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentEta, routerequestparams.currentEta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentDistance, routerequestparams.currentDistance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bearingBetweenCurrentAndLastLocation, routerequestparams.bearingBetweenCurrentAndLastLocation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineBearing, routerequestparams.lineBearing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationAccuracy, routerequestparams.locationAccuracy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationBearing, routerequestparams.locationBearing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationBearingAccuracy, routerequestparams.locationBearingAccuracy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationSpeed, routerequestparams.locationSpeed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationSpeedAccuracy, routerequestparams.locationSpeedAccuracy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.compassBearing, routerequestparams.compassBearing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.compassAccuracy, routerequestparams.compassAccuracy)) {
            return false;
        }
        if (this.alterRouteOnMapEnable != routerequestparams.alterRouteOnMapEnable) {
            return false;
        }
        return true;
    }

    public final boolean isDriver() {
        return this.isDriver;
    }

    public final boolean isAvoidTraffic() {
        return this.avoidTraffic;
    }

    public final Float getBearingBetweenCurrentAndLastLocation() {
        return this.bearingBetweenCurrentAndLastLocation;
    }

    public final Integer getCompassAccuracy() {
        return this.compassAccuracy;
    }

    /**
     * Folds every field, in declaration order, into a 31-multiplier polynomial: each step
     * multiplies the running total by 31 and adds the next field's hash, using 0 for null. It uses
     * the same fields as equals, so equal requests hash alike, and int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        // Example: if routingType hashes to 7 and appState is null, result = (7*31 + 0)*31 = 6727.
        int result = ((this.routingType.hashCode() * 31) + (this.appState == null ? 0 : this.appState.hashCode())) * 31;
        LatLng originSnapped = this.originSnapped;
        int i = 0;
        int hashCode = Boolean.hashCode(this.isUserLocationAsOrigin);
        // Continuing the example with originSnapped null, originNonSnapped hashing to 2 and
        // isUserLocationAsOrigin true: ((6727*31 + 0 + 2)*31 + 1231)*31 = 200444140.
        int hashCode2 = (((((result + (originSnapped == null ? 0 : originSnapped.hashCode())) * 31) + this.originNonSnapped.hashCode()) * 31) + hashCode) * 31;
        List middleDestinations = this.middleDestinations;
        // The running total carried in hashCode2 takes in middleDestinations and then destination,
        // whose hashCode is called without a null check.
        result = (((hashCode2 + (middleDestinations == null ? 0 : middleDestinations.hashCode())) * 31) + this.destination.hashCode()) * 31;
        List routeGuide = this.routeGuide;
        result = (result + (routeGuide == null ? 0 : routeGuide.hashCode())) * 31;
        String sessionData = this.sessionData;
        result = (result + (sessionData == null ? 0 : sessionData.hashCode())) * 31;
        Integer num = this.routeIndex;
        result = (result + (num == null ? 0 : num.hashCode())) * 31;
        num = this.reRouteSequence;
        result = (result + (num == null ? 0 : num.hashCode())) * 31;
        num = this.alterCount;
        // The variable hashCode is reused here as the running total, no longer the
        // isUserLocationAsOrigin hash; this step folds in alterCount, isUseVpn and
        // destinationPoiId.
        hashCode = (((((result + (num == null ? 0 : num.hashCode())) * 31) + Boolean.hashCode(this.isUseVpn)) * 31) + (this.destinationPoiId == null ? 0 : this.destinationPoiId.hashCode())) * 31;
        hashCode2 = Boolean.hashCode(this.straightRoute);
        // Adds the six flags from straightRoute through avoidToll, in field order.
        hashCode2 = (((((((((((hashCode + hashCode2) * 31) + Boolean.hashCode(this.isDriver)) * 31) + Boolean.hashCode(this.dynamicRoute)) * 31) + Boolean.hashCode(this.avoidTraffic)) * 31) + Boolean.hashCode(this.avoidOddEven)) * 31) + Boolean.hashCode(this.avoidToll)) * 31;
        Long l = this.currentEta;
        hashCode2 = (hashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        Double currentDistance = this.currentDistance;
        hashCode2 = (hashCode2 + (currentDistance == null ? 0 : currentDistance.hashCode())) * 31;
        Float f = this.bearingBetweenCurrentAndLastLocation;
        result = (hashCode2 + (f == null ? 0 : f.hashCode())) * 31;
        f = this.lineBearing;
        result = (result + (f == null ? 0 : f.hashCode())) * 31;
        f = this.locationAccuracy;
        result = (result + (f == null ? 0 : f.hashCode())) * 31;
        f = this.locationBearing;
        result = (result + (f == null ? 0 : f.hashCode())) * 31;
        f = this.locationBearingAccuracy;
        result = (result + (f == null ? 0 : f.hashCode())) * 31;
        f = this.locationSpeed;
        result = (result + (f == null ? 0 : f.hashCode())) * 31;
        f = this.locationSpeedAccuracy;
        result = (result + (f == null ? 0 : f.hashCode())) * 31;
        f = this.compassBearing;
        result = (result + (f == null ? 0 : f.hashCode())) * 31;
        Integer compassAccuracy = this.compassAccuracy;
        if (compassAccuracy != null) {
            i = compassAccuracy.hashCode();
        }
        // compassAccuracy adds i, which stays 0 when compassAccuracy is null;
        // alterRouteOnMapEnable is added last, without a trailing multiply.
        return ((result + i) * 31) + Boolean.hashCode(this.alterRouteOnMapEnable);
    }

    public final Float getCompassBearing() {
        return this.compassBearing;
    }

    public final Double getCurrentDistance() {
        return this.currentDistance;
    }

    public final Long getCurrentEta() {
        return this.currentEta;
    }

    public final LatLng getDestination() {
        return this.destination;
    }

    public final String getDestinationPoiId() {
        return this.destinationPoiId;
    }

    public final boolean isDynamicRoute() {
        return this.dynamicRoute;
    }

    public final Float getLineBearing() {
        return this.lineBearing;
    }

    public final Float getLocationAccuracy() {
        return this.locationAccuracy;
    }

    public final Float getLocationBearing() {
        return this.locationBearing;
    }

    public final Float getLocationBearingAccuracy() {
        return this.locationBearingAccuracy;
    }

    public final Float getLocationSpeed() {
        return this.locationSpeed;
    }

    public final Float getLocationSpeedAccuracy() {
        return this.locationSpeedAccuracy;
    }

    /**
     * Prints RouteRequestParams(name=value, ...) for all fields in declaration order, with null
     * shown as null; the currentEta field appears under the label currentETA.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RouteRequestParams(routingType=");
        stringBuilder.append(this.routingType);
        stringBuilder.append(", appState=");
        stringBuilder.append(this.appState);
        stringBuilder.append(", originSnapped=");
        stringBuilder.append(this.originSnapped);
        stringBuilder.append(", originNonSnapped=");
        stringBuilder.append(this.originNonSnapped);
        stringBuilder.append(", isUserLocationAsOrigin=");
        stringBuilder.append(this.isUserLocationAsOrigin);
        stringBuilder.append(", middleDestinations=");
        stringBuilder.append(this.middleDestinations);
        stringBuilder.append(", destination=");
        stringBuilder.append(this.destination);
        stringBuilder.append(", routeGuide=");
        stringBuilder.append(this.routeGuide);
        stringBuilder.append(", sessionData=");
        stringBuilder.append(this.sessionData);
        stringBuilder.append(", routeIndex=");
        stringBuilder.append(this.routeIndex);
        stringBuilder.append(", reRouteSequence=");
        stringBuilder.append(this.reRouteSequence);
        stringBuilder.append(", alterCount=");
        stringBuilder.append(this.alterCount);
        stringBuilder.append(", isUseVpn=");
        stringBuilder.append(this.isUseVpn);
        stringBuilder.append(", destinationPoiId=");
        stringBuilder.append(this.destinationPoiId);
        stringBuilder.append(", straightRoute=");
        stringBuilder.append(this.straightRoute);
        stringBuilder.append(", isDriver=");
        stringBuilder.append(this.isDriver);
        stringBuilder.append(", dynamicRoute=");
        stringBuilder.append(this.dynamicRoute);
        stringBuilder.append(", avoidTraffic=");
        stringBuilder.append(this.avoidTraffic);
        stringBuilder.append(", avoidOddEven=");
        stringBuilder.append(this.avoidOddEven);
        stringBuilder.append(", avoidToll=");
        stringBuilder.append(this.avoidToll);
        stringBuilder.append(", currentETA=");
        stringBuilder.append(this.currentEta);
        stringBuilder.append(", currentDistance=");
        stringBuilder.append(this.currentDistance);
        stringBuilder.append(", bearingBetweenCurrentAndLastLocation=");
        stringBuilder.append(this.bearingBetweenCurrentAndLastLocation);
        stringBuilder.append(", lineBearing=");
        stringBuilder.append(this.lineBearing);
        stringBuilder.append(", locationAccuracy=");
        stringBuilder.append(this.locationAccuracy);
        stringBuilder.append(", locationBearing=");
        stringBuilder.append(this.locationBearing);
        stringBuilder.append(", locationBearingAccuracy=");
        stringBuilder.append(this.locationBearingAccuracy);
        stringBuilder.append(", locationSpeed=");
        stringBuilder.append(this.locationSpeed);
        stringBuilder.append(", locationSpeedAccuracy=");
        stringBuilder.append(this.locationSpeedAccuracy);
        stringBuilder.append(", compassBearing=");
        stringBuilder.append(this.compassBearing);
        stringBuilder.append(", compassAccuracy=");
        stringBuilder.append(this.compassAccuracy);
        stringBuilder.append(", alterRouteOnMapEnable=");
        stringBuilder.append(this.alterRouteOnMapEnable);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * Returns the stored list reference, not a copy; changing its contents changes equals and
     * hashCode for this object.
     */
    public final List<LatLng> getMiddleDestinations() {
        return this.middleDestinations;
    }

    public final LatLng getOriginNonSnapped() {
        return this.originNonSnapped;
    }

    public final LatLng getOriginSnapped() {
        return this.originSnapped;
    }

    public final Integer getReRouteSequence() {
        return this.reRouteSequence;
    }

    /**
     * As with getMiddleDestinations, the stored reference is returned.
     */
    public final List<LatLng> getRouteGuide() {
        return this.routeGuide;
    }

    public final Integer getRouteIndex() {
        return this.routeIndex;
    }
}
