/*
 * Models route states as subclasses of an abstract base. UpdatingRoute carries two flags and
 * compares by value, while Navigating carries no data. Navigating equality accepts any Navigating
 * instance, so the shared INSTANCE and newly built ones compare equal even though the public
 * constructor allows more than one to exist.
 */
package unnamed;

public abstract class RouteState {

    public RouteState() {
    }

    public static final class UpdatingRoute extends RouteState {
        public final boolean byUserAction;
        public final boolean isSilentReroute;

        public UpdatingRoute(final boolean byUserAction, final boolean isSilentReroute) {
            this.byUserAction = byUserAction;
            this.isSilentReroute = isSilentReroute;
        }

        public final boolean getByUserAction() {
            return this.byUserAction;
        }

        public final boolean getSilentReroute() {
            return this.isSilentReroute;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UpdatingRoute)) {
                return false;
            }
            final UpdatingRoute updatingRoute = (UpdatingRoute) o;
            // Two updates are equal only when both flags match.
            return this.byUserAction == updatingRoute.byUserAction && this.isSilentReroute == updatingRoute.isSilentReroute;
        }

        @Override
        public int hashCode() {
            // Combines the flags as hash(byUserAction) * 31 + hash(isSilentReroute);
            // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to
            // 1231 * 31 + 1237 = 39398.
            return Boolean.hashCode(this.byUserAction) * 31 + Boolean.hashCode(this.isSilentReroute);
        }

        @Override
        public String toString() {
            return "UpdatingRoute(byUserAction=" + this.byUserAction + ", isSilentReroute=" + this.isSilentReroute + ")";
        }
    }

    public static final class Navigating extends RouteState {
        public static final RouteState.Navigating INSTANCE = new RouteState.Navigating();

        public Navigating() {
        }

        @Override
        public boolean equals(final Object o) {
            return this == o || o instanceof Navigating;
        }

        @Override
        public int hashCode() {
            // A fixed hash stays consistent with equals, since every Navigating equals every
            // other.
            return -1186303799;
        }

        @Override
        public String toString() {
            return "Navigating";
        }
    }
}
