/*
 * Models a location status as one of four variants of an abstract base: a head-up status wrapping
 * a LocationState, a Yaption carrying a message string, and the field-less Dismissed and Empty.
 * The two variants that carry data compare and hash by their single field, so two separately built
 * instances with equal contents are equal. The field-less variants keep Object equality.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocationStatusState {

    public static final class HeadUpLocationStatus extends LocationStatusState {
        public final LocationState locationStatus;

        public HeadUpLocationStatus(LocationState locationStatus) {
            super(null);
            this.locationStatus = locationStatus;
        }

        public final LocationState getLocationStatus() {
            return locationStatus;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HeadUpLocationStatus)) return false;
            HeadUpLocationStatus headUpLocationStatus = (HeadUpLocationStatus) o;
            return Intrinsics.areEqual(locationStatus, headUpLocationStatus.locationStatus);
        }

        @Override
        public int hashCode() {
            return locationStatus.hashCode();
        }

        @Override
        public String toString() {
            return "HeadUpLocationStatus(locationStatus=" + locationStatus + ")";
        }
    }

    /**
     * Object equality applies here, so only the shared instance compares equal to itself. A second
     * object built with the public constructor is not equal to it; the same holds for Empty.
     */
    public static final class Dismissed extends LocationStatusState {
        public static final Dismissed instance = new Dismissed();

        public Dismissed() {
            super(null);
        }
    }

    public static final class Empty extends LocationStatusState {
        public static final Empty instance = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Yaption extends LocationStatusState {
        public final String message;

        public Yaption(String message) {
            super(null);
            this.message = message;
        }

        public final String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Yaption)) return false;
            Yaption yaption = (Yaption) o;
            return Intrinsics.areEqual(message, yaption.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            return "Yaption(message=" + message + ")";
        }
    }

    /**
     * Takes the Kotlin DefaultConstructorMarker, which every variant passes as null, ignores it
     * and delegates to the no-argument constructor.
     */
    public LocationStatusState(DefaultConstructorMarker marker) {
        this();
    }

    public LocationStatusState() {
    }
}
