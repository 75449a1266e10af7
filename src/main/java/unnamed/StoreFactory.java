package unnamed;

public final class StoreFactory implements Provider5<DeviceInfo2> {
  public final d9g<DeviceInfoSource> provider;

  @Override
  public DeviceInfo2 get() {
    return newInstance(this.provider.get());
  }
  
  public StoreFactory(d9g<DeviceInfoSource> provider) {
    this.provider = provider;
  }

  public static StoreFactory create(d9g<DeviceInfoSource> provider) {
    return new StoreFactory(provider);
  }

  public static DeviceInfo2 newInstance(DeviceInfoSource source) {
    return new DeviceInfo2(source);
  }
}
