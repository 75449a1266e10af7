/*
 * Dagger factory for SharedPreferences: get fetches a Context from the provider and asks the
 * module for preferences on every call, caching nothing here. The static providePreferences serves
 * direct calls and throws NullPointerException, through Preconditions.checkNotNull, if the module
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.common.base.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SharedPreferencesProvider2 implements Factory<SharedPreferences> {
    public final PreferencesModule module;
    public final Provider<Context> contextProvider;

    public SharedPreferencesProvider2(PreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Static creator used in place of the constructor; it takes the same two arguments.
     */
    public static SharedPreferencesProvider2 create(PreferencesModule module, Provider<Context> contextProvider) {
        return new SharedPreferencesProvider2(module, contextProvider);
    }

    public static SharedPreferences providePreferences(PreferencesModule module, Context context) {
        return Preconditions.checkNotNull(module.provideSharedPreferences(context));
    }

    @Override 
    public SharedPreferences get() {
        return providePreferences(this.module, this.contextProvider.get());
    }
}
