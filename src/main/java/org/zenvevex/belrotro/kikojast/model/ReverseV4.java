/*
 * Serializable holder of an address and its summary.
 */
package org.zenvevex.belrotro.kikojast.model;

import java.io.Serializable;

public class ReverseV4 implements Serializable {
    private String address;
    private String addressSummary;

    public String getAddress() {
        return address;
    }

    public String getAddressSummary() {
        // Gives empty text instead of null when no summary is set; getAddress has no such default.
        return addressSummary == null ? "" : addressSummary;
    }
}
