package unnamed;

public final class ProviderFactory6 implements Provider5<ResponseProcessor> {
    public final Provider2<HttpService> serviceProvider;

    public final Provider2<ResponseDecoder> helperProvider;

    public ProviderFactory6(Provider2<HttpService> serviceProvider,
                            Provider2<ResponseDecoder> helperProvider) {
        this.serviceProvider = serviceProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ResponseProcessor get() {
        // Every get pulls fresh dependencies from both providers and builds a new processor.
        return newInstance(serviceProvider.get(), helperProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    public static ProviderFactory6 create(Provider2<HttpService> serviceProvider,
                                          Provider2<ResponseDecoder> helperProvider) {
        return new ProviderFactory6(serviceProvider, helperProvider);
    }

    public static ResponseProcessor newInstance(HttpService service,
                                                ResponseDecoder helper) {
        return new ResponseProcessor(service, helper);
    }
}
