package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ApiService> {

  public final Provider<Retrofit> provider;

  public ApiServiceFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static ApiServiceFactory create(Provider<Retrofit> provider) {
    return new ApiServiceFactory(provider);
  }

  public static ApiService provideService(Retrofit serviceLocator) {
    return Preconditions.checkNotNullFromProvides(ReportingModule.Companion.provideApiService(serviceLocator));
  }

  @Override
  public ApiService get() {
    return provideService(provider.get());
  }
}
