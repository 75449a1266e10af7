/*
 * Dagger factory with one shared instance, created when Holder is first initialized; each get or
 * create call returns a new ServiceInstance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ServiceInstanceFactory implements Factory<ServiceInstance> {

  public static final class Holder {
    public static final ServiceInstanceFactory INSTANCE = new ServiceInstanceFactory();
  }

  public static ServiceInstanceFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ServiceInstance create() {
    return new ServiceInstance();
  }

  @Override
  public ServiceInstance get() {
    return create();
  }
}
