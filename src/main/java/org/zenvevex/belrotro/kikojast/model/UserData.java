package org.zenvevex.belrotro.kikojast.model;

import com.google.gson.annotations.SerializedName;

/** The signed-in user as location sharing knows them: the code friends add them by, and sharing on or off. */
public class UserData {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("state")
    private boolean sharing;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSharing() {
        return sharing;
    }
}
