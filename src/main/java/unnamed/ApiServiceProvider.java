package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProvider
  implements Factory<ApiService>
{
  public static ApiService mapToResult(ServiceFactory serviceFactory)
  {
    // Static factory that returns the module's service only after it passes the null check.
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.provideApiService(serviceFactory));
  }
}
