/*
 * The static companion's lookup asks the given Retrofit object for the FeatureService
 * implementation, and the abstract outer class holds no state.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import retrofit2.Retrofit;

public abstract class FeatureLookup {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * The marker is ignored and construction goes to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final FeatureService lookup(Retrofit serviceLocator) {
            return serviceLocator.get(FeatureService.class);
        }

        public Companion() {
        }
    }
}
