package unnamed;

/**
 * Implemented by the application: network clients get the builder of the HTTP client settings
 * from the application context.
 */
public interface NetworkConfigHolder {
    NetworkConfig.Builder getNetworkConfig();
}
