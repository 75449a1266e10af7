/*
 * One titled group of Badge entries, mapped from the JSON keys "title" and "badgeList". The
 * @Expose marks only matter when the Gson instance is built to exclude unexposed fields.
 */
package org.zenvevex.belrotro.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserBadge {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("badgeList")
    private List<Badge> badgeList = null;

    public List<Badge> getBadgeList() {
        return badgeList;
    }

    public String getTitle() {
        return title;
    }

    public void setBadgeList(List<Badge> badgeList) {
        this.badgeList = badgeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
