/*
 * Gson wrapper for routing configuration that holds the per-mode ETA availability flags under the
 * JSON key eta.
 */
package org.belrotro.routing.state.base.model;

import com.google.gson.annotations.SerializedName;

public class RoutingConfigModel {

    @SerializedName("eta")
    private EtaConfigModel eta;

    public RoutingConfigModel(EtaConfigModel eta) {
        this.eta = eta;
    }

    public EtaConfigModel getEta() {
        return eta;
    }

}
