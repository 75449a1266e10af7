package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesFactory implements Provider5<SharedPreferences> {
    public final PreferencesModule module;
    public final Provider2<Context> context;

    public PreferencesFactory(PreferencesModule module, Provider2<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static PreferencesFactory create(PreferencesModule module, Provider2<Context> context) {
        return new PreferencesFactory(module, context);
    }

    public static SharedPreferences provide(PreferencesModule instance, Context context) {
        return Checks.checkNotNull(instance.providePreferences(context));
    }

    public SharedPreferences get() {
        return provide(module, context.get());
    }
}
