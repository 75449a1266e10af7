package unnamed;

import android.location.LocationManager;

public final class LocationServiceFactory implements Provider5<LocationService> {
  public final Provider2<LocationManager> locationManagerProvider;

  public LocationServiceFactory(Provider2<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationService get() {
    // Each get reads the LocationManager from its provider again and builds a new LocationService,
    // so this factory never shares an instance.
    return provideLocationService(locationManagerProvider.get());
  }

  public static LocationServiceFactory create(
      Provider2<LocationManager> locationManagerProvider) {
    return new LocationServiceFactory(locationManagerProvider);
  }

  public static LocationService provideLocationService(LocationManager locationManager) {
    return new LocationService(locationManager);
  }
}
