package unnamed;

public final class ProviderOfEntity implements Provider5<GetSpoofStatusFlowUseCase> {
    public final Provider2<FlowSource2> dataProvider;
    public final Provider2<Boolean> flagProvider;

    public ProviderOfEntity(Provider2<FlowSource2> dataProvider, Provider2<Boolean> flagProvider) {
        this.dataProvider = dataProvider;
        this.flagProvider = flagProvider;
    }

    public static ProviderOfEntity create(Provider2<FlowSource2> dataProvider, Provider2<Boolean> flagProvider) {
        return new ProviderOfEntity(dataProvider, flagProvider);
    }

    public static GetSpoofStatusFlowUseCase newInstance(FlowSource2 dataSource, boolean flag) {
        return new GetSpoofStatusFlowUseCase(dataSource, flag);
    }

    @Override
    public GetSpoofStatusFlowUseCase get() {
        // The Boolean is unboxed, so a null flag throws NullPointerException.
        return newInstance(this.dataProvider.get(), this.flagProvider.get());
    }
}
