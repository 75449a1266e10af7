package unnamed;

/**
 * Factory for SegmentPresenter. get() builds a new instance on every call.
 */
public final class PresenterProvider implements Provider5<SegmentPresenter> {
    public final Provider2<SegmentProvider> provider;

    public PresenterProvider(Provider2<SegmentProvider> provider) {
        this.provider = provider;
    }

    public static PresenterProvider create(Provider2<SegmentProvider> provider) {
        return new PresenterProvider(provider);
    }

    public static SegmentPresenter createPresenter(SegmentProvider segmentProvider) {
        return new SegmentPresenter(segmentProvider);

    }
    /**
     * Each call asks the wrapped provider for a SegmentProvider again.
     */
    @Override
    public SegmentPresenter get() {
        return createPresenter(provider.get());
    }
}
