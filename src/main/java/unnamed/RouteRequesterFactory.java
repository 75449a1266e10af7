/*
 * Dagger factory that builds a RouteRequester from a Context and a SettingsStore, each taken from
 * its own provider.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RouteRequesterFactory implements Factory<RouteRequester> {
    public final Provider<Context> context;
    public final Provider<SettingsStore> settingsProvider;

    public RouteRequesterFactory(final Provider<Context> context, final Provider<SettingsStore> settingsProvider) {
        this.context = context;
        this.settingsProvider = settingsProvider;
    }

    public static RouteRequesterFactory create(final Provider<Context> context, final Provider<SettingsStore> settingsProvider) {
        return new RouteRequesterFactory(context, settingsProvider);
    }

    public static RouteRequester newInstance(final Context context, final SettingsStore settingsStore) {
        return new RouteRequester(context, settingsStore);
    }

    @Override
    public RouteRequester get() {
        // Reads both providers on every call, so each get returns a new RouteRequester;
        // newInstance skips the providers for callers that already hold both values.
        return newInstance(this.context.get(), this.settingsProvider.get());
    }
}
