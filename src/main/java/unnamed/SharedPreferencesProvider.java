/*
 * Dagger factory that yields SharedPreferences by asking PreferencesModule for them with the
 * context from contextProvider, passing the result through NullChecks.checkNotNull.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
    public final Provider<Context> contextProvider;
    public final PreferencesModule module;

    public SharedPreferencesProvider(PreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesProvider create(PreferencesModule module, Provider<Context> contextProvider) {
        return new SharedPreferencesProvider(module, contextProvider);
    }

    public static SharedPreferences providePreferences(PreferencesModule module, Context context) {
        return NullChecks.checkNotNull(module.sharedPreferences(context));
    }

    public SharedPreferences get() {
        // A context is fetched and the module consulted on each get; whether the same preferences
        // object comes back rests with the module.
        return providePreferences(this.module, this.contextProvider.get());
    }
}
