package org.zenvevex.belrotro.searchModule.utils;

import com.google.gson.Gson;

/**
 * Holds the one Gson that the search models parse their server JSON with.
 */
public final class JsonProvider {
    private static volatile JsonProvider instance;

    private final Gson gson = new Gson();

    private JsonProvider() {
    }

    public static JsonProvider getInstance() {
        if (instance == null) {
            synchronized (JsonProvider.class) {
                if (instance == null) {
                    instance = new JsonProvider();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
