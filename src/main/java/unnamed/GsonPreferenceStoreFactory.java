package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Each get() builds a new OnlineConfigPreferenceDataSourceImpl from the current preferences and
 * Gson, and this class caches nothing.
 */
public final class GsonPreferenceStoreFactory implements Provider5<OnlineConfigPreferenceDataSourceImpl> {
    public final Provider2<Gson> gson;
    public final Provider2<SharedPreferences> preferences;

    public GsonPreferenceStoreFactory(Provider2<SharedPreferences> preferences, Provider2<Gson> gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public OnlineConfigPreferenceDataSourceImpl get() {
        return newInstance(preferences.get(), gson.get());
    }

    public static GsonPreferenceStoreFactory create(Provider2<SharedPreferences> preferences, Provider2<Gson> gson) {
        return new GsonPreferenceStoreFactory(preferences, gson);
    }

    /**
     * Lets callers build the data source directly from ready values without providers.
     */
    public static OnlineConfigPreferenceDataSourceImpl newInstance(SharedPreferences preferences, Gson gson) {
        return new OnlineConfigPreferenceDataSourceImpl(preferences, gson);
    }
}
