/*
 * Location state modelled as an interface with nested variants. Available, NoLocation,
 * UnknownLocation and UnavailableUnknownTime are data-free singletons reached through INSTANCE.
 * UnavailableWithTime, UnavailableStale and LocationIsOffInSettings each hold a nullable
 * millisecond timestamp and base equals and hashCode on that one Long. The Unavailable
 * sub-interface groups only two of the unavailable variants.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface LocationStatus {
    /**
     * Only UnavailableUnknownTime and UnavailableWithTime implement this; UnavailableStale
     * implements LocationStatus directly, so an instanceof Unavailable check does not match it.
     */
    interface Unavailable extends LocationStatus {
        /**
         * Compare against INSTANCE: equals is not overridden, so equality is identity.
         */
        final class UnavailableUnknownTime implements LocationStatus.Unavailable {
            public static final LocationStatus.Unavailable.UnavailableUnknownTime INSTANCE = new LocationStatus.Unavailable.UnavailableUnknownTime();
        }

        final class UnavailableWithTime implements LocationStatus.Unavailable {
            /**
             * May be null; a null time still gives a usable, hashable instance.
             */
            public final Long lastReceivedLocationTimeInMillis;

            public UnavailableWithTime(Long l) {
                this.lastReceivedLocationTimeInMillis = l;
            }

            public final Long getLastReceivedLocationTimeInMillis() {
                return this.lastReceivedLocationTimeInMillis;
            }

            @Override
            public int hashCode() {
                // Hash is 0 for a null time and Long.hashCode otherwise, so instances that are
                // equal hash alike.
                Long l = this.lastReceivedLocationTimeInMillis;
                int i = 0;
                if (l != null) {
                    i = l.hashCode();
                }
                return i;
            }

            @Override
            public boolean equals(Object obj) {
                // The same reference is equal, and any other class is not, even another variant
                // with the same time. Otherwise Intrinsics.areEqual compares the two Longs and
                // treats two nulls as equal.
                boolean equal = true;
                if (this != obj) {
                    if (obj instanceof LocationStatus.Unavailable.UnavailableWithTime) {
                        if (!Intrinsics.areEqual(this.lastReceivedLocationTimeInMillis, ((LocationStatus.Unavailable.UnavailableWithTime) obj).lastReceivedLocationTimeInMillis)) {
                            equal = false;
                        }
                        return equal;
                    }
                    return false;
                }
                return true;
            }

            @Override
            public String toString() {
                return "Unavailable(lastReceivedLocationTimeInMillis=" + this.lastReceivedLocationTimeInMillis + ")";
            }
        }
    }

    /**
     * Singleton variant carrying no data; compare it by identity with INSTANCE.
     */
    final class Available implements LocationStatus {
        public static final LocationStatus.Available INSTANCE = new LocationStatus.Available();
    }

    final class NoLocation implements LocationStatus {
        public static final LocationStatus.NoLocation INSTANCE = new LocationStatus.NoLocation();
    }

    final class UnknownLocation implements LocationStatus {
        public static final LocationStatus.UnknownLocation INSTANCE = new LocationStatus.UnknownLocation();
    }

    /**
     * Holds the last known time rather than the last received one; equals and hashCode follow the
     * same pattern as UnavailableWithTime.
     */
    final class LocationIsOffInSettings implements LocationStatus {
        public final Long lastKnownLocationTimeInMillis;

        public LocationIsOffInSettings(Long l) {
            this.lastKnownLocationTimeInMillis = l;
        }

        public final Long getLastKnownLocationTimeInMillis() {
            return this.lastKnownLocationTimeInMillis;
        }

        @Override
        public int hashCode() {
            Long l = this.lastKnownLocationTimeInMillis;
            int i = 0;
            if (l != null) {
                i = l.hashCode();
            }
            return i;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (this != obj) {
                if (obj instanceof LocationStatus.LocationIsOffInSettings) {
                    if (!Intrinsics.areEqual(this.lastKnownLocationTimeInMillis, ((LocationStatus.LocationIsOffInSettings) obj).lastKnownLocationTimeInMillis)) {
                        equal = false;
                    }
                    return equal;
                }
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "LocationIsOffInSettings(lastKnownLocationTimeInMillis=" + this.lastKnownLocationTimeInMillis + ")";
        }
    }

    /**
     * Example: new UnavailableStale(5L) and new UnavailableWithTime(5L) are not equal, because
     * equals checks the class first.
     */
    final class UnavailableStale implements LocationStatus {
        public final Long lastReceivedLocationTimeInMillis;

        public UnavailableStale(Long l) {
            this.lastReceivedLocationTimeInMillis = l;
        }

        public final Long getLastReceivedLocationTimeInMillis() {
            return this.lastReceivedLocationTimeInMillis;
        }

        @Override
        public int hashCode() {
            Long l = this.lastReceivedLocationTimeInMillis;
            return l == null ? 0 : l.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LocationStatus.UnavailableStale) {
                    return Intrinsics.areEqual(this.lastReceivedLocationTimeInMillis, ((LocationStatus.UnavailableStale) obj).lastReceivedLocationTimeInMillis);
                }
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // The text matches UnavailableWithTime, so a log line cannot tell the two apart; check
            // the class instead.
            return "Unavailable(lastReceivedLocationTimeInMillis=" + this.lastReceivedLocationTimeInMillis + ")";
        }
    }
}
