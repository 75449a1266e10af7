/*
 * Serializable holder of three address strings that has getters only; nothing here assigns them,
 * so a fresh instance returns null from each.
 */
package org.belrotro.routing.state.base.model;

import java.io.Serializable;

public class AddressV5 implements Serializable {
    private String address;
    private String fullAddress;
    private String shortAddress;

    public AddressV5() {
    }

    public String getAddress() {
        return address;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getShortAddress() {
        return shortAddress;
    }
}
