/*
 * Supplies an ApiService3 for dependency injection: get() takes a Retrofit from the provider and
 * passes it to provideApiService, which asks Dependencies.INSTANCE for the service.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory that provides an {@link ApiService3} obtained from a {@link Retrofit}.
 */
public final class ApiServiceFactory implements Factory<ApiService3> {
  public final Provider<Retrofit> serviceLocatorProvider;

  public ApiServiceFactory(final Provider<Retrofit> serviceLocatorProvider) {
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public ApiService3 get() {
    return provideApiService(serviceLocatorProvider.get());
  }

  public static ApiServiceFactory create(final Provider<Retrofit> serviceLocatorProvider) {
    return new ApiServiceFactory(serviceLocatorProvider);
  }

  public static ApiService3 provideApiService(Retrofit serviceLocator) {
    // checkNotNull throws a NullPointerException when Dependencies returns null, so get() never
    // hands out null.
    return Preconditions.checkNotNull(Dependencies.INSTANCE.getApiService(serviceLocator));
  }
}
