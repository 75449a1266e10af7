/*
 * Dagger factory that builds a new VisibilityFilter on every get(), taking the MapLayerFilter that
 * the provider returns at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChipPresenterFactory implements Factory<VisibilityFilter> {
    public final Provider<MapLayerFilter> chipFilterProvider;

    public ChipPresenterFactory(Provider<MapLayerFilter> chipFilterProvider) {
        this.chipFilterProvider = chipFilterProvider;
    }

    public static ChipPresenterFactory create(Provider<MapLayerFilter> chipFilterProvider) {
        return new ChipPresenterFactory(chipFilterProvider);
    }

    /**
     * newInstance lets callers build the filter directly from a MapLayerFilter, with no provider
     * involved.
     */
    public static VisibilityFilter newInstance(MapLayerFilter chipFilter) {
        return new VisibilityFilter(chipFilter);
    }

    @Override
    public VisibilityFilter get() {
        return newInstance(this.chipFilterProvider.get());
    }
}
