/*
 * Binding factory that builds a DownloadBaseStyleUseCase from three providers: a remote style data
 * source, an asset source and a background dispatcher. Each get() call asks every provider for a
 * value and hands the three to newInstance. newInstance can also be called directly with ready
 * values.
 */
package unnamed;

public final class DownloadBaseStyleUseCaseFactory implements BindingFactory<DownloadBaseStyleUseCase> {
    public final BindingProvider<StyleRemoteDataSource> remoteDataSourceProvider;
    public final BindingProvider<StyleAssetSource> assetSourceProvider;
    public final BindingProvider<BackgroundDispatcher> dispatcherProvider;

    public DownloadBaseStyleUseCaseFactory(BindingProvider<StyleRemoteDataSource> remoteDataSourceProvider, BindingProvider<StyleAssetSource> assetSourceProvider, BindingProvider<BackgroundDispatcher> dispatcherProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.assetSourceProvider = assetSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Static factory that matches the constructor.
     */
    public static DownloadBaseStyleUseCaseFactory create(BindingProvider<StyleRemoteDataSource> remoteDataSourceProvider, BindingProvider<StyleAssetSource> assetSourceProvider, BindingProvider<BackgroundDispatcher> dispatcherProvider) {
        return new DownloadBaseStyleUseCaseFactory(remoteDataSourceProvider, assetSourceProvider, dispatcherProvider);
    }

    public static DownloadBaseStyleUseCase newInstance(StyleRemoteDataSource remoteDataSource, StyleAssetSource assetSource, BackgroundDispatcher io) {
        return new DownloadBaseStyleUseCase(remoteDataSource, assetSource, io);
    }

    @Override
    public DownloadBaseStyleUseCase get() {
        // The providers are queried on every call, so whether instances are shared is up to the
        // providers.
        return newInstance(this.remoteDataSourceProvider.get(), this.assetSourceProvider.get(), this.dispatcherProvider.get());
    }
}
