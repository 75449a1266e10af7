package unnamed;

/**
 * Builds a new MarkerHelper from sourceProvider on every get(). Nothing is cached here.
 */
public final class MarkerHelperFactory implements Provider5<MarkerHelper> {
    public final Provider2<MarkerSource> sourceProvider;

    public MarkerHelperFactory(Provider2<MarkerSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MarkerHelperFactory create(Provider2<MarkerSource> sourceProvider) {
        return new MarkerHelperFactory(sourceProvider);
    }

    public static MarkerHelper newInstance(MarkerSource source) {
        return new MarkerHelper(source);
    }

    @Override
    public MarkerHelper get() {
        return MarkerHelperFactory.newInstance(sourceProvider.get());
    }
}
