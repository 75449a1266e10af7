/*
 * Exposes a companion singleton whose getService asks a Retrofit instance to build a
 * SessionService implementation. The marker-taking constructor delegates to the no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import retrofit2.Retrofit;

public abstract class ServiceLocatorBase {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * Retrieves the SessionService from the given Retrofit.
         */
        public final SessionService getService(Retrofit serviceLocator) {
            // Retrofit builds the implementation from the interface's annotations. Each call
            // creates a new proxy from the given instance.
            return serviceLocator.create(SessionService.class);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
