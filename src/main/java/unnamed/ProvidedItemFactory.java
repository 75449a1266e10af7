/*
 * Dagger factory that fetches the Retrofit instance from the provider on each get and asks the
 * module for a ProvidedItem.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvidedItemFactory implements Factory<ProvidedItem>
{
    public final Provider<Retrofit>
            provider;

    public ProvidedItemFactory(Provider<Retrofit> provider) {
        this.provider = provider;
    }

    public static ProvidedItemFactory create(Provider<Retrofit> provider) {
        return new ProvidedItemFactory(provider);
    }

    public static ProvidedItem provideItem(Retrofit serviceLocator3) {
        // A null result from the module fails with a NullPointerException instead of being handed
        // to the caller.
        return Preconditions.checkNotNull(ProvidedItemModule.INSTANCE.provideItem(serviceLocator3));
    }

    @Override
    public ProvidedItem get() {
        return provideItem(provider.get());
    }
}
