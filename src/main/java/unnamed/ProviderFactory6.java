/*
 * A Dagger factory that builds a new ResponseProcessor from an HttpService and a ResponseDecoder.
 * get pulls a value from each provider on every call. create and newInstance let generated code
 * build the factory or the processor directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory6 implements Factory<ResponseProcessor> {
    public final Provider<HttpService> serviceProvider;

    public final Provider<ResponseDecoder> helperProvider;

    public ProviderFactory6(Provider<HttpService> serviceProvider,
                            Provider<ResponseDecoder> helperProvider) {
        this.serviceProvider = serviceProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ResponseProcessor get() {
        // The providers are asked at call time, so whether each get sees a shared or a new service
        // and decoder depends on how those providers are scoped.
        return newInstance(serviceProvider.get(), helperProvider.get());
    }

    public static ProviderFactory6 create(Provider<HttpService> serviceProvider,
                                          Provider<ResponseDecoder> helperProvider) {
        return new ProviderFactory6(serviceProvider, helperProvider);
    }

    public static ResponseProcessor newInstance(HttpService service,
                                                ResponseDecoder helper) {
        return new ResponseProcessor(service, helper);
    }
}
