package unnamed;

import javax.inject.Provider;

public final class PointTagEditApiFactory implements v07<PointTagEditApi> {
  public final Provider<ServiceLocator3> source;

  public PointTagEditApiFactory(final Provider<ServiceLocator3> source) {
    this.source = source;
  }

  @Override
  public PointTagEditApi get() {
    // Calls source.get() on every get(), so this factory itself caches nothing.
    return providePointTagEditApi(source.get());
  }

  public static PointTagEditApiFactory create(final Provider<ServiceLocator3> source) {
    return new PointTagEditApiFactory(source);
  }

  public static PointTagEditApi providePointTagEditApi(final ServiceLocator3 source) {
    return awf.e(PointTagEditModule.INSTANCE.provideApi(source));
  }
}
