/*
 * Dagger factory that builds an OnlineConfigPreferenceDataSourceImpl from SharedPreferences and
 * Gson providers. get asks both providers on each call and creates a new instance every time.
 * create wraps two providers in a factory, and newInstance builds straight from ready values.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GsonPreferenceStoreFactory implements Factory<OnlineConfigPreferenceDataSourceImpl> {
    public final Provider<Gson> gson;
    public final Provider<SharedPreferences> preferences;

    public GsonPreferenceStoreFactory(Provider<SharedPreferences> preferences, Provider<Gson> gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public OnlineConfigPreferenceDataSourceImpl get() {
        // Preferences is fetched before Gson, and the arguments follow the constructor's order
        // (preferences, gson), not the order the fields are declared.
        return newInstance(preferences.get(), gson.get());
    }

    public static GsonPreferenceStoreFactory create(Provider<SharedPreferences> preferences, Provider<Gson> gson) {
        return new GsonPreferenceStoreFactory(preferences, gson);
    }

    public static OnlineConfigPreferenceDataSourceImpl newInstance(SharedPreferences preferences, Gson gson) {
        return new OnlineConfigPreferenceDataSourceImpl(preferences, gson);
    }
}
