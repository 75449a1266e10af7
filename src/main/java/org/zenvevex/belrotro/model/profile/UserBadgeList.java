/*
 * Top-level wrapper for the "playerBadgesList" key, holding the UserBadge groups. The list is null
 * when the key is absent, so callers should check before iterating.
 */
package org.zenvevex.belrotro.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserBadgeList {

    @Expose
    @SerializedName("playerBadgesList")
    private List<UserBadge> playerBadgesList = null;

    public List<UserBadge> getPlayerBadgesList() {
        return playerBadgesList;
    }

    public void setPlayerBadgesList(List<UserBadge> playerBadgesList) {
        this.playerBadgesList = playerBadgesList;
    }

}
