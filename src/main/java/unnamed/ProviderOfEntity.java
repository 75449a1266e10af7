/*
 * A Dagger factory for GetSpoofStatusFlowUseCase. get pulls a FlowSource2 and a Boolean flag from
 * their providers on every call and passes them to newInstance, which builds a new use case each
 * time.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderOfEntity implements Factory<GetSpoofStatusFlowUseCase> {
    public final Provider<FlowSource2> dataProvider;
    public final Provider<Boolean> flagProvider;

    public ProviderOfEntity(Provider<FlowSource2> dataProvider, Provider<Boolean> flagProvider) {
        this.dataProvider = dataProvider;
        this.flagProvider = flagProvider;
    }

    public static ProviderOfEntity create(Provider<FlowSource2> dataProvider, Provider<Boolean> flagProvider) {
        return new ProviderOfEntity(dataProvider, flagProvider);
    }

    public static GetSpoofStatusFlowUseCase newInstance(FlowSource2 dataSource, boolean flag) {
        return new GetSpoofStatusFlowUseCase(dataSource, flag);
    }

    @Override
    public GetSpoofStatusFlowUseCase get() {
        // The Boolean from flagProvider is unboxed, so a null flag throws NullPointerException
        // here.
        return newInstance(this.dataProvider.get(), this.flagProvider.get());
    }
}
