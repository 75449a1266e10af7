/*
 * Dagger factory that builds a PreferencesBannerDataSource from SharedPreferences, Gson and
 * StringCombiner. get reads the three providers at call time, not when the factory is built.
 * create wraps providers into a factory, and newInstance builds straight from values without any
 * provider.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesStoreFactory2 implements Factory<PreferencesBannerDataSource> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<StringCombiner> combinerProvider;

  public PreferencesStoreFactory2(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<StringCombiner> combinerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.combinerProvider = combinerProvider;
  }

  @Override
  public PreferencesBannerDataSource get() {
    // The providers are queried on every call, and each call constructs a new data source with no
    // caching.
    return newInstance(preferencesProvider.get(), gsonProvider.get(), combinerProvider.get());
  }

  public static PreferencesStoreFactory2 create(
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<StringCombiner> combinerProvider) {
    return new PreferencesStoreFactory2(preferencesProvider, gsonProvider, combinerProvider);
  }

  public static PreferencesBannerDataSource newInstance(SharedPreferences preferences, Gson gson,
      StringCombiner combiner) {
    return new PreferencesBannerDataSource(preferences, gson, combiner);
  }
}
