package unnamed;

/**
 * Each get() builds a new SpoofDetector from whatever the two providers return at that moment.
 */
public final class SpoofDetectorFactory implements Provider5<SpoofDetector> {
  public final Provider2<SpoofDetectApi> spoofDetectApiProvider;

  public final Provider2<DetectionSettings> detectionSettingsProvider;

  public SpoofDetectorFactory(Provider2<SpoofDetectApi> spoofDetectApiProvider, Provider2<DetectionSettings> detectionSettingsProvider) {
    this.spoofDetectApiProvider = spoofDetectApiProvider;
    this.detectionSettingsProvider = detectionSettingsProvider;
  }

  public static SpoofDetectorFactory create(Provider2<SpoofDetectApi> spoofDetectApiProvider,
                                  Provider2<DetectionSettings> detectionSettingsProvider) {
    return new SpoofDetectorFactory(spoofDetectApiProvider, detectionSettingsProvider);
  }

  /**
   * This lets callers that already hold both dependencies construct a detector directly, without
   * providers.
   */
  public static SpoofDetector newInstance(SpoofDetectApi spoofDetectApi, DetectionSettings detectionSettings) {
    return new SpoofDetector(spoofDetectApi, detectionSettings);
  }

  @Override
  public SpoofDetector get() {
    return newInstance(spoofDetectApiProvider.get(), detectionSettingsProvider.get());
  }
}
