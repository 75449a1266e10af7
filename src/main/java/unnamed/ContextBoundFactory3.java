/*
 * Dagger factory that makes a new ContextBoundService on each get, from a ContextHolder taken from
 * the injected provider. newInstance builds one from a holder already in hand.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextBoundFactory3 implements Factory<ContextBoundService> {
    public final Provider<ContextHolder> contextProvider;

    public ContextBoundFactory3(Provider<ContextHolder> provider) {
        this.contextProvider = provider;
    }

    public static ContextBoundFactory3 create(Provider<ContextHolder> provider) {
        return new ContextBoundFactory3(provider);
    }

    public static ContextBoundService newInstance(ContextHolder contextHolder) {
        return new ContextBoundService(contextHolder);
    }

    @Override
    public ContextBoundService get() {
        // The provider is asked on every call and nothing is cached, so each get yields a separate
        // service.
        return newInstance(this.contextProvider.get());
    }
}
