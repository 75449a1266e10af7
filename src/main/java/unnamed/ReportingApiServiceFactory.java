/*
 * Dagger factory that supplies an ApiService. Each get() pulls a Retrofit from the injected
 * provider and passes it to ReportingModule's provideApiService.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ReportingApiServiceFactory implements Factory<ApiService> {

  public final Provider<Retrofit> provider;

  public ReportingApiServiceFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static ReportingApiServiceFactory create(Provider<Retrofit> provider) {
    return new ReportingApiServiceFactory(provider);
  }

  public static ApiService provideService(Retrofit serviceLocator) {
    // checkNotNullFromProvides throws if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(ReportingModule.Companion.provideApiService(serviceLocator));
  }

  @Override
  public ApiService get() {
    return provideService(provider.get());
  }
}
