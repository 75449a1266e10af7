package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements Provider5<SharedPreferences> {
    public final Provider2<Context> contextProvider;
    public final PreferencesModule module;

    public SharedPreferencesProvider(PreferencesModule module, Provider2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesProvider create(PreferencesModule module, Provider2<Context> contextProvider) {
        return new SharedPreferencesProvider(module, contextProvider);
    }

    /**
     * module.sharedPreferences must not return null, or the check fails.
     */
    public static SharedPreferences providePreferences(PreferencesModule module, Context context) {
        return NullChecks.checkNotNull(module.sharedPreferences(context));
    }

    /**
     * The context is fetched from its provider on every call.
     */
    public SharedPreferences get() {
        return providePreferences(this.module, this.contextProvider.get());
    }
}
