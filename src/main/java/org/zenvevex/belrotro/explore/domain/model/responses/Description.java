/*
 * A title plus a flag saying whether that title is HTML, read by Gson from the keys html and
 * title.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

public class Description {

    @SerializedName("html")
    private Boolean isHtml;
    @SerializedName("title")
    private String title;

    public Description(Boolean isHtml, String title) {
        this.isHtml = isHtml;
        this.title = title;
    }

    /**
     * Treats a missing or null flag as false, so callers never unbox null.
     */
    public Boolean getHtml() {
        return isHtml == null ? false : isHtml;
    }

    public String getTitle() {
        return title;
    }

    public void setHtml(Boolean html) {
        isHtml = html;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
