/*
 * Wraps one EtaConfigModel under the @c key "eta"; it is set only by the constructor and read
 * through getEta.
 */
package org.zenvevex.belrotro.state.route.base.model;

import g.h.d.y.c;

public class RoutingConfigModel {
    @c("eta")
    private EtaConfigModel eta;

    public RoutingConfigModel(EtaConfigModel eta) {
        this.eta = eta;
    }

    public EtaConfigModel getEta() {
        return eta;
    }
}
