package org.zenvevex.belrotro.data.remote;

/**
 * Base URLs of the app's own servers. Each ends in a slash, as Retrofit wants.
 */
public final class ServerConfig {

    private ServerConfig() {
    }

    public static String getBaseUrl() {
        return "https://app.maps.example/";
    }

    /**
     * The crowdsourcing service: adding, editing and closing points.
     */
    public static String forPoints() {
        return getBaseUrl() + "crowdsourcing/";
    }

    /**
     * The log collector that the log workers send to.
     */
    public static String forLogs() {
        return "https://logs.example/";
    }
}
