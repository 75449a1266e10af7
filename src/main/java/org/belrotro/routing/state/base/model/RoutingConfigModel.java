package org.belrotro.routing.state.base.model;

import bi.c_2;

/**
 * Wraps the ETA settings. The constructor accepts null, and nothing here checks it.
 */
public class RoutingConfigModel {

    @c_2("eta")
    private EtaConfigModel eta;

    public RoutingConfigModel(EtaConfigModel eta) {
        this.eta = eta;
    }

    public EtaConfigModel getEta() {
        return eta;
    }

}
