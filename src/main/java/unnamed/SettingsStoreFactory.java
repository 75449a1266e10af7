/*
 * Builds SharedPreferencesLightModeStore instances for dependency injection. get resolves
 * SharedPreferences from the held provider on each call and passes it to newInstance, so every
 * call yields a new store. create wraps a provider in a factory, and newInstance builds a store
 * directly from the given preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<SharedPreferencesLightModeStore> {
  public final Provider<SharedPreferences> preferencesProvider;

  public SettingsStoreFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferencesLightModeStore get() {
    return newInstance(preferencesProvider.get());
  }

  public static SettingsStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new SettingsStoreFactory(preferencesProvider);
  }

  public static SharedPreferencesLightModeStore newInstance(SharedPreferences preferences) {
    return new SharedPreferencesLightModeStore(preferences);
  }
}
