/*
 * Dagger factory that builds a new TagAccumulatorService on each get call. It pulls a
 * NumericAccumulator and then a TagApi from its two providers. create wraps the providers, and
 * newInstance builds a service directly from dependencies already obtained.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TagAccumulatorServiceFactory implements Factory<TagAccumulatorService> {
    public final Provider<NumericAccumulator> accumulatorProvider;
    public final Provider<TagApi> tagApiProvider;

    public TagAccumulatorServiceFactory(Provider<NumericAccumulator> accumulatorProvider, Provider<TagApi> tagApiProvider) {
        this.accumulatorProvider = accumulatorProvider;
        this.tagApiProvider = tagApiProvider;
    }

    public static TagAccumulatorServiceFactory create(Provider<NumericAccumulator> accumulatorProvider, Provider<TagApi> tagApiProvider) {
        return new TagAccumulatorServiceFactory(accumulatorProvider, tagApiProvider);
    }

    public static TagAccumulatorService newInstance(NumericAccumulator accumulator, TagApi tagApi) {
        return new TagAccumulatorService(accumulator, tagApi);
    }

    /**
     * Caches nothing: each call asks both providers again, so how far instances are shared depends
     * on the providers' scoping.
     */
    public TagAccumulatorService get() {
        NumericAccumulator accumulator = this.accumulatorProvider.get();
        TagApi tagApi = this.tagApiProvider.get();
        return newInstance(accumulator, tagApi);
    }
}
