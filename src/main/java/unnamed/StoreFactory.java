/*
 * Dagger factory that produces a new DeviceInfo2 from the provider's DeviceInfoSource on every
 * get. The static create and newInstance let generated code build the factory or the instance
 * directly.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class StoreFactory implements Factory<DeviceInfo2> {
  public final Provider<DeviceInfoSource> provider;

  @Override
  public DeviceInfo2 get() {
    return newInstance(this.provider.get());
  }
  
  public StoreFactory(Provider<DeviceInfoSource> provider) {
    this.provider = provider;
  }

  public static StoreFactory create(Provider<DeviceInfoSource> provider) {
    return new StoreFactory(provider);
  }

  public static DeviceInfo2 newInstance(DeviceInfoSource source) {
    return new DeviceInfo2(source);
  }
}
