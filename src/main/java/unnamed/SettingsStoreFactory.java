package unnamed;

import android.content.SharedPreferences;

/**
 * Each get() fetches the preferences from the provider and builds a new store; nothing is cached
 * here.
 */
public final class SettingsStoreFactory implements Provider5<SharedPreferencesLightModeStore> {
  public final Provider2<SharedPreferences> preferencesProvider;

  public SettingsStoreFactory(Provider2<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferencesLightModeStore get() {
    return newInstance(preferencesProvider.get());
  }

  public static SettingsStoreFactory create(Provider2<SharedPreferences> preferencesProvider) {
    return new SettingsStoreFactory(preferencesProvider);
  }

  public static SharedPreferencesLightModeStore newInstance(SharedPreferences preferences) {
    return new SharedPreferencesLightModeStore(preferences);
  }
}
