/*
 * Dagger factory that builds a SettingsStore from SharedPreferences and a StringCombiner. get()
 * takes one value from each provider on every call and passes them to newInstance, so each call
 * returns a new SettingsStore. create wraps two providers in a factory, while newInstance builds a
 * store from values already in hand.
 */
package unnamed;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsStoreFactory2 implements Factory<SettingsStore> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<StringCombiner> configProvider;

  public SettingsStoreFactory2(Provider<SharedPreferences> preferencesProvider,
      Provider<StringCombiner> configProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SettingsStore get() {
    return newInstance(preferencesProvider.get(), configProvider.get());
  }

  public static SettingsStoreFactory2 create(Provider<SharedPreferences> preferencesProvider,
      Provider<StringCombiner> configProvider) {
    return new SettingsStoreFactory2(preferencesProvider, configProvider);
  }

  public static SettingsStore newInstance(SharedPreferences preferences,
      StringCombiner config) {
    return new SettingsStore(preferences, config);
  }
}
