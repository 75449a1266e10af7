package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements Provider5<SharedPreferences> {
    public final PreferencesModule module;
    public final Provider2<Context> contextProvider;
    public SharedPreferencesFactory(PreferencesModule module, Provider2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesFactory create(PreferencesModule module, Provider2<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences providePreferences(PreferencesModule module, Context context) {
        return ProvisionChecks.requireNonNull(module.createPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(this.module, this.contextProvider.get());
    }
}
