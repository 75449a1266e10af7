package unnamed;

/**
 * Provider that builds a new ComposedSource on every get(). Both sources are pulled from their
 * providers at call time, the gl source first, so nothing is cached between calls.
 */
public final class ComposedProviderFactory implements Provider5<ComposedSource> {
    public final Provider2<GlSource> glSourceProvider;

    public final Provider2<LlSource> llSourceProvider;

    public ComposedProviderFactory(Provider2<GlSource> glSourceProvider, Provider2<LlSource> llSourceProvider) {
        this.glSourceProvider = glSourceProvider;
        this.llSourceProvider = llSourceProvider;
    }

    public static ComposedProviderFactory create(Provider2<GlSource> glSourceProvider,
                                                 Provider2<LlSource> llSourceProvider) {
        return new ComposedProviderFactory(glSourceProvider, llSourceProvider);
    }

    /**
     * Static so that code already holding both sources can build one without a factory instance.
     */
    public static ComposedSource instantiate(GlSource gl, LlSource ll) {
        return new ComposedSource(gl, ll);
    }

    @Override
    public ComposedSource get() {
        return instantiate(glSourceProvider.get(), llSourceProvider.get());
    }
}
