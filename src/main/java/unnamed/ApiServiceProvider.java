package unnamed;

public final class ApiServiceProvider
  implements Provider5<ApiService>
{
  public static ApiService mapToResult(ServiceFactory serviceFactory)
  {
    // Static factory that returns the module's service only after it passes the null check.
    return Checks.checkNotNull(ServiceModule.INSTANCE.provideApiService(serviceFactory));
  }
}
