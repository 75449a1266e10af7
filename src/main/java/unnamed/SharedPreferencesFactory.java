/*
 * Dagger factory that gets SharedPreferences from the module's createPreferences, with a Context
 * fetched on each get call, and passes the result through ProvisionChecks.requireNonNull.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    /**
     * The module is held directly, not through a provider, so every get call uses the same module
     * object.
     */
    public final PreferencesModule module;
    public final Provider<Context> contextProvider;
    public SharedPreferencesFactory(PreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesFactory create(PreferencesModule module, Provider<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }

    /**
     * Static, so a caller holding a module and a Context can get preferences without the factory;
     * get forwards to it.
     */
    public static SharedPreferences providePreferences(PreferencesModule module, Context context) {
        return ProvisionChecks.requireNonNull(module.createPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(this.module, this.contextProvider.get());
    }
}
