/*
 * Dagger factory that takes a ServiceFactory from its provider on each get() and passes it to
 * ServiceModule.INSTANCE.provideApiService; Preconditions.checkNotNull turns a null result into a
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceProvider
  implements Factory<ApiService>
{
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public ApiServiceProvider(Provider<ServiceFactory> serviceFactoryProvider)
  {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public ApiService get()
  {
    return mapToResult(serviceFactoryProvider.get());
  }
  public static ApiService mapToResult(ServiceFactory serviceFactory)
  {
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.provideApiService(serviceFactory));
  }
}
