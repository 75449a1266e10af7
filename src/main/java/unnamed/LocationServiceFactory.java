/*
 * Dagger factory for LocationService. Each get pulls a LocationManager from the provider and
 * passes it to provideLocationService, which builds a new LocationService, so every get returns a
 * fresh instance.
 */
package unnamed;

import android.location.LocationManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationServiceFactory implements Factory<LocationService> {
  public final Provider<LocationManager> locationManagerProvider;

  public LocationServiceFactory(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationService get() {
    return provideLocationService(locationManagerProvider.get());
  }

  public static LocationServiceFactory create(
      Provider<LocationManager> locationManagerProvider) {
    return new LocationServiceFactory(locationManagerProvider);
  }

  /**
   * Also reachable without a factory instance, as long as the caller already holds a
   * LocationManager.
   */
  public static LocationService provideLocationService(LocationManager locationManager) {
    return new LocationService(locationManager);
  }
}
