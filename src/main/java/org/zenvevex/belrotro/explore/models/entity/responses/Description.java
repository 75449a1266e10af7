/*
 * Text block with a title and a flag telling whether that title is HTML; the flag's JSON key is
 * html.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class Description {

    @SerializedName("title")
    private String title;

    @SerializedName("html")
    private Boolean isHtml;

    public Description(Boolean isHtml, String title) {
        this.isHtml = isHtml;
        this.title = title;
    }

    /**
     * The boxed flag is null when the key is absent or null, and the getter reports that as false,
     * so callers can unbox the result without a null check.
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
