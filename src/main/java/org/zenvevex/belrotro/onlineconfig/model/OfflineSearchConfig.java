package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

import unnamed.LayerConfig;

/**
 * The online config's offline search section: the search layer to download. Gson fills it; an
 * absent layer stays null.
 */
public class OfflineSearchConfig {
    @SerializedName("layerConfig")
    private LayerConfig layerConfig;

    public LayerConfig getLayerConfig() {
        return layerConfig;
    }
}
