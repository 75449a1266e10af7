/*
 * Value holder for a possibly null street name, with a shared EMPTY instance whose name is null;
 * the Companion's getEmpty reaches it through a static accessor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StreetNameStateData {

    /**
     * EMPTY is assigned before Companion during class initialization, and getEmpty only reads it
     * afterwards, so it is set by then.
     */
    public static final StreetNameStateData EMPTY = new StreetNameStateData(null);

    public static final Companion Companion = new Companion(null);

    public final String streetName;

    public static final class Companion {
        public Companion() {
        }

        public final StreetNameStateData getEmpty() {
            return StreetNameStateData.access$getEMPTY$cp();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final StreetNameStateData access$getEMPTY$cp() {
        return EMPTY;
    }

    /**
     * copy always builds a new instance, so copy(null) equals EMPTY but is a different object.
     */
    public final StreetNameStateData copy(String streetName) {
        return new StreetNameStateData(streetName);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StreetNameStateData)) {
            return false;
        }
        StreetNameStateData streetNameStateData = (StreetNameStateData) other;
        return Intrinsics.areEqual(this.streetName, streetNameStateData.streetName);
    }

    public final String getStreetName() {
        return this.streetName;
    }

    @Override
    public int hashCode() {
        String streetName = this.streetName;
        // A null name hashes to 0, which matches equals, where two null names are equal.
        if (streetName == null) {
            return 0;
        }
        return streetName.hashCode();
    }

    @Override
    public String toString() {
        return "StreetNameStateData(streetName=" + this.streetName + ')';
    }

    public StreetNameStateData(String streetName) {
        this.streetName = streetName;
    }
}
