/*
 * Dagger factory that builds a WeatherWidgetSettingPreferences from a SharedPreferences provider
 * and a StringCombiner provider. get asks both providers on each call and creates a new instance
 * every time. create wraps the providers, and newInstance builds straight from ready values.
 */
package unnamed;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<WeatherWidgetSettingPreferences> {
    public final Provider<SharedPreferences> preferences;
    public final Provider<StringCombiner> dispatcher;

    public PreferenceStoreFactory(Provider<SharedPreferences> preferences, Provider<StringCombiner> dispatcher) {
        this.preferences = preferences;
        this.dispatcher = dispatcher;
    }

    @Override
    public WeatherWidgetSettingPreferences get() {
        // Preferences is fetched before the combiner, matching the constructor's argument order.
        return newInstance(preferences.get(), dispatcher.get());
    }

    public static PreferenceStoreFactory create(Provider<SharedPreferences> preferences, Provider<StringCombiner> dispatcher) {
        return new PreferenceStoreFactory(preferences, dispatcher);
    }

    public static WeatherWidgetSettingPreferences newInstance(SharedPreferences preferences, StringCombiner dispatcher) {
        return new WeatherWidgetSettingPreferences(preferences, dispatcher);
    }
}
