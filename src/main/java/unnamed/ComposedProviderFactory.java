/*
 * Dagger factory that builds a ComposedSource from a GlSource and an LlSource. get() asks both
 * providers for fresh values on each call, the gl provider first, and hands them to instantiate.
 * No ComposedSource is cached here, so every get() returns a new one.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComposedProviderFactory implements Factory<ComposedSource> {
    public final Provider<GlSource> glSourceProvider;

    public final Provider<LlSource> llSourceProvider;

    public ComposedProviderFactory(Provider<GlSource> glSourceProvider, Provider<LlSource> llSourceProvider) {
        this.glSourceProvider = glSourceProvider;
        this.llSourceProvider = llSourceProvider;
    }

    public static ComposedProviderFactory create(Provider<GlSource> glSourceProvider,
                                                 Provider<LlSource> llSourceProvider) {
        return new ComposedProviderFactory(glSourceProvider, llSourceProvider);
    }

    /**
     * Builds a ComposedSource directly from ready instances, without going through the providers.
     */
    public static ComposedSource instantiate(GlSource gl, LlSource ll) {
        return new ComposedSource(gl, ll);
    }

    @Override
    public ComposedSource get() {
        return instantiate(glSourceProvider.get(), llSourceProvider.get());
    }
}
