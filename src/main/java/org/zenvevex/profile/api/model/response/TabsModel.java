package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the profile page: the slug names it to the app and the server, the title is shown.
 */
public class TabsModel {
    @SerializedName("slug")
    private String slug;
    @SerializedName("title")
    private String title;

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }
}
