package unnamed;

/**
 * Builds a new ProviderResult on every get() call from one value taken from each of the four
 * providers.
 */
public final class ProviderResultFactory implements Provider5<ProviderResult> {
  public final Provider2<PlaybackControl> playbackControlProvider;

  public final Provider2<ReadStore> readStoreProvider;

  public final Provider2<DeviceInfo2> deviceInfoProvider;

  public final Provider2<NetworkState> networkStateProvider;

  public ProviderResultFactory(Provider2<PlaybackControl> playbackControlProvider,
      Provider2<ReadStore> readStoreProvider, Provider2<DeviceInfo2> deviceInfoProvider,
      Provider2<NetworkState> networkStateProvider) {
    this.playbackControlProvider = playbackControlProvider;
    this.readStoreProvider = readStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public ProviderResult get() {
    // All four providers are queried on each call, and the result is never cached here.
    return newInstance(playbackControlProvider.get(), readStoreProvider.get(), deviceInfoProvider.get(), networkStateProvider.get());
  }

  public static ProviderResultFactory create(Provider2<PlaybackControl> playbackControlProvider,
      Provider2<ReadStore> readStoreProvider, Provider2<DeviceInfo2> deviceInfoProvider,
      Provider2<NetworkState> networkStateProvider) {
    return new ProviderResultFactory(playbackControlProvider, readStoreProvider, deviceInfoProvider, networkStateProvider);
  }

  /**
   * Builds the result directly from dependencies the caller already holds, without going through
   * the providers.
   */
  public static ProviderResult newInstance(PlaybackControl playbackControl, ReadStore readStore,
      DeviceInfo2 deviceInfo, NetworkState networkState) {
    return new ProviderResult(playbackControl, readStore, deviceInfo, networkState);
  }
}
