package unnamed;

import android.content.SharedPreferences;

/**
 * Every get resolves both providers again and builds a new SettingsStore, and nothing is cached.
 * newInstance builds one straight from ready values.
 */
public final class SettingsStoreFactory2 implements v07<SettingsStore> {
  public final d9g<SharedPreferences> preferencesProvider;

  public final d9g<StringCombiner> configProvider;

  public SettingsStoreFactory2(d9g<SharedPreferences> preferencesProvider,
      d9g<StringCombiner> configProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SettingsStore get() {
    return newInstance(preferencesProvider.get(), configProvider.get());
  }

  public static SettingsStoreFactory2 create(d9g<SharedPreferences> preferencesProvider,
      d9g<StringCombiner> configProvider) {
    return new SettingsStoreFactory2(preferencesProvider, configProvider);
  }

  public static SettingsStore newInstance(SharedPreferences preferences,
      StringCombiner config) {
    return new SettingsStore(preferences, config);
  }
}
