package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contract class that shows initial search term and where it comes from
 */
public final class InitialSearch {

    public final String term;

    public final Origin2 origin;

    public final LatLng center;

    public final Bounds bound;

    /**
     * Null when no zoom is known. equals and hashCode treat null as a value.
     */
    public final Float zoom;

    /**
     * @param term is initial term passed to the module
     * @param origin is origin of initial query
     * @param center is center of the search request if we have initial query center we can simply pass
     *               it here
     * @param bound is bounding box that caused initial search term to show initially
     * @param zoom is zoom level of the initial query
     */
    public InitialSearch(String term, Origin2 origin, LatLng center, Bounds bound, Float zoom) {
        this.term = term;
        this.origin = origin;
        this.center = center;
        this.bound = bound;
        this.zoom = zoom;
    }

    public String getTerm() {
        return term;
    }

    public Origin2 getOrigin() {
        return origin;
    }

    public LatLng getCenter() {
        return center;
    }

    public Bounds getBound() {
        return bound;
    }

    public Float getZoom() {
        return zoom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InitialSearch)) return false;
        InitialSearch that = (InitialSearch) obj;
        if (!Intrinsics.areEqual(this.term, that.term)) return false;
        // origin is compared by reference.
        if (this.origin != that.origin) return false;
        if (!Intrinsics.areEqual(this.center, that.center)) return false;
        if (!Intrinsics.areEqual(this.bound, that.bound)) return false;
        if (!Intrinsics.areEqual(this.zoom, that.zoom)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // term and origin must be non-null here, while center, bound and zoom may be null.
        int result = term.hashCode();
        result = 31 * result + origin.hashCode();
        result = 31 * result + (center == null ? 0 : center.hashCode());
        result = 31 * result + (bound == null ? 0 : bound.hashCode());
        result = 31 * result + (zoom == null ? 0 : zoom.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "InitialSearch(term=" + term + ", origin=" + origin + ", center=" + center + ", bound=" + bound + ", zoom=" + zoom + ")";
    }

    /** Applies defaults to the arguments whose bits are set in {@code defaults}. */
    public InitialSearch(String term, Origin2 origin, LatLng center, Bounds bound, Float zoom, int defaults,
            DefaultConstructorMarker marker) {
        // Bit 1 for term is never read, so term is always taken as given. Bits 2, 4, 8 and 0x10
        // select the default for origin, center, bound and zoom.
        this(term, (defaults & 2) != 0 ? Origin2.APP : origin, (defaults & 4) != 0 ? null : center,
                (defaults & 8) != 0 ? null : bound, (defaults & 0x10) != 0 ? null : zoom);
    }

    public InitialSearch(String term) {
        // 30 is 2 | 4 | 8 | 0x10, which gives origin APP and no center, bound or zoom.
        this(term, null, null, null, null, 30, null);
    }

    public static final int $stable = 8;
}
