/*
 * Holds three address strings and exposes them only through getters; implementing Serializable
 * lets it be written with standard Java serialization.
 */
package org.belrotro.routing.state.route.base.model;

import java.io.Serializable;

public class AddressV5 implements Serializable {

    private String address;
    private String fullAddress;
    private String shortAddress;

    public String getAddress() {
        return this.address;
    }

    public String getFullAddress() {
        return this.fullAddress;
    }

    public String getShortAddress() {
        return this.shortAddress;
    }
}
