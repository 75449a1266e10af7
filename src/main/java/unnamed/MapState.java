package unnamed;

/**
 * What the main map shows, as the ad pins see it: browsing the map, driving without a route, or
 * navigating; each with the screen orientation that decides the map padding.
 */
public abstract class MapState {
    public final boolean isPortrait;

    MapState(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public final boolean isPortrait() {
        return isPortrait;
    }

    public static final class Map extends MapState {
        public Map(boolean isPortrait) {
            super(isPortrait);
        }
    }

    public static final class Driving extends MapState {
        public Driving(boolean isPortrait) {
            super(isPortrait);
        }
    }

    public static final class Navigation extends MapState {
        public Navigation(boolean isPortrait) {
            super(isPortrait);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((MapState) other).isPortrait == isPortrait;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + Boolean.hashCode(isPortrait);
    }
}
