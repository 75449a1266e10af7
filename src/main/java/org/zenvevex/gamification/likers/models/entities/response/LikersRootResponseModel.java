package org.zenvevex.gamification.likers.models.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level body of a likers response; Gson fills data from the playersWhoLiked JSON array, and
 * the repository passes that list on as its success value.
 */
public class LikersRootResponseModel {
    @SerializedName("playersWhoLiked")
    private List<LikerResponseModel> data;

    public LikersRootResponseModel(List<LikerResponseModel> data) {
        this.data = data;
    }

    public List<LikerResponseModel> getData() {
        return data;
    }

    public void setData(List<LikerResponseModel> data) {
        this.data = data;
    }
}
