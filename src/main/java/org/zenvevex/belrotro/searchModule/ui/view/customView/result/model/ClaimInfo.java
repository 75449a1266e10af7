/*
 * Wraps a single URL string for a verification icon, which the getter reads and the setter
 * replaces.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model;

public class ClaimInfo {
    private String verifyIconUrl;

    public ClaimInfo(String verifyIconUrl) {
        this.verifyIconUrl = verifyIconUrl;
    }

    public String getVerifyIconUrl() {
        return verifyIconUrl;
    }

    public void setVerifyIconUrl(String verifyIconUrl) {
        this.verifyIconUrl = verifyIconUrl;
    }
}
