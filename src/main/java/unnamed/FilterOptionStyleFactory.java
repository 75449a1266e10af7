/*
 * Builds a new FilterOptionModel from a TakeoverRepository, a TagApi and a Clock taken from three
 * injected providers. create wraps the providers into a factory, and the static createStyle does
 * the construction and can also be called directly with ready values.
 */
package unnamed;

import javax.inject.Provider;
import org.zenvevex.belrotro.takeover.domain.repository.TakeoverRepository;
import dagger.internal.Factory;

public final class FilterOptionStyleFactory implements Factory<FilterOptionModel> {
    public final Provider<TakeoverRepository> layoutProvider;
    public final Provider<TagApi> colorProvider;
    public final Provider<Clock> shapeProvider;

    public FilterOptionStyleFactory(Provider<TakeoverRepository> layoutProvider, 
                                  Provider<TagApi> colorProvider, 
                                  Provider<Clock> shapeProvider) {
        this.layoutProvider = layoutProvider;
        this.colorProvider = colorProvider;
        this.shapeProvider = shapeProvider;
    }

    public static FilterOptionStyleFactory create(Provider<TakeoverRepository> layoutProvider, 
                                                 Provider<TagApi> colorProvider, 
                                                 Provider<Clock> shapeProvider) {
        return new FilterOptionStyleFactory(layoutProvider, colorProvider, shapeProvider);
    }

    public static FilterOptionModel createStyle(TakeoverRepository takeoverRepository, 
                                              TagApi tagApi, 
                                              Clock clock) {
        return new FilterOptionModel(takeoverRepository, tagApi, clock);
    }

    @Override
    public FilterOptionModel get() {
        // Each call asks all three providers for a value in argument order and builds a fresh
        // model, so nothing is cached at this level and any scoping comes from the providers.
        return createStyle(
            this.layoutProvider.get(),
            this.colorProvider.get(),
            this.shapeProvider.get()
        );
    }
}
