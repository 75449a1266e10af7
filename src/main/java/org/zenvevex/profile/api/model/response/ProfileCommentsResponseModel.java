/*
 * Wrapper for a list of profile reviews, read from the JSON key reviews into a field named
 * comments; it is null when the key is absent.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileCommentsResponseModel {

    @SerializedName("reviews")
    private List<ProfileCommentResponseModel> comments;

    public ProfileCommentsResponseModel(List<ProfileCommentResponseModel> comments) {
        this.comments = comments;
    }

    public List<ProfileCommentResponseModel> getComments() {
        return comments;
    }

    public void setComments(List<ProfileCommentResponseModel> comments) {
        this.comments = comments;
    }

}
