package unnamed;

/**
 * Settings of the app's HTTP client: the server address and the connect and read timeouts.
 */
public final class NetworkConfig {
    public final String baseUrl;
    public final int connectTimeoutSeconds;
    public final int readTimeoutSeconds;

    private NetworkConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.connectTimeoutSeconds = builder.connectTimeoutSeconds;
        this.readTimeoutSeconds = builder.readTimeoutSeconds;
    }

    /**
     * Collects the settings; a field not set keeps the default the app's clients use.
     */
    public static final class Builder {
        private String baseUrl;
        private int connectTimeoutSeconds = 30;
        private int readTimeoutSeconds = 60;

        public Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setConnectTimeout(int seconds) {
            this.connectTimeoutSeconds = seconds;
            return this;
        }

        public Builder setReadTimeout(int seconds) {
            this.readTimeoutSeconds = seconds;
            return this;
        }

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }
}
