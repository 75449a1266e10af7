package unnamed;

import android.content.Context;

public final class StorageProviderFactory implements v07<Storage> {
    public final d9g<Context> contextProvider;

    public StorageProviderFactory(d9g<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static StorageProviderFactory create(d9g<Context> contextProvider) {
        return new StorageProviderFactory(contextProvider);
    }

    /**
     * Nothing is cached; each get() builds a new value from the provided context.
     */
    public static Storage provideStorage(Context context) {
        return awf.e(AppModule.instance.provideAnalytics(context));
    }

    @Override
    public Storage get() {
        return provideStorage(contextProvider.get());
    }
}
