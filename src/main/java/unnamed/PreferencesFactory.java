/*
 * Dagger factory for SharedPreferences. get takes a Context from its provider and passes it,
 * together with the module, to provide. provide calls providePreferences and uses checkNotNull to
 * reject a null result. create is the static way to build the factory, and each get call asks the
 * module again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
    public final PreferencesModule module;
    public final Provider<Context> context;

    public PreferencesFactory(PreferencesModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static PreferencesFactory create(PreferencesModule module, Provider<Context> context) {
        return new PreferencesFactory(module, context);
    }

    public static SharedPreferences provide(PreferencesModule instance, Context context) {
        return Preconditions.checkNotNull(instance.providePreferences(context));
    }

    public SharedPreferences get() {
        return provide(module, context.get());
    }
}
