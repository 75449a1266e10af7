/*
 * Builds the ApiService client for the placeholder endpoint. The companion's loadPlaceholder
 * configures the factory with the provider and with PlaceholderBaseUrlGetter as the source of the
 * base URL, then builds the client and creates ApiService from it.
 */
package unnamed;

import javax.inject.Provider;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlaceholderApi {
  public static final Companion COMPANION = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

      public final ApiService loadPlaceholder(ServiceFactory factory, Provider<e3e> provider) {
        return ServiceFactory.configure(factory, provider, PlaceholderBaseUrlGetter.instance, null, 4, null).build().create(ApiService.class);
      }

    public Companion() {}
  }
}
