/*
 * Dagger factory that creates a fresh SpoofDetector on every get(), from the API and settings
 * providers. Nothing is cached here, so any reuse must come from whatever wraps this factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpoofDetectorFactory implements Factory<SpoofDetector> {
  public final Provider<SpoofDetectApi> spoofDetectApiProvider;

  public final Provider<DetectionSettings> detectionSettingsProvider;

  public SpoofDetectorFactory(Provider<SpoofDetectApi> spoofDetectApiProvider, Provider<DetectionSettings> detectionSettingsProvider) {
    this.spoofDetectApiProvider = spoofDetectApiProvider;
    this.detectionSettingsProvider = detectionSettingsProvider;
  }

  public static SpoofDetectorFactory create(Provider<SpoofDetectApi> spoofDetectApiProvider,
                                  Provider<DetectionSettings> detectionSettingsProvider) {
    return new SpoofDetectorFactory(spoofDetectApiProvider, detectionSettingsProvider);
  }

  /**
   * Lets callers build a detector from dependencies they have already resolved, without going
   * through providers.
   */
  public static SpoofDetector newInstance(SpoofDetectApi spoofDetectApi, DetectionSettings detectionSettings) {
    return new SpoofDetector(spoofDetectApi, detectionSettings);
  }

  @Override
  public SpoofDetector get() {
    // Both providers are queried on each call, in argument order.
    return newInstance(spoofDetectApiProvider.get(), detectionSettingsProvider.get());
  }
}
