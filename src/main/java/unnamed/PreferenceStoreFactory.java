package unnamed;

import android.content.SharedPreferences;

/**
 * Each get() builds a new WeatherWidgetSettingPreferences from the current provider values, and
 * this class caches no instance.
 */
public final class PreferenceStoreFactory implements Provider5<WeatherWidgetSettingPreferences> {
    public final Provider2<SharedPreferences> preferences;
    public final Provider2<StringCombiner> dispatcher;

    public PreferenceStoreFactory(Provider2<SharedPreferences> preferences, Provider2<StringCombiner> dispatcher) {
        this.preferences = preferences;
        this.dispatcher = dispatcher;
    }

    @Override
    public WeatherWidgetSettingPreferences get() {
        return newInstance(preferences.get(), dispatcher.get());
    }

    public static PreferenceStoreFactory create(Provider2<SharedPreferences> preferences, Provider2<StringCombiner> dispatcher) {
        return new PreferenceStoreFactory(preferences, dispatcher);
    }

    /**
     * Lets callers build the object directly from ready values without going through providers.
     */
    public static WeatherWidgetSettingPreferences newInstance(SharedPreferences preferences, StringCombiner dispatcher) {
        return new WeatherWidgetSettingPreferences(preferences, dispatcher);
    }
}
