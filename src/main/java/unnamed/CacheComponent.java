package unnamed;

/**
 * Part of the application graph: the crash settings, the HTTP client settings and the
 * location-spoofing alert.
 */
public interface CacheComponent {
    ProfileSyncInjectorContract getProfileSync();

    NetworkConfig.Builder getNetworkConfig();

    SpoofUi getSpoofUi();
}
