package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the collapsed infobox header, read from the "briefContent" key.
 */
public class BriefContentResponseModel {

    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("message")
    private String message;
    @SerializedName("description")
    private String description;
    @SerializedName("address")
    private String address;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }
}
