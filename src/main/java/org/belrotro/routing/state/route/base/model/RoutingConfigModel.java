/*
 * Wraps the per-mode ETA flags under the JSON key eta so Gson can read or write them.
 */
package org.belrotro.routing.state.route.base.model;

import com.google.gson.annotations.SerializedName;

public class RoutingConfigModel {
    @SerializedName("eta")
    private EtaConfigModel eta;

    public RoutingConfigModel(EtaConfigModel etaConfigModel) {
        this.eta = etaConfigModel;
    }

    public EtaConfigModel getEta() {
        return eta;
    }
}
