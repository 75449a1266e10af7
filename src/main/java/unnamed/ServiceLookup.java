/*
 * Abstract class whose companion fetches a ServiceApi from a given ServiceLocator by class.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ServiceLookup {
    public static final ServiceLookup.Companion Companion = new ServiceLookup.Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public final ServiceApi getService(ServiceLocator locator) {
            // Resolves from the locator passed in on every call; nothing is cached here.
            return locator.resolve(ServiceApi.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
