/*
 * Dagger factory that asks ServiceModule for a Service2 on every get. Preconditions.checkNotNull
 * fails there if the module returns null, instead of handing null on.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ServiceFactory6 implements Factory<Service2> {
  public final ServiceModule module;

  public ServiceFactory6(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Service2 get() {
    return provideService(module);
  }

  public static ServiceFactory6 create(ServiceModule module) {
    return new ServiceFactory6(module);
  }

  public static Service2 provideService(ServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideService());
  }
}
