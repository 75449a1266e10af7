/*
 * Builds the ServiceApi by having Retrofit create an implementation of that interface through the
 * companion's provider method.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.zenvevex.belrotro.panorama.data.api.service.ServiceApi;
import retrofit2.Retrofit;

public abstract class ServiceApiModule {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // The marker argument only selects this constructor; it delegates to the no-arg one.
            this();
        }

        public final ServiceApi provideServiceApi(Retrofit serviceLocator) {
            return serviceLocator.create(ServiceApi.class);
        }

        public Companion() {
        }
    }
}
