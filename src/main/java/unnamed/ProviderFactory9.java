/*
 * Adapts a HeaderBannerStateHolderCreator to the HeaderBannerStateHolder.Factory interface by
 * forwarding create to it. A static helper wraps such an adapter in a Provider through mr9.a.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory9 implements HeaderBannerStateHolder.Factory {
    public final HeaderBannerStateHolderCreator delegate;

    public ProviderFactory9(HeaderBannerStateHolderCreator creator) {
        this.delegate = creator;
    }

    public static Provider<HeaderBannerStateHolder.Factory> createProvider(HeaderBannerStateHolderCreator creator) {
        return mr9.a(new ProviderFactory9(creator));
    }

    @Override
    public HeaderBannerStateHolder create(wa4 scope) {
        return this.delegate.create(scope);
    }
}
