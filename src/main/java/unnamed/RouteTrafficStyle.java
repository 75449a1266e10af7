/*
 * Its companion builds a RouteTrafficService from the given service factory, taking the base URL
 * from config through BaseUrlGetter.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public abstract class RouteTrafficStyle {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public final RouteTrafficService createModel(ServiceFactory serviceFactory, Lazy<ServiceConfig> mode) {
            return ServiceFactory.newBuilder(serviceFactory, mode, BaseUrlGetter.INSTANCE, null, 4, null).build().create(RouteTrafficService.class);
        }

        /**
         * Synthetic constructor taking a marker argument; it only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
