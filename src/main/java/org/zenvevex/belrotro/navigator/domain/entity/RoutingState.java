/*
 * Models the routing lifecycle as a small closed set of states: a single shared Navigating value,
 * or an UpdatingRoute value that carries two flags. Both subclasses go through the public marker
 * constructor with null, which only forwards to the private base constructor.
 */
package org.zenvevex.belrotro.navigator.domain.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RoutingState {

    /**
     * The marker argument is never read, so passing null is expected and harmless.
     */
    public RoutingState(DefaultConstructorMarker marker) {
        this();
    }

    private RoutingState() {
    }

    @Keep
    public static final class Navigating extends RoutingState {
        public final static Navigating INSTANCE = new Navigating();

        private Navigating() {
            super(null);
        }
    }

    public static final class UpdatingRoute extends RoutingState {
        public final boolean byUserAction;
        public final boolean silentReroute;

        public UpdatingRoute(boolean byUserAction, boolean isSilentReroute) {
            super(null);
            this.byUserAction = byUserAction;
            this.silentReroute = isSilentReroute;
        }

        public final boolean getByUserAction() {
            return byUserAction;
        }

        public final boolean getSilentReroute() {
            return silentReroute;
        }

        /**
         * Equality needs both flags to match, and hashCode agrees with it. For example, (true,
         * false) hashes to 31*1231+1237 = 39398, while (false, true) hashes to 31*1237+1231 =
         * 39578.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UpdatingRoute)) return false;

            UpdatingRoute that = (UpdatingRoute) o;

            if (byUserAction != that.byUserAction) return false;
            return silentReroute == that.silentReroute;
        }

        @Override
        public int hashCode() {
            return 31 * Boolean.hashCode(byUserAction) + Boolean.hashCode(silentReroute);
        }

        @Override
        public String toString() {
            // The second flag is labelled isSilentReroute here, matching the constructor parameter
            // rather than the field name.
            return "UpdatingRoute(byUserAction=" + this.byUserAction + ", isSilentReroute=" + this.silentReroute + ")";
        }
    }
}
