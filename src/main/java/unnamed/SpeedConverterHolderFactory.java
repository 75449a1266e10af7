package unnamed;

public final class SpeedConverterHolderFactory implements Provider5<SpeedConverterHolder> {
    public final Provider2<SpeedConverter> converterProvider;

    public SpeedConverterHolderFactory(Provider2<SpeedConverter> provider) {
        this.converterProvider = provider;
    }

    public static SpeedConverterHolderFactory create(Provider2<SpeedConverter> provider) {
        return new SpeedConverterHolderFactory(provider);
    }

    public static SpeedConverterHolder newInstance(SpeedConverter converter) {
        return new SpeedConverterHolder(converter);
    }

    @Override
    public SpeedConverterHolder get() {
        return newInstance(this.converterProvider.get());
    }
}
