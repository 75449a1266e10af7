/*
 * Defines navigation events as final subclasses nested in an abstract base. Events that carry data
 * compare, hash and print field by field; ResetEvent, DismissEvent, ExitEvent and RetryEvent carry
 * nothing and keep identity equality. Every subclass constructor calls the base's marker
 * constructor with null, and that constructor just chains to the no-argument one. Fields compared
 * with Intrinsics.areEqual are null-safe in equals, but in hashCode only the fields with an
 * explicit null check may be null. Float and double fields use Float.compare or Double.compare
 * together with bit-based hashes, so equals and hashCode stay consistent.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.rallevia.core.MapPos;
import kotlin.jvm.internal.Intrinsics;

/**
 * The base holds no state, so all behaviour that tells two events apart lives in each subclass's
 * own equals and hashCode.
 */
public abstract class NavigationEvent {

    public NavigationEvent() {
    }

    /**
     * Each subclass reaches this through super(null); the marker is never read, so null is enough.
     */
    public NavigationEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Carries a single flag, so at most two distinct values exist: one for an active and one for
     * an inactive battery saver.
     */
    public static final class BatterySaverStateChangedEvent extends NavigationEvent {
        /**
         * The flag is exposed both as a public final field and through the same-named getter
         * below; Java allows a method and a field with one name.
         */
        public final boolean isBatterySaverActive;

        public BatterySaverStateChangedEvent(boolean isBatterySaverActive) {
            super(null);
            this.isBatterySaverActive = isBatterySaverActive;
        }

        @Override
        public boolean equals(Object obj) {
            // The reference check is a shortcut; the instanceof test that follows also returns
            // false for null and for any other event type.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BatterySaverStateChangedEvent)) {
                return false;
            }
            return this.isBatterySaverActive == ((BatterySaverStateChangedEvent) obj).isBatterySaverActive;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, so the two possible events
            // never share a hash.
            return Boolean.hashCode(this.isBatterySaverActive);
        }

        @Override
        public String toString() {
            return "BatterySaverStateChangedEvent(isBatterySaverActive=" + this.isBatterySaverActive + ')';
        }

        public final boolean isBatterySaverActive() {
            return this.isBatterySaverActive;
        }
    }

    public static final class CheckClosedRoadConfirmationEvent extends NavigationEvent {
        public final ClosedRoadItem closedRoadItem;

        /**
         * The item is stored as given, so later changes to that object show up in this event's
         * equals, hashCode and toString.
         */
        public CheckClosedRoadConfirmationEvent(ClosedRoadItem closedRoadItem) {
            super(null);
            this.closedRoadItem = closedRoadItem;
        }

        public final ClosedRoadItem getClosedRoadItem() {
            return this.closedRoadItem;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CheckClosedRoadConfirmationEvent)) {
                return false;
            }
            // Intrinsics.areEqual is null-safe: two events that both hold a null item are equal,
            // and a null item never equals a non-null one.
            return Intrinsics.areEqual(this.closedRoadItem, ((CheckClosedRoadConfirmationEvent) obj).closedRoadItem);
        }

        @Override
        public int hashCode() {
            // hashCode is called on the item directly, so the item must be non-null whenever the
            // event is hashed.
            return this.closedRoadItem.hashCode();
        }

        @Override
        public String toString() {
            // The printed name omits the Event suffix, so log searches need the
            // CheckClosedRoadConfirmation( prefix.
            return "CheckClosedRoadConfirmation(closedRoadItem=" + this.closedRoadItem + ')';
        }
    }

    /**
     * Six-field event whose equality needs every field to match, including both coordinates, the
     * driver flag and the distance and duration figures.
     */
    public static final class DestinationChangedEvent extends NavigationEvent {
        public final Coordinate4326 destination;
        public final int estimatedRouteDuration;
        public final boolean isDriver;
        public final Coordinate4326 origin;
        public final int routeDistance;
        public final LocationState routingType;

        /**
         * The parameter order differs from the field declaration order. routeDistance and
         * estimatedRouteDuration are both int, so swapping them at a call site still compiles.
         */
        public DestinationChangedEvent(Coordinate4326 destination, Coordinate4326 origin, boolean isDriver, int routeDistance, int estimatedRouteDuration, LocationState routingType) {
            super(null);
            this.destination = destination;
            this.origin = origin;
            this.isDriver = isDriver;
            this.routeDistance = routeDistance;
            this.estimatedRouteDuration = estimatedRouteDuration;
            this.routingType = routingType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DestinationChangedEvent)) {
                return false;
            }
            DestinationChangedEvent destinationChangedEvent = (DestinationChangedEvent) obj;
            // routingType is compared with ==, so it matches only when both events hold the very
            // same LocationState object.
            return Intrinsics.areEqual(this.destination, destinationChangedEvent.destination) && Intrinsics.areEqual(this.origin, destinationChangedEvent.origin) && this.isDriver == destinationChangedEvent.isDriver && this.routeDistance == destinationChangedEvent.routeDistance && this.estimatedRouteDuration == destinationChangedEvent.estimatedRouteDuration && this.routingType == destinationChangedEvent.routingType;
        }

        public final Coordinate4326 getDestination() {
            return this.destination;
        }

        public final int getEstimatedRouteDuration() {
            return this.estimatedRouteDuration;
        }

        public final Coordinate4326 getOrigin() {
            return this.origin;
        }

        public final int getRouteDistance() {
            return this.routeDistance;
        }

        public final LocationState getRoutingType() {
            return this.routingType;
        }

        @Override
        public int hashCode() {
            // Folds the fields in constructor order with multiplier 31, and overflow simply wraps.
            // Example: destination hash 2, origin hash 3, isDriver false (1237), distance 10,
            // duration 5, routingType hash 7 gives 65, then 3252, 100822, 3125487 and finally
            // 96890104. destination, origin and routingType must be non-null here.
            return (((((((((this.destination.hashCode() * 31) + this.origin.hashCode()) * 31) + Boolean.hashCode(this.isDriver)) * 31) + Integer.hashCode(this.routeDistance)) * 31) + Integer.hashCode(this.estimatedRouteDuration)) * 31) + this.routingType.hashCode();
        }

        public final boolean isDriver() {
            return this.isDriver;
        }

        @Override
        public String toString() {
            return "DestinationChangedEvent(destination=" + this.destination + ", origin=" + this.origin + ", isDriver=" + this.isDriver + ", routeDistance=" + this.routeDistance + ", estimatedRouteDuration=" + this.estimatedRouteDuration + ", routingType=" + this.routingType + ')';
        }
    }

    /**
     * Carries a list of coordinates. Equality and hashing follow the List contract, so order
     * matters and element hashes are combined.
     */
    public static final class MockedCoordinatesChangedEvent extends NavigationEvent {
        public final List<Coordinate4326> coordinates4326;

        public MockedCoordinatesChangedEvent(List<Coordinate4326> coordinates4326) {
            super(null);
            // The caller's list reference is stored without copying, so later changes to that list
            // change this event's equality, hash and printed form.
            this.coordinates4326 = coordinates4326;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MockedCoordinatesChangedEvent)) {
                return false;
            }
            // Two events with lists holding the same coordinates in a different order are not
            // equal, because List.equals compares position by position.
            return Intrinsics.areEqual(this.coordinates4326, ((MockedCoordinatesChangedEvent) obj).coordinates4326);
        }

        public final List<Coordinate4326> getCoordinates4326() {
            return this.coordinates4326;
        }

        @Override
        public int hashCode() {
            return this.coordinates4326.hashCode();
        }

        @Override
        public String toString() {
            return "MockedCoordinatesChangedEvent(coordinates4326=" + this.coordinates4326 + ')';
        }
    }

    /**
     * These fields are public and not final, so they can be reassigned after construction. Because
     * equals and hashCode read them, an event must not be changed while it is a key in a hash map
     * or a member of a hash set.
     */
    public static final class OpenAlterRouteEvent extends NavigationEvent {
        public float noneSnappedBearing;
        public Coordinate4326 origin;
        public Coordinate4326 originSnapped;
        public float snappedBearing;
        public ZoneInfo2 zoneInfo;

        public OpenAlterRouteEvent(ZoneInfo2 zoneInfo, Coordinate4326 origin, Coordinate4326 originSnapped, float snappedBearing, float noneSnappedBearing) {
            super(null);
            this.zoneInfo = zoneInfo;
            this.origin = origin;
            this.originSnapped = originSnapped;
            this.snappedBearing = snappedBearing;
            this.noneSnappedBearing = noneSnappedBearing;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenAlterRouteEvent)) {
                return false;
            }
            OpenAlterRouteEvent openAlterRouteEvent = (OpenAlterRouteEvent) obj;
            // Float.compare treats NaN as equal to NaN but 0.0f as different from -0.0f, so two
            // events whose snappedBearing values are 0.0f and -0.0f are not equal.
            return Intrinsics.areEqual(this.zoneInfo, openAlterRouteEvent.zoneInfo) && Intrinsics.areEqual(this.origin, openAlterRouteEvent.origin) && Intrinsics.areEqual(this.originSnapped, openAlterRouteEvent.originSnapped) && Float.compare(this.snappedBearing, openAlterRouteEvent.snappedBearing) == 0 && Float.compare(this.noneSnappedBearing, openAlterRouteEvent.noneSnappedBearing) == 0;
        }

        public final float getNoneSnappedBearing() {
            return this.noneSnappedBearing;
        }

        public final Coordinate4326 getOrigin() {
            return this.origin;
        }

        public final Coordinate4326 getOriginSnapped() {
            return this.originSnapped;
        }

        public final float getSnappedBearing() {
            return this.snappedBearing;
        }

        public final ZoneInfo2 getZoneInfo() {
            return this.zoneInfo;
        }

        @Override
        public int hashCode() {
            ZoneInfo2 zoneInfo2 = this.zoneInfo;
            // floatToIntBits agrees with Float.compare: 0.0f gives 0 and -0.0f gives -2147483648.
            // zoneInfo may be null and then contributes 0, but origin and originSnapped must be
            // non-null.
            return ((((((((zoneInfo2 == null ? 0 : zoneInfo2.hashCode()) * 31) + this.origin.hashCode()) * 31) + this.originSnapped.hashCode()) * 31) + Float.floatToIntBits(this.snappedBearing)) * 31) + Float.floatToIntBits(this.noneSnappedBearing);
        }

        @Override
        public String toString() {
            // The printed name omits the Event suffix, which distinguishes it from the class name
            // in logs.
            return "OpenAlterRoute(zoneInfo=" + this.zoneInfo + ", origin=" + this.origin + ", originSnapped=" + this.originSnapped + ", snappedBearing=" + this.snappedBearing + ", noneSnappedBearing=" + this.noneSnappedBearing + ')';
        }
    }

    /**
     * Pairs a point-of-interest id with a MapPos position; the id may be null, but the position
     * may not.
     */
    public static final class OpenDestinationTypeChooserEvent extends NavigationEvent {
        public final MapPos poiCoordinate3857;
        public final String poiId;

        public OpenDestinationTypeChooserEvent(String poiId, MapPos poiCoordinate3857) {
            super(null);
            this.poiId = poiId;
            this.poiCoordinate3857 = poiCoordinate3857;
        }

        public final MapPos getPoiCoordinate3857() {
            return this.poiCoordinate3857;
        }

        public final String getPoiId() {
            return this.poiId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenDestinationTypeChooserEvent)) {
                return false;
            }
            OpenDestinationTypeChooserEvent openDestinationTypeChooserEvent = (OpenDestinationTypeChooserEvent) obj;
            // Both fields go through the null-safe areEqual, so a null poiId equals only another
            // null poiId.
            return Intrinsics.areEqual(this.poiId, openDestinationTypeChooserEvent.poiId) && Intrinsics.areEqual(this.poiCoordinate3857, openDestinationTypeChooserEvent.poiCoordinate3857);
        }

        @Override
        public int hashCode() {
            String poiId = this.poiId;
            // A null poiId contributes 0, and poiCoordinate3857 is hashed directly, so it must be
            // non-null.
            return ((poiId == null ? 0 : poiId.hashCode()) * 31) + this.poiCoordinate3857.hashCode();
        }

        @Override
        public String toString() {
            return "OpenDestinationTypeChooserEvent(poiId=" + this.poiId + ", poiCoordinate3857=" + this.poiCoordinate3857 + ')';
        }
    }

    /**
     * Has the same two fields as OpenDestinationTypeChooserEvent, but instances of the two classes
     * are never equal to each other, because each equals accepts only its own class.
     */
    public static final class OpenInfoboxEvent extends NavigationEvent {
        public final MapPos poiCoordinate3857;
        public final String poiId;

        public OpenInfoboxEvent(String poiId, MapPos poiCoordinate3857) {
            super(null);
            this.poiId = poiId;
            this.poiCoordinate3857 = poiCoordinate3857;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenInfoboxEvent)) {
                return false;
            }
            OpenInfoboxEvent openInfoboxEvent = (OpenInfoboxEvent) obj;
            return Intrinsics.areEqual(this.poiId, openInfoboxEvent.poiId) && Intrinsics.areEqual(this.poiCoordinate3857, openInfoboxEvent.poiCoordinate3857);
        }

        public final MapPos getPoiCoordinate3857() {
            return this.poiCoordinate3857;
        }

        public final String getPoiId() {
            return this.poiId;
        }

        @Override
        public int hashCode() {
            // Unlike OpenDestinationTypeChooserEvent, poiId is hashed without a null check, so
            // both poiId and poiCoordinate3857 must be non-null whenever this event is hashed.
            return (this.poiId.hashCode() * 31) + this.poiCoordinate3857.hashCode();
        }

        @Override
        public String toString() {
            return "OpenInfoboxEvent(poiId=" + this.poiId + ", poiCoordinate3857=" + this.poiCoordinate3857 + ')';
        }
    }

    /**
     * Carries no data and does not override equals or hashCode, so equality is identity. Code that
     * compares events should pass INSTANCE around, because a ResetEvent made with the public
     * constructor does not equal it.
     */
    public static final class ResetEvent extends NavigationEvent {
        /**
         * The shared instance that identity checks rely on; toString falls back to Object's
         * class-name-and-hash form.
         */
        public static final ResetEvent INSTANCE = new ResetEvent();

        public ResetEvent() {
            super(null);
        }
    }

    /**
     * Carries one coordinate, which must be non-null whenever the event is hashed.
     */
    public static final class OpenPedestrianAddPointEvent extends NavigationEvent {
        public final Coordinate4326 coordinate4326;

        public OpenPedestrianAddPointEvent(Coordinate4326 coordinate4326) {
            super(null);
            this.coordinate4326 = coordinate4326;
        }

        public final Coordinate4326 getCoordinate4326() {
            return this.coordinate4326;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenPedestrianAddPointEvent)) {
                return false;
            }
            // A null coordinate passes equals because areEqual is null-safe, even though hashCode
            // would not accept it.
            return Intrinsics.areEqual(this.coordinate4326, ((OpenPedestrianAddPointEvent) obj).coordinate4326);
        }

        @Override
        public int hashCode() {
            return this.coordinate4326.hashCode();
        }

        @Override
        public String toString() {
            return "OpenPedestrianAddPointEvent(coordinate4326=" + this.coordinate4326 + ')';
        }
    }

    /**
     * Same identity-based singleton pattern as ResetEvent: compare only against INSTANCE.
     */
    public static final class DismissEvent extends NavigationEvent {
        public static final DismissEvent INSTANCE = new DismissEvent();

        public DismissEvent() {
            super(null);
        }
    }

    /**
     * Same identity-based singleton pattern as ResetEvent: compare only against INSTANCE.
     */
    public static final class ExitEvent extends NavigationEvent {
        public static final ExitEvent INSTANCE = new ExitEvent();

        public ExitEvent() {
            super(null);
        }
    }

    /**
     * Same identity-based singleton pattern as ResetEvent: compare only against INSTANCE.
     */
    public static final class RetryEvent extends NavigationEvent {
        public static final RetryEvent INSTANCE = new RetryEvent();

        public RetryEvent() {
            super(null);
        }
    }

    /**
     * Carries the uri string exactly as given; this class does no parsing or checking of it.
     */
    public static final class StartVoiceCallEvent extends NavigationEvent {
        public final String uri;

        public StartVoiceCallEvent(String uri) {
            super(null);
            this.uri = uri;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StartVoiceCallEvent)) {
                return false;
            }
            return Intrinsics.areEqual(this.uri, ((StartVoiceCallEvent) obj).uri);
        }

        public final String getUri() {
            return this.uri;
        }

        @Override
        public int hashCode() {
            // uri is hashed directly, so it must be non-null whenever the event is hashed.
            return this.uri.hashCode();
        }

        @Override
        public String toString() {
            return "StartVoiceCallEvent(uri=" + this.uri + ')';
        }
    }

    /**
     * Summarises an ended navigation session in twelve fields, and every one of them must match
     * for two events to be equal.
     */
    public static final class StopNavigationEvent extends NavigationEvent {
        public final double cumulativeTripDistance;
        public final Coordinate4326 destinationCoordinate;
        public final String destinationName;
        public final long endDateTime;
        public final boolean isArrivedToDestination;
        public final boolean isFollow;
        public final boolean isLocationStable;
        public final boolean isNearToDestination;
        public final Coordinate4326 lastSnappedLocationCoordinate;
        public final String routingSessionId;
        public final double travelDistance;
        public final long tripDurationMillis;

        /**
         * The parameter order differs from the field declaration order. There are four booleans,
         * two doubles (travelDistance, cumulativeTripDistance) and two longs (endDateTime,
         * tripDurationMillis), so swapping any two of the same type at a call site compiles
         * silently.
         */
        public StopNavigationEvent(boolean isArrivedToDestination, Coordinate4326 destinationCoordinate, boolean isNearToDestination, Coordinate4326 lastSnappedLocationCoordinate, boolean isFollow, long endDateTime, double travelDistance, String routingSessionId, boolean isLocationStable, String destinationName, double cumulativeTripDistance, long tripDurationMillis) {
            super(null);
            this.isArrivedToDestination = isArrivedToDestination;
            this.destinationCoordinate = destinationCoordinate;
            this.isNearToDestination = isNearToDestination;
            this.lastSnappedLocationCoordinate = lastSnappedLocationCoordinate;
            this.isFollow = isFollow;
            this.endDateTime = endDateTime;
            this.travelDistance = travelDistance;
            this.routingSessionId = routingSessionId;
            this.isLocationStable = isLocationStable;
            this.destinationName = destinationName;
            this.cumulativeTripDistance = cumulativeTripDistance;
            this.tripDurationMillis = tripDurationMillis;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StopNavigationEvent)) {
                return false;
            }
            StopNavigationEvent stopNavigationEvent = (StopNavigationEvent) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0 for both
            // distance fields; the long and boolean fields use ==.
            return this.isArrivedToDestination == stopNavigationEvent.isArrivedToDestination && Intrinsics.areEqual(this.destinationCoordinate, stopNavigationEvent.destinationCoordinate) && this.isNearToDestination == stopNavigationEvent.isNearToDestination && Intrinsics.areEqual(this.lastSnappedLocationCoordinate, stopNavigationEvent.lastSnappedLocationCoordinate) && this.isFollow == stopNavigationEvent.isFollow && this.endDateTime == stopNavigationEvent.endDateTime && Double.compare(this.travelDistance, stopNavigationEvent.travelDistance) == 0 && Intrinsics.areEqual(this.routingSessionId, stopNavigationEvent.routingSessionId) && this.isLocationStable == stopNavigationEvent.isLocationStable && Intrinsics.areEqual(this.destinationName, stopNavigationEvent.destinationName) && Double.compare(this.cumulativeTripDistance, stopNavigationEvent.cumulativeTripDistance) == 0 && this.tripDurationMillis == stopNavigationEvent.tripDurationMillis;
        }

        public final double getCumulativeTripDistance() {
            return this.cumulativeTripDistance;
        }

        public final Coordinate4326 getDestinationCoordinate() {
            return this.destinationCoordinate;
        }

        public final String getDestinationName() {
            return this.destinationName;
        }

        public final long getEndDateTime() {
            return this.endDateTime;
        }

        public final Coordinate4326 getLastSnappedLocationCoordinate() {
            return this.lastSnappedLocationCoordinate;
        }

        public final String getRoutingSessionId() {
            return this.routingSessionId;
        }

        public final double getTravelDistance() {
            return this.travelDistance;
        }

        public final long getTripDurationMillis() {
            return this.tripDurationMillis;
        }

        @Override
        public int hashCode() {
            // Starts the 31-multiplier fold with the arrival flag, which contributes 1231 for true
            // and 1237 for false.
            int hashCode = Boolean.hashCode(this.isArrivedToDestination) * 31;
            Coordinate4326 destination = this.destinationCoordinate;
            // destinationCoordinate may be null and then contributes 0.
            int hashCode2 = (((hashCode + (destination == null ? 0 : destination.hashCode())) * 31) + Boolean.hashCode(this.isNearToDestination)) * 31;
            Coordinate4326 lastSnapped = this.lastSnappedLocationCoordinate;
            // lastSnappedLocationCoordinate may be null and then contributes 0, but
            // routingSessionId is hashed directly and must be non-null. Long.hashCode xors the
            // high and low halves; for example, endDateTime 4294967297 gives 0.
            int hashCode3 = (((((((((((hashCode2 + (lastSnapped == null ? 0 : lastSnapped.hashCode())) * 31) + Boolean.hashCode(this.isFollow)) * 31) + Long.hashCode(this.endDateTime)) * 31) + Double.hashCode(this.travelDistance)) * 31) + this.routingSessionId.hashCode()) * 31) + Boolean.hashCode(this.isLocationStable)) * 31;
            String name = this.destinationName;
            // destinationName may be null and then contributes 0. Double.hashCode applies the same
            // high-xor-low folding to the bits of cumulativeTripDistance.
            return ((((hashCode3 + (name != null ? name.hashCode() : 0)) * 31) + Double.hashCode(this.cumulativeTripDistance)) * 31) + Long.hashCode(this.tripDurationMillis);
        }

        public final boolean isArrivedToDestination() {
            return this.isArrivedToDestination;
        }

        public final boolean isFollow() {
            return this.isFollow;
        }

        public final boolean isLocationStable() {
            return this.isLocationStable;
        }

        public final boolean isNearToDestination() {
            return this.isNearToDestination;
        }

        @Override
        public String toString() {
            return "StopNavigationEvent(isArrivedToDestination=" + this.isArrivedToDestination + ", destinationCoordinate=" + this.destinationCoordinate + ", isNearToDestination=" + this.isNearToDestination + ", lastSnappedLocationCoordinate=" + this.lastSnappedLocationCoordinate + ", isFollow=" + this.isFollow + ", endDateTime=" + this.endDateTime + ", travelDistance=" + this.travelDistance + ", routingSessionId=" + this.routingSessionId + ", isLocationStable=" + this.isLocationStable + ", destinationName=" + this.destinationName + ", cumulativeTripDistance=" + this.cumulativeTripDistance + ", tripDurationMillis=" + this.tripDurationMillis + ')';
        }
    }

    /**
     * Has the same five fields and the same equality, hashing and mutability rules as
     * OpenAlterRouteEvent. Because equals checks for this class only, an UpdateAlterRouteEvent
     * never equals an OpenAlterRouteEvent holding identical values.
     */
    public static final class UpdateAlterRouteEvent extends NavigationEvent {
        public float noneSnappedBearing;
        public Coordinate4326 origin;
        public Coordinate4326 originSnapped;
        public float snappedBearing;
        public ZoneInfo2 zoneInfo;

        public UpdateAlterRouteEvent(ZoneInfo2 zoneInfo, Coordinate4326 origin, Coordinate4326 originSnapped, float snappedBearing, float noneSnappedBearing) {
            super(null);
            this.zoneInfo = zoneInfo;
            this.origin = origin;
            this.originSnapped = originSnapped;
            this.snappedBearing = snappedBearing;
            this.noneSnappedBearing = noneSnappedBearing;
        }

        public final float getNoneSnappedBearing() {
            return this.noneSnappedBearing;
        }

        public final Coordinate4326 getOrigin() {
            return this.origin;
        }

        public final Coordinate4326 getOriginSnapped() {
            return this.originSnapped;
        }

        public final float getSnappedBearing() {
            return this.snappedBearing;
        }

        public final ZoneInfo2 getZoneInfo() {
            return this.zoneInfo;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateAlterRouteEvent)) {
                return false;
            }
            UpdateAlterRouteEvent updateAlterRouteEvent = (UpdateAlterRouteEvent) obj;
            return Intrinsics.areEqual(this.zoneInfo, updateAlterRouteEvent.zoneInfo) && Intrinsics.areEqual(this.origin, updateAlterRouteEvent.origin) && Intrinsics.areEqual(this.originSnapped, updateAlterRouteEvent.originSnapped) && Float.compare(this.snappedBearing, updateAlterRouteEvent.snappedBearing) == 0 && Float.compare(this.noneSnappedBearing, updateAlterRouteEvent.noneSnappedBearing) == 0;
        }

        @Override
        public int hashCode() {
            ZoneInfo2 zoneInfo2 = this.zoneInfo;
            // Same hash as OpenAlterRouteEvent: a null zoneInfo contributes 0, and origin and
            // originSnapped must be non-null.
            return ((((((((zoneInfo2 == null ? 0 : zoneInfo2.hashCode()) * 31) + this.origin.hashCode()) * 31) + this.originSnapped.hashCode()) * 31) + Float.floatToIntBits(this.snappedBearing)) * 31) + Float.floatToIntBits(this.noneSnappedBearing);
        }

        @Override
        public String toString() {
            // Prints UpdateAlterRoute( without the Event suffix, mirroring OpenAlterRoute(.
            return "UpdateAlterRoute(zoneInfo=" + this.zoneInfo + ", origin=" + this.origin + ", originSnapped=" + this.originSnapped + ", snappedBearing=" + this.snappedBearing + ", noneSnappedBearing=" + this.noneSnappedBearing + ')';
        }
    }
}
