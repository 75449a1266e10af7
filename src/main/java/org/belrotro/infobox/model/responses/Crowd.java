/*
 * Carries the crowd section's settings: a stickyHandler string and a lazy flag, both mapped by
 * Gson and changeable after construction.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class Crowd {

    @SerializedName("stickyHandler")
    private String stickyHandler;
    /**
     * Stays false when the JSON omits the key.
     */
    @SerializedName("lazy")
    private boolean lazy;

    public Crowd(String stickyHandler, boolean lazy) {
        this.stickyHandler = stickyHandler;
        this.lazy = lazy;
    }

    public String getStickyHandler() {
        return stickyHandler;
    }

    public boolean isLazy() {
        return lazy;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public void setStickyHandler(String stickyHandler) {
        this.stickyHandler = stickyHandler;
    }
}
