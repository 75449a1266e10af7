/*
 * Dagger factory that builds Storage on every get(). It takes a Context from its provider, passes
 * it to AppModule.instance.provideAnalytics, and wraps the result with awf.e.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class StorageProviderFactory implements Factory<Storage> {
    public final Provider<Context> contextProvider;

    public StorageProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static StorageProviderFactory create(Provider<Context> contextProvider) {
        return new StorageProviderFactory(contextProvider);
    }

    /**
     * Static, so Storage can be built from a Context directly without creating a factory.
     */
    public static Storage provideStorage(Context context) {
        return awf.e(AppModule.instance.provideAnalytics(context));
    }

    @Override
    public Storage get() {
        return provideStorage(contextProvider.get());
    }
}
