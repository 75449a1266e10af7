package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * The online config's server section: the port the location reports go to and how long, in
 * seconds, answers are cached. Gson fills it; absent values read as 0.
 */
public class ServerConfig {
    @SerializedName("port")
    private int port;

    @SerializedName("cacheSeconds")
    private int cacheSeconds;

    public int getPort() {
        return port;
    }

    public int getCacheSeconds() {
        return cacheSeconds;
    }
}
