/*
 * An immutable value holder for resolved search parameters: an origin, an optional center, a bound
 * and a zoom. Equality, hashing and printing cover all four fields in that order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvedSearchParams {
    public final Origin2 origin;
    public final Coordinate4326 center;
    public final SearchOptions bound;
    public final Float zoom;

    public ResolvedSearchParams(Origin2 origin, Coordinate4326 center, SearchOptions bound, Float zoom) {
        this.origin = origin;
        this.center = center;
        this.bound = bound;
        this.zoom = zoom;
    }

    public final SearchOptions getBound() {
        return this.bound;
    }

    public final Coordinate4326 getCenter() {
        return this.center;
    }

    public final Origin2 getOrigin() {
        return this.origin;
    }

    public final Float getZoom() {
        return this.zoom;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResolvedSearchParams)) {
            return false;
        } else {
            ResolvedSearchParams that = (ResolvedSearchParams)other;
            // Origin is compared by reference while the other fields go through the null-safe
            // Intrinsics.areEqual, so two params match only when they hold the same origin
            // instance.
            if (this.origin != that.origin) {
                return false;
            } else if (!Intrinsics.areEqual(this.center, that.center)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bound, that.bound)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.zoom, that.zoom);
            }
        }
    }

    public int hashCode() {
        // Origin is dereferenced without a null check, so a null origin throws
        // NullPointerException here; center, bound and zoom hash to 0 when null.
        int originHash = this.origin.hashCode() * 31;
        Coordinate4326 center = this.center;
        int fieldHash;
        if (center == null) {
            fieldHash = 0;
        } else {
            fieldHash = center.hashCode();
        }

        // Folds each field hash in with multiplier 31; with hashes origin 1, center null, bound 2
        // and zoom null, this is ((1 * 31 + 0) * 31 + 2) * 31 + 0 = 29853.
        int result = (originHash + fieldHash) * 31;
        SearchOptions bound = this.bound;
        if (bound == null) {
            fieldHash = 0;
        } else {
            fieldHash = bound.hashCode();
        }

        result = (result + fieldHash) * 31;
        Float zoom = this.zoom;
        if (zoom == null) {
            fieldHash = 0;
        } else {
            fieldHash = zoom.hashCode();
        }

        return result + fieldHash;
    }

    public String toString() {
        Origin2 origin = this.origin;
        Coordinate4326 center = this.center;
        SearchOptions bound = this.bound;
        Float zoom = this.zoom;
        return "ResolvedSearchParams(origin=" + origin + ", center=" + center + ", bound=" + bound + ", zoom=" + zoom + ")";
    }

}
