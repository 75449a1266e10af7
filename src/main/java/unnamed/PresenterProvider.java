/*
 * Dagger factory for SegmentPresenter: each get() asks the held Provider for a SegmentProvider and
 * passes it to createPresenter, so every call builds a new presenter; create and createPresenter
 * offer the same steps without an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterProvider implements Factory<SegmentPresenter> {
    public final Provider<SegmentProvider> provider;

    public PresenterProvider(Provider<SegmentProvider> provider) {
        this.provider = provider;
    }

    public static PresenterProvider create(Provider<SegmentProvider> provider) {
        return new PresenterProvider(provider);
    }

    public static SegmentPresenter createPresenter(SegmentProvider segmentProvider) {
        return new SegmentPresenter(segmentProvider);

    }
    @Override
    public SegmentPresenter get() {
        return createPresenter(provider.get());
    }
}
