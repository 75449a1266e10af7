/*
 * Dagger factory that builds a ProviderResult from four injected providers. get pulls one value
 * from each provider on every call and passes them to newInstance, so each get yields a new
 * ProviderResult; create only wraps the providers without resolving them.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderResultFactory implements Factory<ProviderResult> {
  public final Provider<PlaybackControl> playbackControlProvider;

  public final Provider<ReadStore> readStoreProvider;

  public final Provider<DeviceInfo2> deviceInfoProvider;

  public final Provider<NetworkState> networkStateProvider;

  public ProviderResultFactory(Provider<PlaybackControl> playbackControlProvider,
      Provider<ReadStore> readStoreProvider, Provider<DeviceInfo2> deviceInfoProvider,
      Provider<NetworkState> networkStateProvider) {
    this.playbackControlProvider = playbackControlProvider;
    this.readStoreProvider = readStoreProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public ProviderResult get() {
    // Providers are resolved in constructor order: playback control, read store, device info, then
    // network state.
    return newInstance(playbackControlProvider.get(), readStoreProvider.get(), deviceInfoProvider.get(), networkStateProvider.get());
  }

  public static ProviderResultFactory create(Provider<PlaybackControl> playbackControlProvider,
      Provider<ReadStore> readStoreProvider, Provider<DeviceInfo2> deviceInfoProvider,
      Provider<NetworkState> networkStateProvider) {
    return new ProviderResultFactory(playbackControlProvider, readStoreProvider, deviceInfoProvider, networkStateProvider);
  }

  /**
   * Lets callers build the result directly from already resolved dependencies, without going
   * through the providers.
   */
  public static ProviderResult newInstance(PlaybackControl playbackControl, ReadStore readStore,
      DeviceInfo2 deviceInfo, NetworkState networkState) {
    return new ProviderResult(playbackControl, readStore, deviceInfo, networkState);
  }
}
