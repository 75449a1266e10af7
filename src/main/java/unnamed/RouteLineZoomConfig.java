/*
 * Value pair of a float zoom and a csh level, with a shared default of 16.0 and csh.REGULAR
 * reachable through both defaultConfig and the Companion getter. equals compares the float by
 * Float.compare and the level by identity, and hashCode combines the float's bits with the level's
 * hash.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteLineZoomConfig {
    /**
     * Initialised before DEFAULT, but getDefault only reads DEFAULT when called, after class
     * initialisation has finished.
     */
    public static final Companion Companion = new Companion(null);
    public static final RouteLineZoomConfig DEFAULT = new RouteLineZoomConfig(16.0f, csh.REGULAR);
    public final float routeLineZoom;
    public final csh routeLineZoomLevel;

    public RouteLineZoomConfig(float f, csh routeLineZoomLevel) {
        this.routeLineZoom = f;
        this.routeLineZoomLevel = routeLineZoomLevel;
    }

    public static final RouteLineZoomConfig defaultConfig() {
        return DEFAULT;
    }

    public final float getRouteLineZoom() {
        return this.routeLineZoom;
    }

    public final csh getRouteLineZoomLevel() {
        return this.routeLineZoomLevel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteLineZoomConfig)) {
            return false;
        }
        RouteLineZoomConfig routeLineZoomConfig = (RouteLineZoomConfig) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // floatToIntBits in hashCode so equal objects hash alike.
        if (Float.compare(this.routeLineZoom, routeLineZoomConfig.routeLineZoom) != 0) {
            return false;
        }
        // The level is compared by reference, not with equals.
        return this.routeLineZoomLevel == routeLineZoomConfig.routeLineZoomLevel;
    }

    @Override
    public int hashCode() {
        // Example: two configs with zoom 16.0f and the same level get identical hashes, since both
        // the bits and the level hash match.
        return Float.floatToIntBits(this.routeLineZoom) * 31 + this.routeLineZoomLevel.hashCode();
    }

    @Override
    public String toString() {
        return "RouteLineZoomConfig(routeLineZoom=" + this.routeLineZoom + ", routeLineZoomLevel=" + this.routeLineZoomLevel + ")";
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this only forwards to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final RouteLineZoomConfig getDefault() {
            return RouteLineZoomConfig.defaultConfig();
        }
    }
}
