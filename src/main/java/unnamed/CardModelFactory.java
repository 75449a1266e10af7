/*
 * Builds a CardModel for Dagger. Each get() call pulls one ListenerHolder and one Client from the
 * two providers and hands them to newInstance, which calls the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardModelFactory implements Factory<CardModel> {

    public final Provider<ListenerHolder> storeProvider;
    public final Provider<Client> clientProvider;

    public CardModelFactory(Provider<ListenerHolder> storeProvider, Provider<Client> clientProvider) {
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    public static CardModelFactory create(Provider<ListenerHolder> storeProvider, Provider<Client> clientProvider) {
        return new CardModelFactory(storeProvider, clientProvider);
    }

    public static CardModel newInstance(ListenerHolder store, Client client) {
        return new CardModel(store, client);
    }

    @Override
    public CardModel get() {
        // Provider.get() runs on every call, so what the model receives depends on each provider's
        // own scoping.
        return newInstance(this.storeProvider.get(), this.clientProvider.get());
    }
}
