/*
 * Supplies map layer sources by role. dynamicLayer builds a layer from each request, and
 * setOnlineConfigs takes the list of online tile configs.
 */
package unnamed;

import java.util.List;

public interface LayerProvider {
    LayerSource labelLayer();

    LayerSource overlayLayer();

    LayerSource baseLayer();

    LayerSource trafficLayer();

    LayerSource poiLayer();

    LayerSource transitLayer();

    LayerSource offlineLayer();

    void setOnlineConfigs(List<TileLayerOnlineConfig> list);

    LayerSource dynamicLayer(DynamicRequest dynamicRequest);
}
